/*
 * A serializable booking record. It combines the patient, doctor, hospital, department and
 * schedule slot it refers to with its fees, payment fields and status codes. Six members have
 * setters: the user, patient and schedule ids, the patient phone, bussinessStatus and
 * commentStatus. Every other field can only be read through its getter.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

/**
 * A booking. bussinessStatus: 1 awaiting payment, 2 paid, 3 number taken, 4 cancelled, 5 expired.
 */
public class AppointmentRegistration implements Serializable {

    /**
     * There is no setter, so a booking built locally keeps the default 0 until another copy is
     * read in.
     */
    private int id;
    private int userId;
    private int patientId;
    private int doctorScheduleId;
    private String patientName;
    private String patientPhone;
    private String idCardNo;
    private String doctorName;
    private String doctorImg;
    private String hospitalName;
    private String hospitalAddress;
    private String departmentName;
    private String scheduleTypeName;
    /**
     * Schedule date and times are kept as the text received; this class does no parsing or
     * checking of them.
     */
    private String scheduleDate;
    private String scheduleTimeInterval;
    private String partTimeIdOuter;
    private String scheduleTimeStart;
    private String scheduleTimeEnd;
    private String createTime;
    /**
     * Both fees are held as separate doubles; this class does not derive either from the other.
     */
    private double registeredFee;
    private double totalFee;
    /**
     * Integer codes with no meanings defined in this class; an unset value defaults to 0.
     */
    private int payMethod;
    private int payStatus;
    private String outTradeNo;
    private String prepayId;
    /**
     * Holds one of the codes in the class comment. The setter does not check the range, so any int
     * is accepted.
     */
    private int bussinessStatus;
    /**
     * Settable like bussinessStatus, and it also defaults to 0 when the reply omits it.
     */
    private int commentStatus;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public int getDoctorScheduleId() {
        return doctorScheduleId;
    }

    public void setDoctorScheduleId(int doctorScheduleId) {
        this.doctorScheduleId = doctorScheduleId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getScheduleTypeName() {
        return scheduleTypeName;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getScheduleTimeInterval() {
        return scheduleTimeInterval;
    }

    public String getPartTimeIdOuter() {
        return partTimeIdOuter;
    }

    public String getScheduleTimeStart() {
        return scheduleTimeStart;
    }

    public String getScheduleTimeEnd() {
        return scheduleTimeEnd;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getRegisteredFee() {
        return registeredFee;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public int getBussinessStatus() {
        return bussinessStatus;
    }

    public void setBussinessStatus(int bussinessStatus) {
        this.bussinessStatus = bussinessStatus;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }
}
