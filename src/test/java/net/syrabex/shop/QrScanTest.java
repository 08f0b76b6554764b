/*
 * Drives the vehicle QR scan end to end under Robolectric. The test signs in, and scan() taps the
 * form's scan button and builds the scanner screen from the intent the form fired. It then feeds
 * the reader one camera frame that frame() paints from a real QR code. The scanner's result is
 * handed back to the form by hand, so the test can check both the form fields and the stored
 * record. A second scan checks that a later code leaves the filled fields unchanged.
 */
package net.syrabex.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Proxy;

import net.syrabex.shop.activities.MainActivity;
import net.syrabex.shop.activities.qrview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Test
    public void scannedCodeFillsVehicleIdAndName() throws Exception {
        MainActivity main = Host.signedIn();
        // The code "id:V12,name:Truck,x:y" carries an extra x:y pair, so reading it must tolerate
        // keys it does not use.
        assertEquals(Activity.RESULT_OK, scan(main, "id:V12,name:Truck,x:y"));
        assertEquals("V12", FormTest.text(main, R.id.activity_main_vehicle_id_edit_text));
        assertEquals("Truck", FormTest.text(main, R.id.activity_main_vehicle_name_edit_text));
        // The stored record may lag the text fields, so this waits until row 0 holds both values.
        Host.await(() -> "Truck".equals(Host.rows().get(0).getVehicleName())
                && "V12".equals(Host.rows().get(0).getVehicle_ID()));

        // The second scan's result code is not checked; only that the fields keep V12 and Truck.
        scan(main, "id:V99,name:Van");
        assertEquals("V12", FormTest.text(main, R.id.activity_main_vehicle_id_edit_text));
        assertEquals("Truck", FormTest.text(main, R.id.activity_main_vehicle_name_edit_text));
    }

    /** Taps scan, shows the code to the camera of the screen that opens, and hands its result back. */
    private static int scan(MainActivity main, String code) throws Exception {
        // Camera permission, the camera feature and a back-facing camera with id 0 are registered
        // on every call, before the tap, so the scanner finds a camera to open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        Host.click(Host.withText(main, "Scan QR code"));
        // This intent is used both to build the scanner and, below, to match its result to the
        // form's request.
        Intent scanIntent = Host.nextScreen(main);
        qrview scanner = Robolectric.buildActivity(qrview.class, scanIntent).setup().get();
        QRCodeReaderView reader = scanner.findViewById(R.id.qr_code_reader_view);

        // The device's part: the preview surface comes up, and the camera sends a frame.
        SurfaceHolder fake = reader.getHolder();
        Surface surface = new Surface(new SurfaceTexture(false));
        // The proxy answers getSurface with a Surface backed by a SurfaceTexture and passes every
        // other call to the view's own holder.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) ->
                        method.getName().equals("getSurface") ? surface : method.invoke(fake, args));
        reader.surfaceCreated(holder);
        reader.surfaceChanged(holder, 0, reader.getWidth(), reader.getHeight());
        // 640x480 is the preview size the camera offers.
        reader.onPreviewFrame(frame(code, 640, 480), null);

        // Decoding ends with the scanner finishing, so its result code and intent are read only
        // after that.
        Host.await(scanner::isFinishing);
        shadowOf(main).receiveResult(scanIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return shadowOf(scanner).getResultCode();
    }

    /** A preview frame (NV21) in which the camera sees the QR code. */
    private static byte[] frame(String code, int width, int height) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, width, height);
        // NV21 holds a full-size luma plane followed by interleaved chroma at quarter resolution,
        // so 640x480 needs 307200 + 153600 = 460800 bytes; the chroma bytes stay 0.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only luma is written: a set module becomes 0 (dark) and an unset one 255
                // (light), so the frame shows a black-on-white code.
                frame[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }
}
