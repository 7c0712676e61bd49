/*
 * Wraps each server operation of the app in one method that fills a fresh RequestParams form and
 * hands it, with the caller's AsyncHttpResponseHandler, to ApiClient. Apart from getInstance the
 * methods return nothing, so results reach the caller only through that handler. The only inputs
 * shared between calls are the login state and user id read from AppPreferences, which several
 * lookups attach as an optional userId, and the page size DictConstants.DEFAULT_LIMIT used by the
 * paged lists. Password fields pass through ToastUtil.encrypt before sending, and most file
 * uploads first copy the chosen file into AppConstants.CACHE_DIR and send the copy in a multipart
 * body.
 */
package com.taldatec.mediclapartner.api;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.UserComment;
import com.taldatec.mediclapartner.db.model.UserCommentDetails;
import com.taldatec.mediclapartner.db.model.UserDesire;
import com.taldatec.mediclapartner.db.model.local.HospitalMoreModel;
import com.taldatec.mediclapartner.db.model.local.SeachHospitalModel;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.util.AppConstants;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.util.EncodeUtils;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * The one instance holds no per-request fields; every method builds its own parameter set, so the
 * same object serves every call.
 */
public class MedicalApi {

    /**
     * Built eagerly when the class loads; the private constructor below keeps it the only
     * instance.
     */
    private static final MedicalApi instance = new MedicalApi();

    private MedicalApi() {
    }

    /**
     * Returns the instance the static initializer already built, so no lazy creation or locking is
     * involved.
     */
    public static MedicalApi getInstance() {
        return instance;
    }

    /**
     * The phone goes out as given, while the password is sent only after ToastUtil.encrypt;
     * register, forgetPassword and updatePassword apply the same transform, so every password
     * field leaves in the same form.
     */
    public void login(String username, String password, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", username);
        params.put("password", ToastUtil.encrypt(password));
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/login", params, handler);
    }

    /**
     * The type integer is forwarded exactly as passed; this method neither checks nor maps it.
     */
    public void requestVerificationCode(String phone, int type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("type", type);
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/getVerificationCode", params, handler);
    }

    /**
     * Only the password is transformed here; the phone and the verification code are sent exactly
     * as typed.
     */
    public void register(String phone, String password, String code, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", ToastUtil.encrypt(password));
        params.put("code", code);
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/userRegister", params, handler);
    }

    /**
     * Same three fields and transforms as register, but posted to the reset endpoint, so a new
     * password is set with a code rather than with the old password.
     */
    public void forgetPassword(String phone, String password, String code, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", ToastUtil.encrypt(password));
        params.put("code", code);
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/forgetPwd", params, handler);
    }

    /**
     * Both the new password and the old one, sent under the all-lowercase key 'oldpassword', go
     * through ToastUtil.encrypt, so callers must pass both in plain form.
     */
    public void updatePassword(String phone, String password, String oldPassword,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", ToastUtil.encrypt(password));
        params.put("oldpassword", ToastUtil.encrypt(oldPassword));
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/updatePwd", params, handler);
    }

    /**
     * The request is identified by phone alone; no id or token from AppPreferences is added.
     */
    public void logout(String phone, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/loginout", params, handler);
    }

    public void getUserById(int id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/getUserById", params, handler);
    }

