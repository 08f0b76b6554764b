/*
 * Robolectric tests of the main form against the ShopServer that Host starts, each test beginning
 * from a signed-in or freshly launched MainActivity. Tests edit the views directly, and Host.await
 * polls the stored rows from a background thread until the form's writes land; the row fields are
 * checked after that. The cases cover editing before sign-in finishes, a record kept across
 * recreation, location filling the coordinates once permission is granted, and the Next button's
 * check and handoff to the signature screen.
 */
package net.syrabex.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import net.syrabex.shop.activities.MainActivity;
import net.syrabex.shop.activities.fragment_signature;
import net.syrabex.shop.authentication.AuthenticationActivity;
import net.syrabex.shop.models.AutoShopkeeperData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormTest {

    @Test
    public void everyEditLandsInTheRow() {
        MainActivity main = Host.signedIn();
        type(main, R.id.activity_main_vehicle_id_edit_text, "V7");
        type(main, R.id.activity_main_vehicle_name_edit_text, "Loader");
        type(main, R.id.activity_main_hours_edit_text, "120");
        type(main, R.id.activity_main_miles_edit_text, "3400");
        type(main, R.id.activity_main_notes_edit_text, "Leaks oil");
        type(main, R.id.activity_main_fuel_edit_text, "Half");
        Host.click(main.findViewById(R.id.ok));
        Host.click(main.findViewById(R.id.needs_repair));
        Host.click(main.findViewById(R.id.activity_main_op_care_stds_check_box));
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(3);
        ((DatePicker) main.findViewById(R.id.datePicker)).updateDate(2020, 2, 5);

        // DatePicker months are zero-based, so updateDate(2020, 2, 5) is stored as 2020-3-5. The
        // test waits on these last two edits, the date and spinner position 3 stored as severity
        // 3, before it reads the row for all the earlier fields.
        Host.await(() -> "2020-3-5".equals(Host.rows().get(0).getUserDate())
                && Host.rows().get(0).getSeverityLevel() == 3);
        AutoShopkeeperData row = Host.rows().get(0);
        assertEquals("V7", row.getVehicle_ID());
        assertEquals("Loader", row.getVehicleName());
        assertEquals("120", row.getHourReading());
        assertEquals("3400", row.getMileageReading());
        assertEquals("Leaks oil", row.getNotes());
        assertEquals("Half", row.getFuelAmount());
        assertEquals("2", row.getVehicleStatus());
        // One click of the op-care box gives -1 here, and the second click below gives 0.
        assertEquals(-1, row.getOpCareStds());

        Host.click(main.findViewById(R.id.activity_main_op_care_stds_check_box));
        Host.await(() -> Host.rows().get(0).getOpCareStds() == 0);
    }

    @Test
    public void editsMadeBeforeSignInFinishesAreKept() {
        // The name is typed while sign-in is still pending, and a row is only expected once the
        // login has gone through.
        MainActivity main = Host.startApp();
        type(main, R.id.activity_main_vehicle_name_edit_text, "Loader");
        // Host.next asserts that the app opened AuthenticationActivity and builds that screen from
        // the intent before logging in.
        Host.logIn(Host.next(main, AuthenticationActivity.class), Host.EMAIL, Host.PASSWORD);
        Host.await(() -> Host.rows().size() == 1);

        DatePicker picker = main.findViewById(R.id.datePicker);
        AutoShopkeeperData row = Host.rows().get(0);
        assertEquals("Loader", row.getVehicleName());
        // The expected date is built the same way as the stored one: year, one-based month and day
        // joined by dashes, with no zero padding.
        assertEquals(picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth(), row.getUserDate());
        // The row records the signed-in email in its entered-by field.
        assertEquals(Host.EMAIL, row.getEnteredBy());
    }

    @Test
    public void aRecreatedFormKeepsItsRecord() {
        MainActivity main = Host.signedIn();
        ((DatePicker) main.findViewById(R.id.datePicker)).updateDate(2020, 2, 5);
        Bundle state = new Bundle();
        getInstrumentation().callActivityOnSaveInstanceState(main, state);

        // The saved state is fed into a new MainActivity built from the same intent, as happens on
        // rotation.
        MainActivity rotated = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        type(rotated, R.id.activity_main_notes_edit_text, "Leaks oil");
        Host.await(() -> "Leaks oil".equals(Host.rows().get(0).getNotes()));
        assertEquals("2020-3-5", Host.rows().get(0).getUserDate());
        // Still one row: the recreated form keeps editing the same record instead of adding
        // another.
        assertEquals(1, Host.rows().size());
    }

    @Test
    public void grantedLocationFillsTheCoordinates() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(45.5);
        location.setLongitude(-73.25);
        location.setTime(1000);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and given a last known fix before the form is built, so the
        // fix is already there when the form reads it.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        MainActivity main = Host.signedIn();

        // The permission is granted in the shadow first, then the result is delivered by hand with
        // request code 2, as the system does after the user accepts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The fields show the doubles while the row keeps floats; 45.5 and -73.25 are exact in
        // binary, so the float == checks below can hold.
        assertEquals("45.5", text(main, R.id.activity_main_latitude_edit_text));
        assertEquals("-73.25", text(main, R.id.activity_main_longitude_edit_text));
        Host.await(() -> Host.rows().get(0).getLatitude() == 45.5f && Host.rows().get(0).getLongitude() == -73.25f);
    }

    @Test
    public void nextOpensTheSignatureScreenWithTheRecord() {
        MainActivity main = Host.signedIn();
        type(main, R.id.activity_main_latitude_edit_text, "12.5");
        type(main, R.id.activity_main_longitude_edit_text, "-3.75");
        // Next is found by its shown text.
        Host.click(Host.withText(main, "Next"));

        // nextScreen passes over component-less intents such as permission requests.
        Intent signature = Host.nextScreen(main);
        assertEquals(fragment_signature.class.getName(), signature.getComponent().getClassName());
        // The record travels as a parcelable extra keyed by AutoShopkeeper's class name and
        // carries the typed coordinates.
        AutoShopkeeperData record = signature.getParcelableExtra(AutoShopkeeper.class.getName());
        assertEquals(Host.rows().get(0).getID(), record.getID());
        assertEquals(12.5f, record.getLatitude(), 0f);
        assertEquals(-3.75f, record.getLongitude(), 0f);
    }

    @Test
    public void nextWithNoCoordinatesStaysOnTheForm() {
        MainActivity main = Host.signedIn();
        type(main, R.id.activity_main_longitude_edit_text, "-3.75");
        Host.click(Host.withText(main, "Next"));
        // With only the longitude filled in, no screen is started and a toast asks for numeric
        // coordinates.
        assertNull(Host.nextScreen(main));
        assertEquals("Enter numeric coordinates", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the text on the view directly, without key events.
     */
    static void type(MainActivity main, int id, String text) {
        ((TextView) main.findViewById(id)).setText(text);
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
