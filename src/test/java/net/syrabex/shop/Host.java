package net.syrabex.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.syrabex.shop.activities.MainActivity;
import net.syrabex.shop.authentication.AuthenticationActivity;
import net.syrabex.shop.models.AutoShopkeeperData;
import net.syrabex.shop.networking.ServiceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stub server the app is pointed at, and the user's steps.
 */
public final class Host {

    public static final String EMAIL = "inspector@shop.example";
    public static final String PASSWORD = "secret";
    public static final String NAME = "Inspector";
    public static final ShopServer SERVER = startServer();
    /** One background thread for the tests' reads, polled many times a second. */
    private static final ExecutorService DATABASE_READS = Executors.newSingleThreadExecutor();

    private Host() {
    }

    private static ShopServer startServer() {
        try {
            ShopServer server = new ShopServer(0, EMAIL + ":" + PASSWORD + ":" + NAME);
            System.setProperty(ServiceManager.BASE_URL_SETTING, server.getBaseUrl());
            return server;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's client, once it is pointed at the stub server. */
    public static ServiceManager serviceManager() {
        return ServiceManager.getInstance();
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not reached");
    }

    /** The record rows, read off the main thread as Room requires. */
    public static List<AutoShopkeeperData> rows() {
        try {
            return DATABASE_READS.submit(() -> AutoShopkeeper.getInstance()
                    .getAutoShopkeeperDatabase().autoShopkeeperDao().getAllAutoShopkeeperData()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows the stub server stored in a table whose given column holds the given value. */
    public static List<JsonObject> serverRows(String table, String column, String value) {
        return SERVER.rows(table).stream()
                .filter(row -> row.has(column) && row.get(column).getAsString().equals(value))
                .collect(Collectors.toList());
    }

    /** The launcher activity, started from the launcher intent as the device does. */
    public static MainActivity startApp() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** The next screen the activity started; the system's permission dialogs are passed over. */
    public static Intent nextScreen(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Starts the next screen the given activity started, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextScreen(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void logIn(AuthenticationActivity login, String email, String password) {
        ((TextView) login.findViewById(R.id.activity_authentication_username_edit_text)).setText(email);
        ((TextView) login.findViewById(R.id.activity_authentication_password_edit_text)).setText(password);
        click(login.findViewById(R.id.activity_authentication_login_button));
    }

    /** Signs in from the app's first start; answers the form once its record row is stored. */
    public static MainActivity signedIn() {
        MainActivity main = startApp();
        AuthenticationActivity login = next(main, AuthenticationActivity.class);
        logIn(login, EMAIL, PASSWORD);
        await(() -> rows().size() == 1);
        return main;
    }

    /** The view that shows the given text, such as a button with no id. */
    public static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** A tap; the main looper then runs what it posted, as ButterKnife's debouncing needs. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