    /**
     * Sends the user id plus one picture file as 'logoFile' in a multipart body.
     */
    public void updateUserBaseInfo(int id, String filePath, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Forces a multipart body and a repeatable entity, so the file part can be written again
        // if the client retries the request.
        params.setForceMultipartEntityContentType(true);
        params.setHttpEntityIsRepeatable(true);
        params.put("id", id);
        try {
            // The picked image is copied to a fresh name under AppConstants.CACHE_DIR and the copy
            // is what gets attached, leaving the source path untouched.
            String cachePath = AppConstants.CACHE_DIR + ToastUtil.createFileName();
            EncodeUtils.copyFile(filePath, cachePath);
            File picPath = new File(cachePath);
            params.put("logoFile", picPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/updateUserBaseInfo", params, handler);
    }

    public void findPatientByUserId(int userId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/findPatientByUserId", params, handler);
    }

    /**
     * All ten fields are sent as given; the primitive int arguments mean each numeric key is
     * always present in the form, and isDefault is forwarded as a plain int flag with no checks.
     */
    public void addPatient(int userId, String name, int idCardType, String idCardNo, int gender, int age,
            String city, String phone, int isDefault, String birthday, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("name", name);
        params.put("idCardType", idCardType);
        params.put("idCardNo", idCardNo);
        params.put("gender", gender);
        params.put("age", age);
        params.put("city", city);
        params.put("phone", phone);
        params.put("isDefault", isDefault);
        params.put("birthday", birthday);
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/addPatient", params, handler);
    }

    public void getPatientById(int id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/getPatientById", params, handler);
    }

    public void deletePatientById(int id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/deletePatientById", params, handler);
    }

    public void setDefaultPatient(int id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/setDefaultPatient", params, handler);
    }

    /**
     * Posts to the same endpoint with the same fields as updatePatient, plus a leading
     * 'relationship' key; the boxed Integer arguments are handed to put as they are.
     */
    public void updatePatientRelationship(Integer relationship, Integer id, String name, Integer idCardType,
            String idCardNo, Integer gender, Integer age, String city, String phone, Integer isDefault,
            String birthday, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("relationship", relationship);
        params.put("id", id);
        params.put("name", name);
        params.put("idCardType", idCardType);
        params.put("idCardNo", idCardNo);
        params.put("gender", gender);
        params.put("age", age);
        params.put("city", city);
        params.put("phone", phone);
        params.put("isDefault", isDefault);
        params.put("birthday", birthday);

        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/updatePatient", params, handler);
    }

    /**
     * Differs from addPatient by sending the patient's own id instead of userId and by taking
     * boxed Integer values.
     */
    public void updatePatient(Integer id, String name, Integer idCardType, String idCardNo, Integer gender,
            Integer age, String city, String phone, Integer isDefault, String birthday,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("name", name);
        params.put("idCardType", idCardType);
        params.put("idCardNo", idCardNo);
        params.put("gender", gender);
        params.put("age", age);
        params.put("city", city);
        params.put("phone", phone);
        params.put("isDefault", isDefault);
        params.put("birthday", birthday);
        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/updatePatient", params, handler);
    }

    /**
     * Sends the identity fields together with the account's userId; unlike addPatient it carries
     * no city or isDefault.
     */
    public void authenticatePatient(int gender, int age, int userId, String name, int idCardType,
            String phone, String idCardNo, String birthday, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        params.put("gender", gender);
        params.put("age", age);
        params.put("userId", userId);
        params.put("name", name);
        params.put("idCardType", idCardType);
        params.put("idCardNo", idCardNo);
        params.put("phone", phone);
        params.put("birthday", birthday);

        ApiClient.post("http://203.0.113.10:8080/medical/services/userinfo/authentication", params, handler);
    }

    /**
     * organId is taken as a String, not an int, and forwarded unchanged.
     */
    public void findOrganDiseasesByOrganId(String organId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("organId", organId);
        ApiClient.post("http://203.0.113.10:8080/medical/services/intelligentTriage/findOrganDiseasesByOrganId",
                params, handler);
    }

    /**
     * Pairs with getChildDiseaseProblem: this one looks up by diseaseId, that one by fatherId plus
     * flag, and both pass their keys as strings.
     */
    public void getRootDiseaseProblem(String diseaseId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("diseaseId", diseaseId);
        ApiClient.post(
                "http://203.0.113.10:8080/medical/services/intelligentTriage/getRootDiseaseProblemByDiseaseId",
                params, handler);
    }

    public void getChildDiseaseProblem(String fatherId, String flag, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("fatherId", fatherId);
        params.put("flag", flag);
        ApiClient.post("http://203.0.113.10:8080/medical/services/intelligentTriage/getChildDiseaseProblem",
                params, handler);
    }

    /**
     * start is forwarded unchanged and limit is always DictConstants.DEFAULT_LIMIT, so callers
     * choose which slice of the list to fetch but never its size.
     */
    public void findHospitalByPage(int start, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        // userId is attached only for a logged-in user, so the same request also works
        // anonymously; the id is read from the stored user info at call time.
        if (AppPreferences.getInstance().isLoggedIn()) {
            params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        }
        params.put("start", start);
        params.put("limit", DictConstants.DEFAULT_LIMIT);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/findHospitalByPage", params,
                handler);
    }

    public void findRuralHospitalByPage(int start, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        if (AppPreferences.getInstance().isLoggedIn()) {
            params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        }
        // Same endpoint and paging as findHospitalByPage; the only extra field is the fixed
        // ruralMedical value 1.
        params.put("ruralMedical", 1);
        params.put("start", start);
        params.put("limit", DictConstants.DEFAULT_LIMIT);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/findHospitalByPage", params,
                handler);
    }

