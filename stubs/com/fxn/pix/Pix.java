/*
 * Stand-in for the Pix image picker (com.fxn.pix), which no registry serves. start() asks for the
 * camera and storage permissions with request code 9921 where they are missing; else this plain
 * picker answers, under IMAGE_RESULTS, the paths of up to the given count of image files in the
 * device's pictures folder, by name.
 */
package com.fxn.pix;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Pix extends Activity {

    public static final String IMAGE_RESULTS = "image_results";
    private static final String SELECTION_COUNT = "selection_count";
    private static final int PERMISSION_REQUEST_CODE = 9921;
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void start(Activity context, int requestCode, int selectionCount) {
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, PERMISSIONS, PERMISSION_REQUEST_CODE);
                return;
            }
        }
        context.startActivityForResult(new Intent(context, Pix.class)
                .putExtra(SELECTION_COUNT, selectionCount), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int count = getIntent().getIntExtra(SELECTION_COUNT, 1);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        ArrayList<String> paths = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (paths.size() < count && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(IMAGE_RESULTS, paths));
        finish();
    }
}
