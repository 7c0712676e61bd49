/*
 * Sends real requests to the stub server and records which ApiCallback hook each reply reaches,
 * and how the shared EmptyLayout ends up. Four cases are covered: a list of hospitals, a user with
 * no bookings to pay, a login with the wrong password, and a reply the hospital parser can't read.
 * Each test waits on done() while the main looper idles, then reads the recorded fields.
 */
package com.taldatec.mediclapartner.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.request.HospitalTypeProvider;
import com.taldatec.mediclapartner.db.request.UserInfoTypeProvider;
import com.taldatec.mobolibrary.model.Errorinfo;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Replies from the server reach the hook that fits them: a list, an empty list, a refusal, or a
 * reply that can't be read.
 */
public class ApiCallbackTest extends ServerTest {

    /**
     * Keeps whatever each hook received so a test can assert on it after waiting. onEmpty and
     * onFailure call super, so the base class still updates the layout the tests inspect.
     */
    static class Recorder<T> extends ApiCallback<T> {
        List<T> success;
        List<T> empty;
        Errorinfo failure;

        /**
         * The layout may be null, as in the unreadable-reply test, where only the failure message
         * matters.
         */
        Recorder(EmptyLayout layout, ResultParser parser) {
            super(RuntimeEnvironment.getApplication(), layout, parser);
        }

        /**
         * Does not call super; it only stores the list.
         */
        @Override
        public void onSuccess(List<T> result) {
            success = result;
        }

        @Override
        public void onEmpty(List<T> result) {
            super.onEmpty(result);
            empty = result;
        }

        @Override
        public void onFailure(Errorinfo errorinfo) {
            super.onFailure(errorinfo);
            failure = errorinfo;
        }

        /**
         * Looks only at success and failure, never at empty. In the empty-list test the empty
         * field is read after the wait and does not end it.
         */
        boolean done() {
            return success != null || failure != null;
        }
    }

    /**
     * One EmptyLayout per test instance, created without attributes, whose visibility and error
     * type show what the base callback did.
     */
    private final EmptyLayout layout = new EmptyLayout(RuntimeEnvironment.getApplication(), null);

    @Test
    public void aListGoesToOnSuccessAndHidesTheEmptyLayout() {
        final Recorder<Hospital> callback = new Recorder<>(layout, new HospitalTypeProvider());
        MedicalApi.getInstance().findHospitalByPage(0, callback);
        waitUntil(callback::done);
        // More than one hospital proves a real list arrived rather than a single item.
        assertTrue(callback.success.size() > 1);
        assertNotNull(callback.success.get(0).getName());
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void anEmptyListGoesToOnEmptyAndShowsNoData() {
        // The unverified seed user has no bookings waiting for payment, so the reply is an empty
        // list.
        UserInfo user = loginAs(UNVERIFIED_PHONE);
        final Recorder<AppointmentRegistration> callback = new Recorder<>(layout, new AppointmentRegistrationTypeProvider());
        MedicalApi.getInstance().findMyRegistrationToPay(user.getId(), 0, callback);
        waitUntil(callback::done);
        assertEquals(0, callback.empty.size());
        // The empty hook leaves the layout in its no-data state.
        assertEquals(EmptyLayout.NODATA, layout.getErrorType());
    }

    @Test
    public void aRefusalCarriesTheServersReason() {
        final Recorder<UserInfo> callback = new Recorder<>(layout, new UserInfoTypeProvider());
        MedicalApi.getInstance().login(VERIFIED_PHONE, "wrong", callback);
        waitUntil(callback::done);
        assertNotNull(callback.failure.getErrorMsg());
        // A refusal shows the network-error state, not no-data.
        assertEquals(EmptyLayout.NETWORK_ERROR, layout.getErrorType());
    }

    @Test
    public void anUnreadableReplyIsAFailure() {
        final Recorder<Hospital> callback = new Recorder<>(null, new HospitalTypeProvider());
        // Posts straight through ApiClient instead of MedicalApi, so the reply comes from this
        // address rather than the stub server's origin.
        ApiClient.post("http://203.0.113.10:8080/medical/services/hospitalModule/getHospitalModules?hospitalId=2",
                new RequestParams(), callback);
        waitUntil(callback::done);
        // Whatever comes back can't be read as hospitals, and the callback reports it as a failure
        // with this fixed message.
        assertEquals("数据解析失败", callback.failure.getErrorMsg());
    }
}