    /**
     * Shares the hospital page endpoint but sends the fixed registrationStatus 4 in place of start
     * and limit, so no paging values go out.
     */
    public void findHospitalByRegistrationStatus(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        if (AppPreferences.getInstance().isLoggedIn()) {
            params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        }
        params.put("registrationStatus", 4);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/findHospitalByPage", params,
                handler);
    }

    /**
     * The keyword goes out under 'nameLike', the same key the doctor searches below use, together
     * with the usual start and DEFAULT_LIMIT paging.
     */
    public void searchHospitalByName(String keyword, int start, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        if (AppPreferences.getInstance().isLoggedIn()) {
            params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        }
        params.put("nameLike", keyword);
        params.put("start", start);
        params.put("limit", DictConstants.DEFAULT_LIMIT);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/searchHospitalByName", params,
                handler);
    }

    /**
     * Paged form of searchDoctor: same endpoint and 'nameLike' key plus start and limit, and no
     * userId even when a user is logged in.
     */
    public void searchDoctorByPage(String keyword, int start, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("nameLike", keyword);
        params.put("start", start);
        params.put("limit", DictConstants.DEFAULT_LIMIT);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/searchDoctor", params, handler);
    }

    /**
     * Reads userId, hospitalId and desireType from the given UserDesire; a null desire throws
     * before any request is built.
     */
    public void insertUserDesire(UserDesire desire, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", desire.getUserId());
        params.put("hospitalId", desire.getHospitalId());
        params.put("desireType", desire.getDesireType());
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/insertUserDesire", params,
                handler);
    }

    /**
     * One keyword query covering both hospitals and doctors, posted to the hospitalPharmacy
     * service rather than preRegistration, with no paging fields.
     */
    public void searchHospitalAndDoctorByName(String keyword, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        if (AppPreferences.getInstance().isLoggedIn()) {
            params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        }
        params.put("nameLike", keyword);
        ApiClient.post(
                "http://203.0.113.10:8080/medical/services/hospitalPharmacy/searchHospitalAndDoctorByName",
                params, handler);
    }

    /**
     * The int argument is sent under 'hospitalId', and userId is added only when logged in, as in
     * the list queries.
     */
    public void findHospitalDescription(int hosptialId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        if (AppPreferences.getInstance().isLoggedIn()) {
            params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        }
        params.put("hospitalId", hosptialId);
        ApiClient.post("http://203.0.113.10:8080/medical/services/hospitalPharmacy/findHospitalDescription",
                params, handler);
    }

    public void findDepartmentsByHospitalId(int hosptialId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("hospitalId", hosptialId);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/findDepartmentsByHospitalId",
                params, handler);
    }

    /**
     * Pages the doctors of one department with the shared DEFAULT_LIMIT page size; no userId is
     * attached.
     */
    public void findDoctorsByDepartmentId(int departmentId, int start, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("departmentId", departmentId);
        params.put("start", start);
        params.put("limit", DictConstants.DEFAULT_LIMIT);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/findDoctorsByDepartmentId",
                params, handler);
    }

    /**
     * userId is optional here as well, so the detail request can be made before login.
     */
    public void getDoctorDetail(int doctorId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        if (AppPreferences.getInstance().isLoggedIn()) {
            params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        }
        params.put("doctorId", doctorId);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/getDoctorDetail", params,
                handler);
    }

    /**
     * Unpaged: sends only 'nameLike', with no start or limit, unlike searchDoctorByPage on the
     * same endpoint.
     */
    public void searchDoctor(String docName, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("nameLike", docName);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/searchDoctor", params, handler);
    }

    /**
     * The only method that uses ApiClient.postMultipart; the user, schedule and patient ids are
     * read from the model, and code is sent beside them unchanged.
     */
    public void makeAppointmentRegistration(AppointmentRegistration appointmentRegistration, String code,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", appointmentRegistration.getUserId());
        params.put("doctorScheduleId", appointmentRegistration.getDoctorScheduleId());
        params.put("patientId", appointmentRegistration.getPatientId());
        params.put("code", code);
        ApiClient.postMultipart("http://203.0.113.10:8080/medical/services/preRegistration/appointmentRegistration",
                params, handler);
    }

    /**
     * Pays an existing registration identified by its id; payMethod is forwarded as given, with no
     * checks.
     */
    public void payAppointmentRegistration(int appointmentRegistrationId, int payMethod,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("appointmentRegistrationId", appointmentRegistrationId);
        params.put("payMethod", payMethod);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/payAppointmentRegistration",
                params, handler);
    }

    public void getAppointmentRegistrationById(int appointmentRegistrationId,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("appointmentRegistrationId", appointmentRegistrationId);
        ApiClient.post(
                "http://203.0.113.10:8080/medical/services/preRegistration/getAppointmentRegistrationById",
                params, handler);
    }

    /**
     * Paged like the hospital lists, but keyed by the explicit userId argument instead of the
     * stored login state.
     */
    public void findMyRegistrationList(int userId, int start, AsyncHttpResponseHandler handler) {

        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("start", start);
        params.put("limit", DictConstants.DEFAULT_LIMIT);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/findMyRegistrationList",
                params, handler);
    }

    /**
     * Sends only 'id'; deleteMyRegistration below sends the same single field and differs only in
     * its endpoint.
     */
    public void cancelAppointmentRegistration(int id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        ApiClient.post(
                "http://203.0.113.10:8080/medical/services/preRegistration/cancelAppointmentRegistration",
                params, handler);
    }

    public void deleteMyRegistration(int id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/deleteMyRegistration", params,
                handler);
    }

    /**
     * Sends start but no limit, unlike findMyRegistrationList, so the page size is not set from
     * this side.
     */
    public void findMyRegistrationToPay(int userId, int start, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("start", start);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/findMyRegistrationToPay",
                params, handler);
    }

    /**
     * Builds a filtered hospital and pharmacy query from the search model: optional level, either
     * a department name or a fixed distance, either a division or the device position, plus each
     * switched-on extra filter.
     */
    public void findHospitalPharmacy(SeachHospitalModel seachHospitalModel, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        if (AppPreferences.getInstance().isLoggedIn()) {
            params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        }
        // level is included only when the model holds a level object.
        if (seachHospitalModel.getLevel() != null) {
            params.put("level", seachHospitalModel.getLevel().getLevel());
        }
        // TextUtils.isEmpty treats null and "" alike: with either, the form gets distance=3000 and
        // no departmentName key; with a name, the name is sent and no distance.
        if (TextUtils.isEmpty(seachHospitalModel.getDepartmentName())) {
            params.put("distance", 3000);
        } else {
            params.put("departmentName", seachHospitalModel.getDepartmentName());
        }
        // A nonzero divisionId filters by division; at 0 the local position is sent instead, but
        // only when the level value is 0 or 1.
        if (seachHospitalModel.getDivisionId() != 0) {
            params.put("divisionId", seachHospitalModel.getDivisionId());
        } else {
            if (seachHospitalModel.getLevel().getLevel() == 1 || seachHospitalModel.getLevel().getLevel() == 0) {
                params.put("lng", seachHospitalModel.getLatLngLocal().getLongitude());
                params.put("lat", seachHospitalModel.getLatLngLocal().getLatitude());
            }

        }
        // Each HospitalMoreModel whose status is 1 adds a field named by its tag with value 1, and
        // the rest are left out; for two models with statuses 1 and 0, only the first model's tag
        // is sent.
        for (int i = 0; i < seachHospitalModel.getHospitalMoreModels().size(); i++) {
            HospitalMoreModel model = seachHospitalModel.getHospitalMoreModels().get(i);
            if (model.getStatus() == 1) {
                params.put(model.getTag(), model.getStatus());
            }
        }

        ApiClient.post("http://203.0.113.10:8080/medical/services/hospitalPharmacy/findHospitalPharmacy", params,
                handler);
    }

    /**
     * Paged search by department name, with userId attached only when logged in.
     */
    public void findHospitalPharmacyByDeptName(String deptName, int start, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        if (AppPreferences.getInstance().isLoggedIn()) {
            params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        }
        params.put("departmentName", deptName);
        params.put("start", start);
        params.put("limit", DictConstants.DEFAULT_LIMIT);
        ApiClient.post(
                "http://203.0.113.10:8080/medical/services/hospitalPharmacy/findHospitalPharmacyByDeptName",
                params, handler);
    }

    /**
     * Uses a fixed radius of 4000 around the given point, read from LatLng's longitude and
     * latitude fields; no paging and no userId are sent.
     */
    public void find24HourPharmacy(LatLng latLngLocal, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("distance", 4000);
        params.put("lng", latLngLocal.longitude);
        params.put("lat", latLngLocal.latitude);
        ApiClient.post("http://203.0.113.10:8080/medical/services/hospitalPharmacy/find24HourPharmacy", params,
                handler);
    }

    /**
     * Unpaged list keyed only by userId.
     */
    public void findMyRegistrationPaid(int userId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        ApiClient.post("http://203.0.113.10:8080/medical/services/preRegistration/findMyRegistrationPaid",
                params, handler);
    }

    public void findCommentDimensionsByLinkId(int linkId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("linkId", linkId);
        ApiClient.post("http://203.0.113.10:8080/medical/services/comment/findCommentDimensionsByLinkId", params,
                handler);
    }

    /**
     * Sends a comment's text, its per-dimension scores and any picked pictures in one multipart
     * request.
     */
    public void addComment(UserComment comment, List<String> fileList, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.setForceMultipartEntityContentType(true);
        params.setHttpEntityIsRepeatable(true);
        params.put("subjectId", comment.getSubjectId());
        params.put("objectId", comment.getObjectId());
        params.put("objectType", comment.getObjectType());
        params.put("commentContent", comment.getCommentContent());
        // Each detail becomes two indexed keys; for two details the form gets
        // commentDetails[0].dimensionId, commentDetails[0].commentScore,
        // commentDetails[1].dimensionId and commentDetails[1].commentScore.
        for (int i = 0; i < comment.getCommentDetails().size(); i++) {
            UserCommentDetails commentDetails = comment.getCommentDetails().get(i);
            params.put("commentDetails[" + i + "].dimensionId", commentDetails.getDimensionId());
            params.put("commentDetails[" + i + "].commentScore", commentDetails.getCommentScore());
        }
        try {
            // The array is sized to the list, so an empty list still yields an attachments field
            // holding an empty array.
            File[] picPath = new File[fileList.size()];
            for (int k = 0; k < fileList.size(); k++) {
                // Appending k makes each copy's path differ from the others, even if
                // createFileName returns the same string for calls made close together.
                String cachePath = AppConstants.CACHE_DIR + ToastUtil.createFileName() + k;
                EncodeUtils.copyFile(fileList.get(k), cachePath);
                picPath[k] = new File(cachePath);
            }
            params.put("attachments", picPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.post("http://203.0.113.10:8080/medical/services/comment/addComment", params, handler);
    }

    /**
     * Sends the same fields as addComment plus the comment's id, with no attachments.
     */
    public void editComment(UserComment comment, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.setForceMultipartEntityContentType(true);
        params.setHttpEntityIsRepeatable(true);
        params.put("id", comment.getId());
        params.put("subjectId", comment.getSubjectId());
        params.put("objectId", comment.getObjectId());
        params.put("objectType", comment.getObjectType());
        params.put("commentContent", comment.getCommentContent());
        for (int i = 0; i < comment.getCommentDetails().size(); i++) {
            UserCommentDetails commentDetails = comment.getCommentDetails().get(i);
            params.put("commentDetails[" + i + "].dimensionId", commentDetails.getDimensionId());
            params.put("commentDetails[" + i + "].commentScore", commentDetails.getCommentScore());
            // Each detail also carries its own id under commentDetails[i].id, next to its
            // dimension and score.
            params.put("commentDetails[" + i + "].id", commentDetails.getId());
        }

        ApiClient.post("http://203.0.113.10:8080/medical/services/comment/editComment", params, handler);
    }

    public void getCommentById(int id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        ApiClient.post("http://203.0.113.10:8080/medical/services/comment/getCommentById", params, handler);
    }

    /**
     * A comment target is identified by the pair objectId and objectType, both sent as ints.
     */
    public void findCommentByObjectId(int objectId, int objectType, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("objectId", objectId);
        params.put("objectType", objectType);

        ApiClient.post("http://203.0.113.10:8080/medical/services/comment/findCommentByObjectId", params, handler);
    }

    public void findCommentBySubjectId(int subjectId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("subjectId", subjectId);

        ApiClient.post("http://203.0.113.10:8080/medical/services/comment/findCommentBySubjectId", params,
                handler);
    }

    /**
     * Uploads the file at picFile directly, without the cache copy that the other uploads make; id
     * goes out as 'guardId' and recognizeTime as 'createTime'.
     */
    public void uploadGuardImage(Integer id, String recognizeTime, String picFile,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.setForceMultipartEntityContentType(true);
        params.setHttpEntityIsRepeatable(true);
        params.put("guardId", id);
        params.put("createTime", recognizeTime);
        try {
            File picPath = new File(picFile);
            params.put("img", picPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ApiClient.post("http://203.0.113.10:8080/medical/services/securityGuard/uploadImg", params, handler);
    }

    /**
     * cost is forwarded as a string under 'amount', with no parsing or formatting.
     */
    public void rechargeAccount(int userId, String cost, int payMethod, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("amount", cost);
        params.put("payMethod", payMethod);
        ApiClient.post("http://203.0.113.10:8080/medical/services/account/recharge", params, handler);
    }

    public void getMyAccount(int userId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        ApiClient.post("http://203.0.113.10:8080/medical/services/account/getMyAccount", params, handler);
    }

    /**
     * Recharge and cost lists use the same paged form of userId, start and DEFAULT_LIMIT,
     * differing only in endpoint.
     */
    public void findMyRechargeList(int userId, int start, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("start", start);
        params.put("limit", DictConstants.DEFAULT_LIMIT);
        ApiClient.post("http://203.0.113.10:8080/medical/services/account/findMyRechargeList", params, handler);
    }

    public void findMyCostList(int userId, int start, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("start", start);
        params.put("limit", DictConstants.DEFAULT_LIMIT);
        ApiClient.post("http://203.0.113.10:8080/medical/services/account/findMyCostList", params, handler);
    }

    /**
     * Doctor and hospital favorites both use the key 'favoriteId'; only the endpoint tells them
     * apart.
     */
    public void addFavoriteDoctor(int userId, int doctorId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        params.put("userId", userId);
        params.put("favoriteId", doctorId);

        ApiClient
                .post("http://203.0.113.10:8080/medical/services/favorite/addFavoriteOfDoctor", params, handler);

    }

    public void addFavoriteHospital(int userId, int hospitalId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        params.put("userId", userId);
        params.put("favoriteId", hospitalId);

        ApiClient.post("http://203.0.113.10:8080/medical/services/favorite/addFavoriteOfHospital", params,
                handler);

    }

    /**
     * Unpaged; the two ByPage methods below send start and limit to separate doctor and hospital
     * endpoints.
     */
    public void findMyFavorite(int userId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        params.put("userId", userId);

        ApiClient.post("http://203.0.113.10:8080/medical/services/favorite/findMyFavorite", params, handler);
    }

    public void findMyFavoriteDoctorByPage(int userId, int start, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        params.put("userId", userId);
        params.put("start", start);
        params.put("limit", DictConstants.DEFAULT_LIMIT);

        ApiClient.post("http://203.0.113.10:8080/medical/services/favorite/findMyFavoriteOfDoctorByPage",
                params, handler);
    }

    public void findMyFavoriteHospitalByPage(int userId, int start, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        params.put("userId", userId);
        params.put("start", start);
        params.put("limit", DictConstants.DEFAULT_LIMIT);

        ApiClient.post("http://203.0.113.10:8080/medical/services/favorite/findMyFavoriteOfHospitalByPage",
                params, handler);
    }

    public void deleteFavorite(int id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        params.put("id", id);

        ApiClient.post("http://203.0.113.10:8080/medical/services/favorite/deleteFavorite", params, handler);
    }

    /**
     * Sends an empty parameter set, with no user or paging fields.
     */
    public void getAdvertisements(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ApiClient.post("http://203.0.113.10:8080/medical/services/advertisement/getAdvertisements", params,
                handler);
    }

    public void getAdvertisementById(int id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        params.put("id", id);

        ApiClient.post("http://203.0.113.10:8080/medical/services/advertisement/getAdvertisementById", params,
                handler);
    }

    /**
     * Keys here are lowercase 'userid', 'versioncode' and 'versionname' while 'viewTime' keeps
     * camel case; changing any spelling changes the field names sent.
     */
    public void addUserOpinion(int userId, String view, String versionCode, String versionName, String viewTime,
            String phone, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();

        params.put("userid", userId);
        params.put("view", view);
        params.put("versioncode", versionCode);
        params.put("versionname", versionName);
        params.put("viewTime", viewTime);
        params.put("phone", phone);

        ApiClient
                .post("http://203.0.113.10:8080/medical/services/useroption/addUserOpinion", params, handler);
    }
}
