/*
 * A one-shot scanner screen. onCreate makes this activity the reader view's listener, turns
 * decoding on with the back camera, and asks for camera permission when it is not yet granted.
 * onResume and onPause start and stop the camera to match the activity's visibility. The first
 * decoded text becomes the activity's result.
 */
package net.syrabex.shop.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import net.syrabex.shop.R;

/**
 * Scans one QR code with the back camera and returns its text under "Vehicle_ID".
 */
public class qrview extends AppCompatActivity implements QRCodeReaderView.OnQRCodeReadListener {

    private static final int REQUEST_CODE_CAMERA = 3;

    private QRCodeReaderView qrCodeReaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrview);
        qrCodeReaderView = findViewById(R.id.qr_code_reader_view);
        qrCodeReaderView.setOnQRCodeReadListener(this);
        qrCodeReaderView.setQRDecodingEnabled(true);
        qrCodeReaderView.setBackCamera();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopCamera in onPause, so the camera is held only while the activity is in
        // the foreground.
        qrCodeReaderView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        qrCodeReaderView.stopCamera();
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // Only the first code counts.
        qrCodeReaderView.setQRDecodingEnabled(false);
        // The caller reads the text from the Vehicle_ID extra of the result intent, and finish
        // delivers RESULT_OK to it.
        setResult(RESULT_OK, new Intent().putExtra("Vehicle_ID", text));
        finish();
    }
}
