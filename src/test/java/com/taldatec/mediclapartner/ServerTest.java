package com.taldatec.mediclapartner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.request.UserInfoTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.MedicalServer;

/**
 * Runs the app against the backend replacement, started afresh on a free port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /** Seeded user with a verified identity (idNo), balance 500, patients, bookings, favourites. */
    protected static final String VERIFIED_PHONE = "13800000001";
    /** Seeded user without an identity. */
    protected static final String UNVERIFIED_PHONE = "13800000002";
    protected static final String PASSWORD = "123456";

    protected MedicalServer server;

    @Before
    public void startServer() {
        server = MedicalServer.start(0);
        System.setProperty("medical.server", server.origin());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        System.clearProperty("medical.server");
        // screens of this test stay subscribed to the app's event bus: the next test starts with a new one
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }

    /**
     * Idles the main looper until the condition holds, while replies arrive from the server.
     */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through the API, as the login screen does, and keeps the user like it.
     */
    protected static UserInfo loginAs(String phone) {
        final UserInfo[] user = new UserInfo[1];
        MedicalApi.getInstance().login(phone, PASSWORD, new ApiCallback<UserInfo>(RuntimeEnvironment.getApplication(),
                new UserInfoTypeProvider()) {
            @Override
            public void onSuccess(List<UserInfo> result) {
                user[0] = result.get(0);
            }
        });
        waitUntil(() -> user[0] != null);
        AppPreferences.getInstance().setPhone(phone);
        AppPreferences.getInstance().setPassword(PASSWORD);
        AppPreferences.getInstance().setUserInfo(user[0]);
        AppPreferences.getInstance().setLogin(true);
        return user[0];
    }
}
