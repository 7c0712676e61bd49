// Part of the stand-in for the app's backend (/medical/services/...): what each call does to the server's data.
package stubserver;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.Model.*;
import stubserver.Req.Fail;

final class Api {

    static final Gson OUT = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Hidden.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] MORE_TAGS = {"registrationStatus", "ruralMedical", "ownership", "healthInsurance",
            "bedStatus", "parkingStatus"};

    private final Data data;
    private final File files;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, Depart> departs = new HashMap<>();
    private final Map<Integer, Hospital> departHospital = new HashMap<>();
    private final Map<Integer, Schedule> schedules = new HashMap<>();
    private final Map<Integer, Doctor> scheduleDoctor = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    Api(Data data, File files) {
        this.data = data;
        this.files = files;
        LocalDate today = LocalDate.now();
        for (Hospital h : data.hospitals) {
            for (Depart top : h.departments) {
                departs.put(top.id, top);
                departHospital.put(top.id, h);
                for (Depart child : top.childDepartments) {
                    departs.put(child.id, child);
                    departHospital.put(child.id, h);
                }
            }
        }
        for (Doctor doc : data.doctors) {
            Hospital h = departHospital.get(doc.departmentId);
            doc.hospitalId = h.id;
            doc.hospitalName = h.name;
            doc.departmentName = departs.get(doc.departmentId).name;
            doc.scheduleflag = doc.doctorSchedules.isEmpty() ? 2 : 1;
            doc.doctorSchedules.sort(Comparator.comparing((Schedule s) -> s.day).thenComparing(s -> s.timeInterval));
            for (Schedule s : doc.doctorSchedules) {
                s.scheduleDate = today.plusDays(s.day).toString();
                schedules.put(s.id, s);
                scheduleDoctor.put(s.id, doc);
            }
        }
        for (Patient p : data.patients) {
            p.age = Period.between(LocalDate.parse(p.birthday), today).getYears();
        }
        LocalDateTime hourAgo = LocalDateTime.now().minusHours(1);
        for (Registration r : data.registrations) {
            fill(r);
            LocalDateTime made = LocalDate.parse(r.scheduleDate).minusDays(3).atTime(9, 30);
            r.createTime = (made.isAfter(hourAgo) ? hourAgo : made).format(TIME);
        }
        for (UserComment c : data.comments) {
            for (CommentDetail cd : c.commentDetails) {
                cd.dimensionName = dimension(cd.dimensionId).name;
            }
        }
    }

    /** Runs one /medical/services/&lt;action&gt; call; the list is the reply's result. */
    List<?> call(String action, Req q) {
        switch (action) {
            // userinfo
            case "userinfo/login": {
                User u = userByPhone(q.need("phone"));
                if (u == null || !u.password.equals(q.need("password"))) {
                    throw new Fail("E_LOGIN", "手机号或密码错误");
                }
                u.token = Long.toHexString(random.nextLong());
                return one(u);
            }
            case "userinfo/getVerificationCode": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(q.need("phone"), code);
                JsonObject o = new JsonObject();
                o.addProperty("phone", q.need("phone"));
                o.addProperty("code", code);
                return one(o);
            }
            case "userinfo/userRegister": {
                if (userByPhone(q.need("phone")) != null) {
                    throw new Fail("E_PHONE_TAKEN", "该手机号已注册");
                }
                checkCode(q, q.need("phone"));
                User u = new User();
                u.id = ++seq;
                u.phone = q.need("phone");
                u.password = q.need("password");
                data.users.add(u);
                account(u.id);
                return one(u);
            }
            case "userinfo/forgetPwd": {
                User u = knownPhone(q.need("phone"));
                checkCode(q, q.need("phone"));
                u.password = q.need("password");
                return one(u);
            }
            case "userinfo/updatePwd": {
                User u = knownPhone(q.need("phone"));
                if (!u.password.equals(q.need("oldpassword"))) {
                    throw new Fail("E_OLD_PASSWORD", "原密码不正确");
                }
                u.password = q.need("password");
                return one(u);
            }
            case "userinfo/loginout": {
                User u = knownPhone(q.need("phone"));
                u.token = null;
                return one(u);
            }
            case "userinfo/getUserById":
                return one(user(q.num("id")));
            case "userinfo/updateUserBaseInfo": {
                User u = user(q.num("id"));
                for (byte[] file : q.files("logoFile")) {
                    u.logo = store(file);
                }
                return one(u);
            }
            case "userinfo/authentication":
                return authenticate(q);
            case "userinfo/findPatientByUserId":
                return find(data.patients, p -> p.userId == q.num("userId")).stream()
                        .sorted(Comparator.comparingInt((Patient p) -> p.relationship == 1 ? 0 : 1)
                                .thenComparingInt(p -> p.id)).collect(Collectors.toList());
            case "userinfo/addPatient": {
                Patient p = new Patient();
                p.id = ++seq;
                p.userId = user(q.num("userId")).id;
                patch(p, q);
                p.relationship = 2;
                p.isDefault = p.isDefault == 1 ? 1 : 2;
                data.patients.add(p);
                return one(defaults(p));
            }
            case "userinfo/getPatientById":
                return one(patient(q.num("id")));
            case "userinfo/updatePatient": {
                Patient p = patient(q.num("id"));
                patch(p, q);
                return one(defaults(p));
            }
            case "userinfo/setDefaultPatient": {
                Patient p = patient(q.num("id"));
                p.isDefault = 1;
                return one(defaults(p));
            }
            case "userinfo/deletePatientById": {
                Patient p = patient(q.num("id"));
                if (p.relationship == 1) {
                    throw new Fail("E_SELF", "无法删除本人");
                }
                data.patients.remove(p);
                return one(p);
            }

            // preRegistration: hospitals and doctors
            case "preRegistration/findHospitalByPage":
                return page(hospitals(q, h -> (!q.has("ruralMedical") || h.ruralMedical == q.num("ruralMedical"))
                        && (!q.has("registrationStatus") || h.registrationStatus == q.num("registrationStatus"))), q);
            case "preRegistration/searchHospitalByName":
                return page(hospitals(q, h -> like(h.name, q.need("nameLike"))), q);
            case "preRegistration/searchDoctor":
                return page(find(data.doctors, doc -> like(doc.name, q.need("nameLike"))), q);
            case "preRegistration/findDepartmentsByHospitalId":
                return hospital(q.num("hospitalId")).departments;
            case "preRegistration/findDoctorsByDepartmentId": {
                Depart dept = depart(q.num("departmentId"));
                Set<Integer> ids = new HashSet<>();
                ids.add(dept.id);
                if (dept.childDepartments != null) {
                    for (Depart child : dept.childDepartments) {
                        ids.add(child.id);
                    }
                }
                return page(find(data.doctors, doc -> ids.contains(doc.departmentId)), q);
            }
            case "preRegistration/getDoctorDetail": {
                Doctor doc = doctor(q.num("doctorId"));
                JsonObject o = OUT.toJsonTree(doc).getAsJsonObject();
                o.addProperty("collectionId", favoriteId(q.num("userId", 0), 1, doc.id));
                return one(o);
            }
            case "preRegistration/insertUserDesire": {
                UserDesire desire = new UserDesire();
                desire.id = ++seq;
                desire.userId = user(q.num("userId")).id;
                desire.hospitalId = q.num("hospitalId", 0);
                desire.desireType = q.num("desireType");
                desire.createTime = now();
                data.desires.add(desire);
                return one(desire);
            }

            // preRegistration: appointments
            case "preRegistration/appointmentRegistration":
                return book(q);
            case "preRegistration/payAppointmentRegistration":
                return pay(q);
            case "preRegistration/getAppointmentRegistrationById":
                return one(registration(q.num("appointmentRegistrationId")));
            case "preRegistration/findMyRegistrationList":
                return page(myRegistrations(q, r -> true), q);
            case "preRegistration/cancelAppointmentRegistration":
                return cancel(registration(q.num("id")));
            case "preRegistration/deleteMyRegistration": {
                Registration r = registration(q.num("id"));
                r.deleted = true;
                return one(r);
            }
            case "preRegistration/findMyRegistrationToPay":
                return page(myRegistrations(q, r -> r.payStatus == 1 && r.bussinessStatus == 1), q);
            case "preRegistration/findMyRegistrationPaid":
                return myRegistrations(q, r -> r.bussinessStatus == 3);

            // hospitalPharmacy
            case "hospitalPharmacy/searchHospitalAndDoctorByName": {
                String key = q.need("nameLike");
                JsonObject o = new JsonObject();
                o.add("hospitals", OUT.toJsonTree(first(hospitals(q, h -> like(h.name, key)), 3)));
                o.add("doctors", OUT.toJsonTree(first(find(data.doctors, doc -> like(doc.name, key)), 3)));
                o.add("departments", OUT.toJsonTree(first(departRows(key, q.num("userId", 0)), 3)));
                return one(o);
            }
            case "hospitalPharmacy/findHospitalDescription":
                return describe(hospital(q.num("hospitalId")), q.num("userId", 0));
            case "hospitalPharmacy/findHospitalPharmacy":
                return nearby(q);
            case "hospitalPharmacy/findHospitalPharmacyByDeptName":
                return page(departRows(q.need("departmentName"), q.num("userId", 0)), q);
            case "hospitalPharmacy/find24HourPharmacy": {
                List<Pharmacy> list = find(data.pharmacies, ph -> ph.allDay
                        && (!q.has("lat") || !q.has("distance") || metres(q, ph.location) <= q.num("distance")));
                if (q.has("lat") && q.has("lng")) {
                    list.sort(Comparator.comparingDouble(ph -> metres(q, ph.location)));
                }
                return list;
            }

            // intelligentTriage
            case "intelligentTriage/findOrganDiseasesByOrganId":
                return find(data.diseases, x -> x.organId.equals(q.need("organId")));
            case "intelligentTriage/getRootDiseaseProblemByDiseaseId": {
                OrganDisease disease = only(data.diseases, x -> x.id.equals(q.need("diseaseId")), "疾病不存在");
                return one(only(data.problems, x -> x.id.equals(disease.rootProblem), "没有导诊问题"));
            }
            case "intelligentTriage/getChildDiseaseProblem":
                return one(only(data.problems, x -> q.need("fatherId").equals(x.fatherId)
                        && q.need("flag").equals(x.flag), "没有后续问题"));

            // comment
            case "comment/findCommentDimensionsByLinkId":
                return find(data.dimensions, x -> x.linkId == q.num("linkId"));
            case "comment/addComment":
                return comment(new UserComment(), q);
            case "comment/editComment":
                return comment(only(data.comments, x -> x.id == q.num("id"), "评价不存在"), q);
            case "comment/getCommentById":
                return one(only(data.comments, x -> x.id == q.num("id"), "评价不存在"));
            case "comment/findCommentByObjectId":
                return find(data.comments, x -> x.objectId == q.num("objectId") && x.objectType == q.num("objectType", 1));
            case "comment/findCommentBySubjectId":
                return find(data.comments, x -> x.subjectId == q.num("subjectId"));

            // account
            case "account/getMyAccount":
                return one(account(q.num("userId")));
            case "account/recharge": {
                UserRecharge rc = new UserRecharge();
                rc.id = ++seq;
                rc.userId = user(q.num("userId")).id;
                rc.amount = q.dbl("amount");
                if (!(rc.amount > 0)) {
                    throw new Fail("E_AMOUNT", "充值金额不正确");
                }
                rc.payMethod = q.num("payMethod");
                rc.outTradeNo = "RC" + stamp() + rc.id;
                rc.prepayId = prepayId();
                rc.bussinessStatus = 1;
                rc.createTime = now();
                data.recharges.add(rc);
                return one(rc);
            }
            case "account/findMyRechargeList":
                return page(newest(find(data.recharges, x -> x.userId == q.num("userId")), x -> x.id), q);
            case "account/findMyCostList":
                return page(newest(find(data.transactions, x -> x.userId == q.num("userId")), x -> x.id), q);

            // favorite
            case "favorite/addFavoriteOfDoctor":
                return favorite(q, 1, doctor(q.num("favoriteId")).id);
            case "favorite/addFavoriteOfHospital":
                return favorite(q, 2, hospital(q.num("favoriteId")).id);
            case "favorite/deleteFavorite": {
                UserFavorite f = only(data.favorites, x -> x.id == q.num("id"), "收藏不存在");
                data.favorites.remove(f);
                return one(f);
            }
            case "favorite/findMyFavorite":
                return find(data.favorites, x -> x.userId == q.num("userId"));
            case "favorite/findMyFavoriteOfDoctorByPage": {
                List<JsonObject> rows = new ArrayList<>();
                for (UserFavorite f : newest(find(data.favorites, x -> x.userId == q.num("userId") && x.type == 1), x -> x.id)) {
                    JsonObject o = OUT.toJsonTree(doctor(f.favoriteId)).getAsJsonObject();
                    o.addProperty("collectionId", f.id);
                    rows.add(o);
                }
                return page(rows, q);
            }
            case "favorite/findMyFavoriteOfHospitalByPage": {
                List<JsonObject> rows = new ArrayList<>();
                for (UserFavorite f : newest(find(data.favorites, x -> x.userId == q.num("userId") && x.type == 2), x -> x.id)) {
                    rows.add(hospitalJson(hospital(f.favoriteId), f.userId));
                }
                return page(rows, q);
            }

            // advertisement, useroption, securityGuard
            case "advertisement/getAdvertisements":
                return data.advertisements;
            case "advertisement/getAdvertisementById":
                return one(only(data.advertisements, x -> x.id == q.num("id"), "资讯不存在"));
            case "useroption/addUserOpinion": {
                UserOpinion o = new UserOpinion();
                o.id = ++seq;
                o.userId = q.num("userid", 0);
                o.view = q.need("view");
                o.versionCode = q.str("versioncode");
                o.versionName = q.str("versionname");
                o.phone = q.str("phone");
                o.viewTime = q.has("viewTime") ? q.str("viewTime") : now();
                data.opinions.add(o);
                return one(o);
            }
            case "securityGuard/uploadImg": {
                JsonObject o = new JsonObject();
                o.addProperty("guardId", q.num("guardId"));
                o.addProperty("createTime", q.str("createTime"));
                for (byte[] file : q.files("img")) {
                    o.addProperty("img", store(file));
                }
                return one(o);
            }
            default:
                throw new Fail("E_NO_API", "接口不存在：" + action);
        }
    }

    // ---- users and patients

    /** The request's code must be the one last texted to the phone. */
    private void checkCode(Req q, String phone) {
        if (!q.need("code").equals(codes.get(phone))) {
            throw new Fail("E_CODE", "验证码不正确");
        }
    }

    private List<?> authenticate(Req q) {
        User u = user(q.num("userId"));
        u.idCardName = q.need("name");
        u.idNo = q.need("idCardNo");
        u.idType = q.num("idCardType");
        Patient p = find(data.patients, x -> x.userId == u.id && x.relationship == 1).stream().findFirst().orElse(null);
        if (p == null) {
            p = new Patient();
            p.id = ++seq;
            p.userId = u.id;
            p.relationship = 1;
            p.phone = u.phone;
            p.isDefault = find(data.patients, x -> x.userId == u.id && x.isDefault == 1).isEmpty() ? 1 : 2;
            data.patients.add(p);
        }
        patch(p, q);
        p.idCardType = u.idType;
        return one(u);
    }

    /** Sets the patient fields present in the request (absent ones stay as they are). */
    private static void patch(Patient p, Req q) {
        p.name = q.str("name") != null ? q.str("name") : p.name;
        p.idCardNo = q.str("idCardNo") != null ? q.str("idCardNo") : p.idCardNo;
        p.city = q.str("city") != null ? q.str("city") : p.city;
        p.phone = q.has("phone") ? q.str("phone") : p.phone;
        p.idCardType = q.num("idCardType", p.idCardType);
        p.gender = q.num("gender", p.gender);
        p.age = q.num("age", p.age);
        p.isDefault = q.num("isDefault", p.isDefault);
        p.relationship = q.num("relationship", p.relationship);
        p.birthday = q.has("birthday") ? q.str("birthday") : p.birthday;
        if (p.birthday == null || p.birthday.length() < 10) {
            p.birthday = LocalDate.now().minusYears(p.age).withDayOfYear(1).toString();
        }
    }

    /** When p is the default, the user's other patients stop being it. */
    private Patient defaults(Patient p) {
        if (p.isDefault == 1) {
            for (Patient other : data.patients) {
                if (other.userId == p.userId && other != p) {
                    other.isDefault = 2;
                }
            }
        }
        return p;
    }

    // ---- hospitals

    private List<JsonObject> hospitals(Req q, Predicate<Hospital> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (Hospital h : find(data.hospitals, test)) {
            rows.add(hospitalJson(h, q.num("userId", 0)));
        }
        return rows;
    }

    private JsonObject hospitalJson(Hospital h, int userId) {
        JsonObject o = OUT.toJsonTree(h).getAsJsonObject();
        boolean favorite = favoriteId(userId, 2, h.id) > 0;
        boolean visited = !find(data.registrations, r -> r.userId == userId && r.hospitalId == h.id && !r.deleted).isEmpty();
        o.addProperty("userHospitalRelation", (favorite ? 1 : 0) + (visited ? 2 : 0));
        return o;
    }

    private List<?> describe(Hospital h, int userId) {
        List<UserComment> comments = find(data.comments, c -> c.objectType == 1
                && find(data.registrations, r -> r.id == c.objectId && r.hospitalId == h.id).size() > 0);
        List<CommentDetail> averages = new ArrayList<>();
        for (Dimension dim : find(data.dimensions, x -> x.linkId == 1)) {
            int sum = 0, n = 0;
            for (UserComment c : comments) {
                for (CommentDetail cd : c.commentDetails) {
                    if (cd.dimensionId == dim.id) {
                        sum += cd.commentScore;
                        n++;
                    }
                }
            }
            if (n > 0) {
                CommentDetail avg = new CommentDetail();
                avg.dimensionId = dim.id;
                avg.dimensionName = dim.name;
                avg.commentScore = Math.round((float) sum / n);
                averages.add(avg);
            }
        }
        JsonObject o = new JsonObject();
        o.add("hospital", hospitalJson(h, userId));
        o.add("comments", OUT.toJsonTree(averages));
        o.addProperty("countOfComments", comments.size());
        o.addProperty("favorite", favoriteId(userId, 2, h.id) > 0);
        o.addProperty("collectionId", favoriteId(userId, 2, h.id));
        return one(o);
    }

    /** findHospitalPharmacy: level, district, department, the "more" tags and the distance from lat/lng. */
    private List<?> nearby(Req q) {
        int level = q.num("level", 0);
        int division = q.num("divisionId", 0);
        boolean located = q.has("lat") && q.has("lng");
        List<Hospital> list = find(data.hospitals, h -> {
            if ((level != 0 && h.level != level) || (division != 0 && h.divisionId != division)) {
                return false;
            }
            if (q.has("departmentName") && matchingDeparts(h, q.str("departmentName"), true).isEmpty()) {
                return false;
            }
            for (String tag : MORE_TAGS) {
                if (q.num(tag, 0) == 1 && flag(h, tag) != 1) {
                    return false;
                }
            }
            return !located || !q.has("distance") || metres(q, h.location) <= q.num("distance");
        });
        if (located) {
            list.sort(Comparator.comparingDouble(h -> metres(q, h.location)));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Hospital h : list) {
            rows.add(hospitalJson(h, q.num("userId", 0)));
        }
        return rows;
    }

    private static int flag(Hospital h, String tag) {
        switch (tag) {
            case "registrationStatus": return h.registrationStatus;
            case "ruralMedical": return h.ruralMedical;
            case "ownership": return h.ownership;
            case "healthInsurance": return h.healthInsurance;
            case "bedStatus": return h.bedStatus;
            default: return h.parkingStatus;
        }
    }

    private static double metres(Req q, LatLng to) {
        double lat1 = Math.toRadians(q.dbl("lat")), lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(to.longitude - q.dbl("lng"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The departments, top-level or child, whose name contains text, each with its hospital. */
    private List<JsonObject> departRows(String text, int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (Hospital h : data.hospitals) {
            for (Depart dept : matchingDeparts(h, text, false)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", dept.id);
                o.addProperty("name", dept.name);
                o.add("hospital", hospitalJson(h, userId));
                rows.add(o);
            }
        }
        return rows;
    }

    private static List<Depart> matchingDeparts(Hospital h, String text, boolean exact) {
        List<Depart> list = new ArrayList<>();
        for (Depart top : h.departments) {
            List<Depart> group = new ArrayList<>(top.childDepartments);
            group.add(0, top);
            for (Depart dept : group) {
                if (exact ? dept.name.equals(text) : like(dept.name, text)) {
                    list.add(dept);
                }
            }
        }
        return list;
    }

    // ---- appointments and payment

    private List<?> book(Req q) {
        User u = user(q.num("userId"));
        Schedule s = schedule(q.num("doctorScheduleId"));
        Patient p = patient(q.num("patientId"));
        if (p.userId != u.id) {
            throw new Fail("E_PATIENT", "就诊人不属于该用户");
        }
        checkCode(q, p.phone);
        if ((s.reserveFlag != 1 && s.reserveFlag != 7) || s.booked >= s.capacity) {
            throw new Fail("E_SCHEDULE", "该排班不可预约");
        }
        Registration r = new Registration();
        r.id = ++seq;
        r.userId = u.id;
        r.patientId = p.id;
        r.doctorScheduleId = s.id;
        fill(r);
        r.createTime = now();
        r.bussinessStatus = 1;
        r.payStatus = 1;
        if (++s.booked >= s.capacity) {
            s.reserveFlag = 2;
        }
        scheduleDoctor.get(s.id).patientNumber++;
        data.registrations.add(r);
        return one(r);
    }

    /** Copies the doctor, hospital, department, schedule and patient fields into the record. */
    private void fill(Registration r) {
        Schedule s = schedule(r.doctorScheduleId);
        Doctor doc = scheduleDoctor.get(s.id);
        Hospital h = hospital(doc.hospitalId);
        Patient p = patient(r.patientId);
        r.doctorId = doc.id;
        r.hospitalId = h.id;
        r.doctorName = doc.name;
        r.doctorImg = doc.photo;
        r.hospitalName = h.name;
        r.hospitalAddress = h.address;
        r.departmentName = doc.departmentName;
        r.scheduleTypeName = s.scheduleTypeName;
        r.scheduleDate = s.scheduleDate;
        r.scheduleTimeInterval = s.timeInterval;
        r.partTimeIdOuter = s.partTimeId;
        r.scheduleTimeStart = s.scheduleTimeStart;
        r.scheduleTimeEnd = s.scheduleTimeEnd;
        r.patientName = p.name;
        r.patientPhone = p.phone;
        r.idCardNo = p.idCardNo;
        r.registeredFee = s.registrationFeeTotal;
        r.totalFee = s.registrationFeeTotal;
    }

    private List<?> pay(Req q) {
        Registration r = registration(q.num("appointmentRegistrationId"));
        int method = q.num("payMethod");
        if (method < 1 || method > 4) {
            throw new Fail("E_PAY_METHOD", "不支持的支付方式");
        }
        if (r.bussinessStatus != 1 || r.payStatus != 1) {
            throw new Fail("E_STATUS", "该预约单不是待支付状态");
        }
        r.payMethod = method;
        r.outTradeNo = "AR" + stamp() + r.id;
        if (method != 4) {
            r.prepayId = prepayId();
            return one(r);
        }
        Account a = account(r.userId);
        if (a.total >= r.totalFee) {
            a.total = cents(a.total - r.totalFee);
            transaction(r.userId, r.totalFee, 4, 11);
            r.payStatus = 2;
            r.bussinessStatus = 2;
        }
        return one(r);
    }

    private List<?> cancel(Registration r) {
        if (r.bussinessStatus != 1 && r.bussinessStatus != 2) {
            throw new Fail("E_STATUS", "该预约单不能取消");
        }
        if (r.payStatus == 2) {
            Account a = account(r.userId);
            a.total = cents(a.total + r.totalFee);
            transaction(r.userId, r.totalFee, r.payMethod, 2);
        }
        r.bussinessStatus = 4;
        Schedule s = schedule(r.doctorScheduleId);
        s.booked--;
        if (s.reserveFlag == 2 && s.booked < s.capacity) {
            s.reserveFlag = s.partTimeId == null || s.partTimeId.isEmpty() ? 1 : 7;
        }
        return one(r);
    }

    private List<Registration> myRegistrations(Req q, Predicate<Registration> test) {
        List<Registration> list = find(data.registrations, r -> r.userId == q.num("userId") && !r.deleted && test.test(r));
        list.sort(Comparator.comparing((Registration r) -> r.createTime).thenComparingInt(r -> r.id).reversed());
        return list;
    }

    private void transaction(int userId, double amount, int payMethod, int type) {
        AccountTransaction t = new AccountTransaction();
        t.id = ++seq;
        t.userId = userId;
        t.amount = amount;
        t.payMethod = payMethod;
        t.referBussinessType = type;
        t.createTime = now();
        data.transactions.add(t);
    }

    private Account account(int userId) {
        for (Account a : data.accounts) {
            if (a.userId == userId) {
                return a;
            }
        }
        Account a = new Account();
        a.userId = userId;
        data.accounts.add(a);
        return a;
    }

    // ---- comments and favourites

    /** addComment (a new comment) and editComment (an existing one). */
    private List<?> comment(UserComment c, Req q) {
        boolean added = c.id == 0;
        if (added) {
            c.id = ++seq;
            c.subjectId = q.num("subjectId");
            c.objectId = q.num("objectId");
            c.objectType = q.num("objectType", 1);
            c.createTime = now();
            List<String> ids = new ArrayList<>();
            for (byte[] file : q.files("attachments")) {
                if (file.length > 0) {
                    ids.add(store(file));
                }
            }
            c.commentAttachment = String.join(",", ids);
        }
        c.commentContent = q.str("commentContent") != null ? q.str("commentContent") : c.commentContent;
        for (int i = 0; q.has("commentDetails[" + i + "].dimensionId"); i++) {
            String key = "commentDetails[" + i + "].";
            int dimensionId = q.num(key + "dimensionId");
            int id = q.num(key + "id", 0);
            CommentDetail cd = c.commentDetails.stream().filter(x -> id != 0 ? x.id == id : x.dimensionId == dimensionId)
                    .findFirst().orElse(null);
            if (cd == null) {
                cd = new CommentDetail();
                cd.id = ++seq;
                c.commentDetails.add(cd);
            }
            cd.dimensionId = dimensionId;
            cd.dimensionName = dimension(dimensionId).name;
            cd.commentScore = q.num(key + "commentScore", 0);
        }
        if (added) {
            data.comments.add(c);
        }
        if (c.objectType != 1) {
            return one(c);
        }
        Registration r = registration(c.objectId);
        r.commentStatus = 1;
        return one(r);
    }

    private List<?> favorite(Req q, int type, int favoriteId) {
        int userId = user(q.num("userId")).id;
        for (UserFavorite f : data.favorites) {
            if (f.userId == userId && f.type == type && f.favoriteId == favoriteId) {
                return one(f);
            }
        }
        UserFavorite f = new UserFavorite();
        f.id = ++seq;
        f.userId = userId;
        f.type = type;
        f.favoriteId = favoriteId;
        data.favorites.add(f);
        return one(f);
    }

    /** The user's favourite row id for a doctor (type 1) or hospital (type 2), 0 if none. */
    private int favoriteId(int userId, int type, int favoriteId) {
        for (UserFavorite f : data.favorites) {
            if (f.userId == userId && f.type == type && f.favoriteId == favoriteId) {
                return f.id;
            }
        }
        return 0;
    }

    // ---- resources and pages

    private String store(byte[] bytes) {
        String id = "/upload/" + (uploads.size() + 1);
        uploads.put(id, bytes);
        return id;
    }

    /** An upload by its id, else files/&lt;last path part without extension&gt;.png; null if none. */
    byte[] resource(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        if (uploads.containsKey(id)) {
            return uploads.get(id);
        }
        String name = id.substring(id.lastIndexOf('/') + 1);
        name = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        File file = new File(files, name + ".png");
        try {
            return name.isEmpty() || !file.isFile() ? null : Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** The HTML pages the app opens in a WebView; null when the id is unknown. */
    String page(String action, Req q) {
        switch (action) {
            case "hospitalModule/getHospitalModules": {
                Hospital h = find(data.hospitals, x -> q.has("hospitalId") && x.id == q.num("hospitalId"))
                        .stream().findFirst().orElse(null);
                if (h == null) {
                    return null;
                }
                StringBuilder b = new StringBuilder("<p>" + esc(h.address) + "</p><p>电话：" + esc(h.phone) + "</p><p>"
                        + esc(h.hospitalDescription == null ? "" : h.hospitalDescription.description) + "</p><h2>科室与医生</h2><ul>");
                for (Depart top : h.departments) {
                    for (Depart dept : top.childDepartments) {
                        b.append("<li>").append(esc(top.name)).append(" / ").append(esc(dept.name)).append("：");
                        for (Doctor doc : find(data.doctors, x -> x.departmentId == dept.id)) {
                            b.append(esc(doc.name)).append("（").append(esc(doc.doctorTitle)).append("） ");
                        }
                        b.append("</li>");
                    }
                }
                return html(h.name, b.append("</ul>").toString());
            }
            case "message/getJpushMessageById": {
                Message m = find(data.messages, x -> x.id.equals(q.str("id"))).stream().findFirst().orElse(null);
                return m == null ? null : html(m.title, "<p>" + esc(m.content) + "</p>");
            }
            case "advertisement/getAdvertisementById": {
                Advertisement ad = find(data.advertisements, x -> q.has("id") && x.id == q.num("id"))
                        .stream().findFirst().orElse(null);
                return ad == null ? null : html(ad.title, "<img style=\"width:100%\" src=\"/medical/services/resource/"
                        + "getResource?resourceId=" + esc(ad.advertisementPicture) + "\"><p>" + esc(ad.content) + "</p>");
            }
            default:
                return html("健康助手", "<p>预约挂号、查找附近医院和药房、管理就诊人，尽在健康助手。</p>"
                        + "<p>请在应用商店搜索“健康助手”下载安装。</p>");
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- lookups and helpers

    private static <T> List<T> find(List<T> list, Predicate<T> test) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (test.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    private static <T> T only(List<T> list, Predicate<T> test, String missing) {
        for (T t : list) {
            if (test.test(t)) {
                return t;
            }
        }
        throw new Fail("E_NOT_FOUND", missing);
    }

    private static <T> List<T> newest(List<T> list, java.util.function.ToIntFunction<T> id) {
        list.sort(Comparator.comparingInt(id).reversed());
        return list;
    }

    private static <T> List<T> page(List<T> list, Req q) {
        int start = Math.min(Math.max(q.num("start", 0), 0), list.size());
        int limit = q.num("limit", list.size());
        return new ArrayList<>(list.subList(start, Math.min(list.size(), start + Math.max(limit, 0))));
    }

    private static <T> List<T> first(List<T> list, int n) {
        return list.subList(0, Math.min(n, list.size()));
    }

    private static boolean like(String value, String part) {
        return value != null && value.toLowerCase().contains(part.trim().toLowerCase());
    }

    private static List<?> one(Object o) {
        return Collections.singletonList(o);
    }

    private User userByPhone(String phone) {
        return find(data.users, u -> phone.equals(u.phone)).stream().findFirst().orElse(null);
    }

    private User knownPhone(String phone) {
        return only(data.users, u -> phone.equals(u.phone), "该手机号未注册");
    }

    private User user(int id) {
        return only(data.users, u -> u.id == id, "用户不存在");
    }

    private Patient patient(int id) {
        return only(data.patients, p -> p.id == id, "就诊人不存在");
    }

    private Hospital hospital(int id) {
        return only(data.hospitals, h -> h.id == id, "医院不存在");
    }

    private Doctor doctor(int id) {
        return only(data.doctors, x -> x.id == id, "医生不存在");
    }

    private Dimension dimension(int id) {
        return only(data.dimensions, x -> x.id == id, "评价维度不存在");
    }

    private Registration registration(int id) {
        return only(data.registrations, r -> r.id == id, "预约单不存在");
    }

    private Depart depart(int id) {
        if (!departs.containsKey(id)) {
            throw new Fail("E_NOT_FOUND", "科室不存在");
        }
        return departs.get(id);
    }

    private Schedule schedule(int id) {
        if (!schedules.containsKey(id)) {
            throw new Fail("E_NOT_FOUND", "排班不存在");
        }
        return schedules.get(id);
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String stamp() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    /**
     * Every prepay id here, for each of payment methods 1 to 3, is made up from a random number
     * and no payment service is asked, whereas a real WeChat Pay prepay id is issued only by
     * WeChat's own order call.
     */
    private String prepayId() {
        return "wx" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }
}
