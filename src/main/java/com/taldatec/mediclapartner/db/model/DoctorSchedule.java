/*
 * A serializable schedule slot: date, interval, part-time id, and start and end times as text, a
 * total registration fee, a schedule type name and an integer reserve flag. All of them are
 * read-only.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

public class DoctorSchedule implements Serializable {

    private int id;
    private String scheduleDate;
    private String timeInterval;
    private String partTimeId;
    private String scheduleTimeStart;
    private String scheduleTimeEnd;
    /**
     * Held as a double, so sums of fees carry binary floating-point rounding.
     */
    private double registrationFeeTotal;
    private String scheduleTypeName;
    /**
     * Defaults to 0 when unset.
     */
    private int reserveFlag;

    public int getId() {
        return id;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public String getPartTimeId() {
        return partTimeId;
    }

    public String getScheduleTimeStart() {
        return scheduleTimeStart;
    }

    public String getScheduleTimeEnd() {
        return scheduleTimeEnd;
    }

    public double getRegistrationFeeTotal() {
        return registrationFeeTotal;
    }

    public String getScheduleTypeName() {
        return scheduleTypeName;
    }

    public int getReserveFlag() {
        return reserveFlag;
    }
}
