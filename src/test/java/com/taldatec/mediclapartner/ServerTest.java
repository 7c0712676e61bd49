package com.taldatec.mediclapartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ns.mutiphotochoser.ChosePhotosActivity;
import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.request.UserInfoTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.main.MainActivity;
import com.taldatec.mediclapartner.widget.PhotoPickerDialog;
import com.taldatec.mobolibrary.net.TypeProvider;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import stubserver.MedicalServer;

/**
 * Runs the app against the backend replacement, started afresh on a free port for each test, and
 * drives its screens as the system and a user would. Every activity a test starts here is closed
 * after it, so no screen stays subscribed to EventBus for the next one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /** Seeded user with a verified identity (idNo), balance 500, patients, bookings, favourites. */
    protected static final String VERIFIED_PHONE = "13800000001";
    /** Seeded user without an identity. */
    protected static final String UNVERIFIED_PHONE = "13800000002";
    protected static final String PASSWORD = "123456";

    private static final List<ActivityController<?>> started = new ArrayList<>();

    protected MedicalServer server;

    @Before
    public void startServer() {
        server = MedicalServer.start(0);
        System.setProperty("medical.server", server.origin());
    }

    @After
    public void stopServer() throws Exception {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).close();
        }
        started.clear();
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
                idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through the API, as the login screen does, and keeps the user like it.
     */
    protected static UserInfo loginAs(String phone) {
        UserInfo user = reply(new UserInfoTypeProvider(),
                callback -> MedicalApi.getInstance().login(phone, PASSWORD, callback)).get(0);
        AppPreferences.getInstance().setPhone(phone);
        AppPreferences.getInstance().setPassword(PASSWORD);
        AppPreferences.getInstance().setUserInfo(user);
        AppPreferences.getInstance().setLogin(true);
        return user;
    }

    /** What the server replies to a request the test makes itself, read as the app reads it. */
    protected static <T> List<T> reply(TypeProvider<T> parser, Consumer<ApiCallback<T>> request) {
        final List<List<T>> replies = new ArrayList<>();
        request.accept(new ApiCallback<T>(RuntimeEnvironment.getApplication(), parser) {
            @Override
            public void onSuccess(List<T> result) {
                replies.add(result);
            }
        });
        waitUntil(() -> !replies.isEmpty());
        return replies.get(0);
    }

    /** The bytes the server (or any URL) serves. */
    protected static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Starts the activity the Intent resolves to, as the system would; it is closed after the test. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> build(Intent intent) {
        Class<T> type = (Class<T>) resolve(intent);
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent(intent)).setup();
        started.add(controller);
        idle();
        return controller;
    }

    protected static <T extends Activity> T start(Intent intent) {
        return ServerTest.<T>build(intent).get();
    }

    /** Starts the activity with the plain Intent its callers build (navigateTo). */
    protected static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static Class<?> resolve(Intent intent) {
        try {
            return Class.forName(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager())
                    .getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The Intent of the activity started last (null when none), taken off the list of started ones. */
    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static String nextName(Activity from) {
        Intent intent = next(from);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Starts the activity that the given one started last, which must be of the type. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = next(from);
        assertNotNull("nothing started", intent);
        assertEquals(type, resolve(intent));
        return start(intent);
    }

    /** Starts the MAIN/LAUNCHER activity through the package manager and lets its 2 s splash pass; returns
     * the Intent of the activity it opens. */
    protected static Intent splash() {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    /** Starts the app from its launcher and the activity its splash opens, which is returned. */
    protected static <T extends Activity> ActivityController<T> launch() {
        return build(splash());
    }

    /** Starts the app and selects a tab of its main screen (MainTab's ids), as a tap on it does. */
    protected static ActivityController<MainActivity> openTab(int tab) {
        ActivityController<MainActivity> main = launch();
        ((TabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        idle();
        return main;
    }

    /** The screen shown in R.id.root. */
    protected static Fragment top(FragmentActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.root);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first TextView under the view showing exactly the text (a shown one, if asked), or null. */
    protected static TextView withText(View view, String text, boolean shown) {
        if ((!shown || view.isShown()) && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text, shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown TextView of the activity's window showing exactly the text, or null. */
    protected static TextView shown(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text, true);
    }

    /** Taps the cell of a grid or list showing the name, and returns the cell or null when there is none. */
    protected static View tapCell(AdapterView<?> grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (withText(grid.getChildAt(i), name, false) != null) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the tile of the home grid showing the name. */
    protected static void tapTile(Activity main, String name) {
        assertNotNull(name, tapCell((AdapterView<?>) main.findViewById(R.id.main_grid_config), name));
    }

    /** Presses an item of the toolbar menu under the root. */
    protected static void menu(View root, int itemId) {
        ((Toolbar) root.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitToast(final String text) {
        waitUntil(() -> text.equals(toast()));
    }

    /** The popup window shown last, such as a picker. */
    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A wheel of a picker popup. */
    protected static NumberPicker wheel(PopupWindow picker, int index) {
        return (NumberPicker) ((ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(1)).getChildAt(2 * index);
    }

    /** Presses the confirm button of a picker popup. */
    protected static void confirm(PopupWindow picker) {
        ((ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(0)).getChildAt(1).performClick();
    }

    protected static RecyclerView list(View root, int id) {
        return ((EasyRecyclerView) root.findViewById(id)).getRecyclerView();
    }

    protected static RecyclerView list(Activity activity) {
        return list(activity.getWindow().getDecorView(), R.id.recyclerView);
    }

    protected static RecyclerArrayAdapter adapter(RecyclerView list) {
        return (RecyclerArrayAdapter) list.getAdapter();
    }

    /** The row at an adapter position, laid out on a screen tall enough for every row. */
    protected static View row(View root, int listId, int position) {
        RecyclerView list = list(root, listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View row(Activity activity, int position) {
        return row(activity.getWindow().getDecorView(), R.id.recyclerView, position);
    }

    /** The row of a list of bookings that shows the booking. */
    protected static View bookingRow(RecyclerView list, int id) {
        for (int i = 0; i < adapter(list).getCount(); i++) {
            if (((AppointmentRegistration) adapter(list).getItem(i)).getId() == id) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for booking " + id);
    }

    /** Puts a picture of stubs/server/files in the device's Pictures folder. */
    protected static File picture(String name) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File file = new File(pictures, name + ".png");
        Files.copy(new File("stubs/server/files/" + name + ".png").toPath(), file.toPath());
        return file;
    }

    /** The photo picker dialog the activity shows. */
    protected static PhotoPickerDialog photoPicker(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoPickerDialog && f.isAdded()) {
                return (PhotoPickerDialog) f;
            }
        }
        throw new AssertionError("no photo dialog");
    }

    /**
     * Takes the photo picker's "local" choice, which must open the chooser for up to limit photos, ticks
     * the first photo there and hands the chooser's result back.
     */
    protected static void choosePhoto(FragmentActivity activity, int limit) {
        photoPicker(activity).getDialog().findViewById(R.id.public_dialog_photo_tvlocal).performClick();
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(limit, request.getIntExtra(ChosePhotosActivity.EXTRA_PHOTO_LIMIT, 0));
        ChosePhotosActivity chooser = follow(activity, ChosePhotosActivity.class);
        ViewGroup content = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        ListView photos = (ListView) content.getChildAt(1);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        content.getChildAt(0).performClick();
        ShadowActivity chosen = shadowOf(chooser);
        shadowOf(activity).receiveResult(request, chosen.getResultCode(), chosen.getResultIntent());
        idle();
    }
}
