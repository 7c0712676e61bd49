// Part of the stand-in for the app's backend (/medical/services/...): the records it keeps, named as the app's models.
package stubserver;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

final class Model {

    private Model() {
    }

    /** A field read from data.json but never written into a reply. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Hidden {
    }

    static final class LatLng {
        double latitude, longitude;
    }

    static final class Description {
        String description;
    }

    static final class Hospital {
        int id, level, medicalQuantity, registrationStatus, bedNumber, parkingStatus, parkingSpacesNumber;
        String name, picture, address, phone, webSite, organizationType;
        LatLng location;
        Description hospitalDescription;
        int ruralMedical, ownership, healthInsurance, bedStatus, divisionId;
        @Hidden List<Depart> departments = new ArrayList<>();
    }

    static final class Depart {
        int id;
        String name;
        List<Depart> childDepartments;
    }

    static final class Doctor {
        int id, hospitalId, departmentId, patientNumber, scheduleflag;
        String name, photo, doctorTitle, goodAt, hospitalName, departmentName;
        List<Schedule> doctorSchedules = new ArrayList<>();
    }

    static final class Schedule {
        int id, reserveFlag, day, capacity, booked;
        String scheduleDate, timeInterval, partTimeId, scheduleTimeStart, scheduleTimeEnd, scheduleTypeName;
        double registrationFeeTotal;
    }

    static final class User {
        int id, idType;
        String phone, token, logo, idCardName, idNo;
        @Hidden String password;
    }

    static final class Patient {
        int id, userId, idCardType, gender, age, isDefault, relationship;
        String name, idCardNo, city, phone, birthday;
    }

    static final class Registration {
        int id, userId, patientId, doctorScheduleId, hospitalId, doctorId;
        String patientName, patientPhone, idCardNo, doctorName, doctorImg, hospitalName, hospitalAddress,
                departmentName, scheduleTypeName, scheduleDate, scheduleTimeInterval, partTimeIdOuter,
                scheduleTimeStart, scheduleTimeEnd, createTime, outTradeNo, prepayId;
        double registeredFee, totalFee;
        int payMethod, payStatus, bussinessStatus, commentStatus;
        @Hidden boolean deleted;
    }

    static final class Account {
        int userId;
        double total;
    }

    static final class AccountTransaction {
        int id, userId, payMethod, referBussinessType;
        double amount;
        String createTime;
    }

    static final class UserRecharge {
        int id, userId, payMethod, bussinessStatus;
        double amount;
        String outTradeNo, prepayId, createTime;
    }

    static final class UserFavorite {
        int id, userId, favoriteId, type;
    }

    static final class UserDesire {
        int id, userId, hospitalId, desireType;
        String createTime;
    }

    static final class UserOpinion {
        int id, userId;
        String view, versionCode, versionName, phone, viewTime;
    }

    static final class Advertisement {
        int id;
        String advertisementPicture, title, content;
    }

    static final class Message {
        String id, title, content;
    }

    static final class UserComment {
        int id, subjectId, objectId, objectType;
        String commentContent, commentAttachment, createTime;
        List<CommentDetail> commentDetails = new ArrayList<>();
    }

    static final class CommentDetail {
        int id, dimensionId, commentScore;
        String dimensionName;
    }

    static final class Dimension {
        int id, linkId;
        String name;
    }

    static final class Pharmacy {
        int id;
        String name, address, phone;
        LatLng location;
        boolean allDay;
    }

    static final class OrganDisease {
        String id, organId, name, remarks;
        @Hidden String rootProblem;
    }

    static final class Problem {
        String id, name, remarks, fatherId, flag;
        Integer fuhao;
    }

    /** Everything the server knows; loaded from data.json, then changed by the requests. */
    static final class Data {
        List<Hospital> hospitals = new ArrayList<>();
        List<Doctor> doctors = new ArrayList<>();
        List<Pharmacy> pharmacies = new ArrayList<>();
        List<Dimension> dimensions = new ArrayList<>();
        List<OrganDisease> diseases = new ArrayList<>();
        List<Problem> problems = new ArrayList<>();
        List<Advertisement> advertisements = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Patient> patients = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<Registration> registrations = new ArrayList<>();
        List<UserRecharge> recharges = new ArrayList<>();
        List<AccountTransaction> transactions = new ArrayList<>();
        List<UserFavorite> favorites = new ArrayList<>();
        List<UserComment> comments = new ArrayList<>();
        List<UserDesire> desires = new ArrayList<>();
        List<UserOpinion> opinions = new ArrayList<>();
    }
}
