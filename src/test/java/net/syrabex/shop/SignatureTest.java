/*
 * Covers the signature screen that the signed-in form's Next opens. Drawing on the pad enables
 * Clear and Sign. Sign uploads the record, then each picked image as an attachment carrying the
 * same signature. Images are picked by running the picker activity the screen fires and passing
 * its result back, with JPEGs written to the pictures folder beforehand. Outcomes are read from
 * the server's tables and from a success or error dialog found by its class-name tag. One test
 * round-trips the record model through a Parcel.
 */
package net.syrabex.shop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fxn.pix.Pix;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;

import net.syrabex.shop.activities.MainActivity;
import net.syrabex.shop.activities.fragment_signature;
import net.syrabex.shop.authentication.Constants;
import net.syrabex.shop.dialogs.ErrorDialog;
import net.syrabex.shop.dialogs.SuccessDialog;
import net.syrabex.shop.models.AutoShopkeeperData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Bitmap encode and decode real images, which picture() and
 * assertSize() rely on for the 40x30 and 64x48 sizes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {

    private static final String RECORDS = "tblMaintenancePosting_Temp";
    private static final String ATTACHMENTS = "tblMaintenancePosting_Attachments_Temp";

    @Test
    public void drawingEnablesClearAndSignAndClearEmptiesThePad() {
        fragment_signature screen = signatureScreen();
        SignaturePad pad = screen.findViewById(R.id.signature_pad);
        View clear = screen.findViewById(R.id.fragment_clear_signature_button);
        View sign = screen.findViewById(R.id.sign_button);
        // Sign starts disabled while the pad is empty.
        assertFalse(sign.isEnabled());

        draw(pad);
        assertTrue(clear.isEnabled());
        assertTrue(sign.isEnabled());
        assertFalse(pad.isEmpty());

        // Clear must empty the pad and disable both buttons again.
        Host.click(clear);
        assertTrue(pad.isEmpty());
        assertFalse(clear.isEnabled());
        assertFalse(sign.isEnabled());
    }

    @Test
    public void signUploadsTheRecordThenEachPickedImageWithTheSignature() throws Exception {
        picture("a.jpg", 40, 30);
        picture("b.jpg", 64, 48);
        fragment_signature screen = signatureScreen();

        // Without the permissions the picker only asks for them and returns, so no screen opens
        // yet.
        Host.click(Host.withText(screen, "Add images"));
        assertNull(Host.nextScreen(screen));
        grantPickerPermissions();
        // 9921 is the picker's permission request code; answering it once the permissions are
        // granted makes the screen open the picker.
        screen.onRequestPermissionsResult(9921, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The picker returns both files, sorted by name, so two image views appear.
        receivePick(screen);
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.imageScrollView)).getChildCount());

        String id = sign(screen);
        // Waits for both attachments, which are sent after the record.
        Host.await(() -> attachments(id).size() == 2);
        JsonObject record = record(id);
        assertEquals(Host.EMAIL, record.get("EnteredBy").getAsString());
        // The record carries the latitude typed in signatureScreen().
        assertEquals("12.5", record.get("Latitude").getAsString());
        // The images go up side by side, so they may arrive in either order.
        List<JsonObject> attachments = attachments(id);
        attachments.sort(Comparator.comparing(row -> row.get("AttachmentName").getAsString()));
        assertEquals("a.jpg", attachments.get(0).get("AttachmentName").getAsString());
        assertEquals("b.jpg", attachments.get(1).get("AttachmentName").getAsString());
        // Both attachments must carry identical signature values.
        assertEquals(attachments.get(0).get("Signature"), attachments.get(1).get("Signature"));
        // The dimensions match the source files, so images are sent at their original size.
        assertSize(attachments.get(0), 40, 30);
        assertSize(attachments.get(1), 64, 48);
        // Exactly one Signature_ file is expected in the app's files folder, shared by both
        // uploads.
        assertEquals(1, screen.getFilesDir().list((dir, name) -> name.startsWith("Signature_")).length);
        closes(screen, SuccessDialog.class, R.id.success_ok_button);
    }

    @Test
    public void anUnreadableImageIsReportedAndTheUploadEnds() throws Exception {
        // Three bytes under a .jpg name: the picker lists the file, but it cannot be decoded as an
        // image.
        Files.write(new File(pictures(), "broken.jpg").toPath(), new byte[]{1, 2, 3});
        fragment_signature screen = signatureScreen();
        // Granted first, so the tap opens the picker directly.
        grantPickerPermissions();
        Host.click(Host.withText(screen, "Add images"));
        receivePick(screen);
        // Counting toasts before signing lets the check below see exactly one new toast.
        int toasts = ShadowToast.shownToastCount();

        String id = sign(screen);
        // Waits until the latest dialog is hidden, which the test takes as the end of the upload.
        Host.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The record still goes up even though the image fails.
        assertEquals(Host.EMAIL, record(id).get("EnteredBy").getAsString());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Could not read image broken.jpg", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoImagesTheRecordAloneIsSent() {
        fragment_signature screen = signatureScreen();
        String id = sign(screen);
        Host.await(() -> screen.getSupportFragmentManager().findFragmentByTag(SuccessDialog.class.getName()) != null);
        assertEquals(Host.EMAIL, record(id).get("EnteredBy").getAsString());
        assertEquals(0, attachments(id).size());
    }

    @Test
    public void refusedRecordShowsTheErrorDialog() {
        fragment_signature screen = signatureScreen();
        // Set after sign-in, so only the upload uses the refused token.
        Constants.setAuthToken("expired");
        String id = sign(screen);
        closes(screen, ErrorDialog.class, R.id.error_ok_button);
        // The refused record must not reach the server.
        assertEquals(0, Host.serverRows(RECORDS, "ID", id).size());
    }

    @Test
    public void parcelKeepsTheSignedInUserAndCompany() {
        AutoShopkeeperData data = new AutoShopkeeperData();
        data.setID("7");
        data.setEnteredBy(Host.EMAIL);
        data.setCompany_ID(4);
        data.setVehicleName("Truck");
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Reading must start at the beginning of the parcel, where writing began.
        parcel.setDataPosition(0);
        AutoShopkeeperData copy = AutoShopkeeperData.CREATOR.createFromParcel(parcel);
        assertEquals(Host.EMAIL, copy.getEnteredBy());
        assertEquals(4, copy.getCompany_ID());
        assertEquals("Truck", copy.getVehicleName());
    }

    /** Signed in, the form's Next with numeric coordinates opens the signature screen. */
    private static fragment_signature signatureScreen() {
        MainActivity main = Host.signedIn();
        // Latitude 12.5 is checked later on the uploaded record.
        FormTest.type(main, R.id.activity_main_latitude_edit_text, "12.5");
        FormTest.type(main, R.id.activity_main_longitude_edit_text, "-3.75");
        Host.click(Host.withText(main, "Next"));
        return Host.next(main, fragment_signature.class);
    }

    /** Draws a stroke and taps Sign; answers the record's ID. */
    private static String sign(fragment_signature screen) {
        draw(screen.findViewById(R.id.signature_pad));
        Host.click(screen.findViewById(R.id.sign_button));
        // Row 0 is the record the signed-in form created, and the upload uses its ID.
        return Host.rows().get(0).getID();
    }

    private static void draw(SignaturePad pad) {
        long start = SystemClock.uptimeMillis();
        // Four points: DOWN at the first, UP at the last, MOVE between, timed 0, 20, 40 and 60 ms
        // after one shared down time.
        int[][] stroke = {{10, 10}, {40, 30}, {80, 45}, {120, 50}};
        for (int i = 0; i < stroke.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, action, stroke[i][0], stroke[i][1], 0));
        }
    }

    private static void closes(fragment_signature screen, Class<? extends DialogFragment> type, int okButton) {
        // Dialogs are looked up by a tag equal to their class name.
        Host.await(() -> screen.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(type.getName());
        Host.click(dialog.getView().findViewById(okButton));
        // Runs the pending fragment transactions so the dismissal applies before the check.
        screen.getSupportFragmentManager().executePendingTransactions();
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    private static JsonObject record(String id) {
        // Waits until the server has the row, then reads it.
        Host.await(() -> !Host.serverRows(RECORDS, "ID", id).isEmpty());
        return Host.serverRows(RECORDS, "ID", id).get(0);
    }

    private static List<JsonObject> attachments(String id) {
        return Host.serverRows(ATTACHMENTS, "MaintenancePosting_Temp_ID", id);
    }

    private static void assertSize(JsonObject attachment, int width, int height) {
        // Attachment holds Base64 image data; decoding it to a Bitmap gives the uploaded
        // dimensions.
        byte[] image = Base64.decode(attachment.get("Attachment").getAsString(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    private static void grantPickerPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the picker the screen opened and hands its answer back to the screen. */
    private static void receivePick(fragment_signature screen) {
        Intent pick = Host.nextScreen(screen);
        // The picker sets its result and finishes in onCreate, so the result is ready right after
        // setup().
        Pix picker = Robolectric.buildActivity(Pix.class, pick).setup().get();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static File pictures() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder is created if missing; the picker lists this same folder.
        pictures.mkdirs();
        return pictures;
    }

    private static void picture(String name, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(pictures(), name))) {
            // The pixel content does not matter; only the file's name and dimensions are checked
            // later.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
