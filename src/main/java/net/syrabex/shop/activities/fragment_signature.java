/*
 * Lets the user draw a signature, pick images to preview, and upload a record, the signature and
 * the images through ServiceManager. onCreate reads the record passed in the starting Intent, sets
 * up a progress dialog that cannot be cancelled, and sets the pad's enable rules; the image picker
 * fills selectedImages through onActivityResult. Pressing Sign saves the signature as a JPEG file,
 * stores it Base64-encoded in encodedSignatureImage and calls insertRow. insertRow uploads the
 * record and, once the service emits, calls insertSignature, which sends one ImageData per picked
 * image. The signature must be encoded before insertRow runs, because insertSignature reads it.
 */
package net.syrabex.shop.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fxn.pix.Pix;
import com.github.gcacace.signaturepad.views.SignaturePad;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import net.syrabex.shop.AutoShopkeeper;
import net.syrabex.shop.R;
import net.syrabex.shop.database.AutoShopkeeperDao;
import net.syrabex.shop.dialogs.ErrorDialog;
import net.syrabex.shop.dialogs.SuccessDialog;
import net.syrabex.shop.models.AutoShopkeeperData;
import net.syrabex.shop.models.ImageData;
import net.syrabex.shop.networking.ServiceManager;

public class fragment_signature extends AppCompatActivity implements SuccessDialog.DialogListener {

    /**
     * Request code passed to Pix by buttonClick and by the permission handler, and matched in
     * onActivityResult to recognise a returned pick.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private static final int REQUEST_CODE_TAKE_PICTURE = 2;

    @BindView(R.id.signature_image_view)
    ImageView signatureImageView;
    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;
    @BindView(R.id.fragment_clear_signature_button)
    Button clearSignatureButton;
    @BindView(R.id.sign_button)
    Button submitSignatureButton;
    private ProgressDialog progressDialog;

    /**
     * Base64 JPEG and file name of a picked image, overwritten on every loop pass in
     * onActivityResult, so after a pick they hold the last image in the list.
     */
    private String encodedImage;
    private String encodedImageName;
    /**
     * Paths from the latest non-empty pick; null until one returns, and insertSignature treats
     * null as having no attachments and reports success after the record alone.
     */
    private ArrayList<String> selectedImages;

    /**
     * Base64 of the signature at JPEG quality 100, set by onSignButtonClick before insertRow and
     * copied into every ImageData.
     */
    private String encodedSignatureImage;
    /**
     * Record taken from the Intent; insertRow uploads it, and its getID() links each uploaded
     * image to it.
     */
    private AutoShopkeeperData autoShopkeeperData;
    private AutoShopkeeperDao autoShopkeeperDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_signature);
        ButterKnife.bind(this);

        // The extra is keyed by AutoShopkeeper's class name, so the starting Intent must use that
        // same key; without such an extra the field stays null.
        if (getIntent() != null) {
            autoShopkeeperData = getIntent().getParcelableExtra(AutoShopkeeper.class.getName());
        }

        // Cannot be dismissed by back or by touches outside it, so it stays up until an upload
        // callback dismisses it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage("Please wait..");

        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        imageView.setLayoutParams(layoutParams);

        // Sign starts disabled until a stroke ends; the listener below then enables Clear when
        // drawing begins, enables Sign when a stroke ends, and disables both when the pad is
        // cleared.
        submitSignatureButton.setEnabled(false);

        mSignaturePad = findViewById(R.id.signature_pad);
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                clearSignatureButton.setEnabled(true);
            }

            @Override
            public void onSigned() {
                submitSignatureButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                clearSignatureButton.setEnabled(false);
                submitSignatureButton.setEnabled(false);
            }
        });
    }

    @OnClick(R.id.fragment_clear_signature_button)
    public void onClearButtonClick() {
        mSignaturePad.clear();
    }

    public void buttonClick(View view) {
        // Opens the Pix picker under REQUEST_CODE_PICK_IMAGE; its result comes back through
        // onActivityResult.
        Pix.start(fragment_signature.this, REQUEST_CODE_PICK_IMAGE, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the pick code is handled; cancelled picks and other codes
        // leave selectedImages and the previews unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                ArrayList<String> returnValue = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
                // An empty or missing list keeps the previous selection, so a later upload still
                // sends the earlier images.
                if (returnValue != null && returnValue.size() > 0) {
                    selectedImages = returnValue;
                    Iterator<String> imageIterator = returnValue.iterator();
                    LinearLayout linearLayout = findViewById(R.id.imageScrollView);
                    // Previews from any earlier pick are removed, so the strip shows only the
                    // current selection.
                    linearLayout.removeAllViews();
                    while (imageIterator.hasNext()) {
                        String path = imageIterator.next();
                        File imgFile = new File(path);

                        // If a file cannot be decoded, bitmap is null and compress throws; that
                        // image gets no preview, the user is told, and the loop goes on.
                        try {
                            // Downsampled preview of the picked image
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The decoder samples by powers of two, so 10 acts as 8: a 4000x3000
                            // photo decodes to 500x375, which keeps preview memory small.
                            options.inSampleSize = 10;
                            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte[] byteArray = baos.toByteArray();

                            // This encoding comes from the reduced bitmap, while insertSignature
                            // decodes each file again at full size for the upload.
                            encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                            encodedImageName = imgFile.getName();

                            ImageView iv = new ImageView(this);
                            iv.setImageBitmap(bitmap);
                            // Each thumbnail is fixed at 300 by 300 pixels inside the strip.
                            iv.setLayoutParams(new ViewGroup.LayoutParams(300, 300));
                            iv.setMaxHeight(600);
                            iv.setMaxWidth(600);
                            linearLayout.addView(iv);

                        } catch (Exception e) {
                            Toast.makeText(this, "Could not read image " + imgFile.getName(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 9921 is handled: a grant opens the picker as buttonClick does, and
            // a denial or an empty result shows a toast; other codes are ignored.
            case 9921: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Pix.start(fragment_signature.this, REQUEST_CODE_PICK_IMAGE, 10);
                } else {
                    Toast.makeText(this, "Approve permissions to open Pix ImagePicker", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }


    private void updateAutoShopkeeperInDb() {
        // Runs the DAO update on the io scheduler and observes on the main thread; subscribe() is
        // given no callbacks, so completion is not reported anywhere.
        Completable.fromAction(new Action() {
                                   @Override
                                   public void run() throws Exception {
                                       autoShopkeeperDao.updateAutoShopkeeperData(autoShopkeeperData);
                                   }
                               }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @OnClick(R.id.sign_button)
    public void onSignButtonClick() {

        String root = this.getFilesDir().toString();
        // The file goes to the app's private files directory with a millisecond timestamp in its
        // name, so each press writes a new file instead of replacing the last one.
        File signatureFile = new File(root, "Signature_" + System.currentTimeMillis() + ".jpg");

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(signatureFile);
            Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
            // The saved file uses quality 85, while the copy below is compressed again at 100 from
            // the same bitmap, so the stored file and the uploaded data differ.
            signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.flush();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] byteArray = baos.toByteArray();

            // Must be set before insertRow, because insertSignature reads it once the record
            // upload emits.
            encodedSignatureImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

            // Reached only if the file write succeeded; an IOException skips the upload and only
            // prints the stack trace.
            insertRow();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream whether or not writing failed.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDoneClick() {

    }

    private void insertRow() {
        // The dialog shown here is dismissed by an error below, by the no-image path in
        // insertSignature, by an unreadable image, or by an image upload's response or error.
        progressDialog.show();
        ServiceManager.getInstance().insertRow(autoShopkeeperData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        // insertSignature runs for each value the service emits, so image uploads
                        // start only after the record call has emitted.
                        insertSignature(autoShopkeeperData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a record upload failure no images are sent; the progress dialog is
                        // hidden and an ErrorDialog is shown instead.
                        progressDialog.dismiss();
                        ErrorDialog errorDialog = new ErrorDialog();
                        errorDialog.show(getSupportFragmentManager(),
                                ErrorDialog.class.getName());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void insertSignature(AutoShopkeeperData autoShopkeeperData) {

        // With no picked images, nothing more is uploaded and success is reported at once.
        if (selectedImages == null) {
            progressDialog.dismiss();
            SuccessDialog successDialog = new SuccessDialog();
            successDialog.show(getSupportFragmentManager(), SuccessDialog.class.getName());
            return;
        }

        // Each picked image is uploaded together with the signature
        for (String selectedImage : selectedImages) {
            File imgFile = new File(selectedImage);

            // Any failure decoding or encoding this file, including a null bitmap from an
            // unreadable path, skips it: the user is told, the progress dialog is hidden, and the
            // loop moves on to the next image.
            try {
                // Decoded with no sampling, so the attachment keeps the file's full resolution,
                // unlike the preview.
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] byteArray = baos.toByteArray();

                String encodedAttachment = Base64.encodeToString(byteArray, Base64.DEFAULT);
                String encodedAttachmentName = imgFile.getName();

                // Each record carries the same signature along with one attachment, and is tied to
                // the uploaded row by autoShopkeeperData.getID().
                ImageData imageData = new ImageData();
                imageData.setSignature(encodedSignatureImage);
                imageData.setAttachment(encodedAttachment);
                imageData.setAttachmentName(encodedAttachmentName);
                imageData.setMaintenancePosting_Temp_ID(autoShopkeeperData.getID());

                ServiceManager.getInstance().insertImageData(imageData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Object>() {
                            // Runs once per image response: with three images, three
                            // SuccessDialogs are shown, and the first response already hides the
                            // progress dialog.
                            @Override
                            public void onNext(Object value) {
                                progressDialog.dismiss();
                                SuccessDialog successDialog = new SuccessDialog();
                                successDialog.show(getSupportFragmentManager(),
                                        SuccessDialog.class.getName());
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An image upload error only hides the progress dialog; no message
                                // is shown, and the other images' uploads continue.
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(this, "Could not read image " + imgFile.getName(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
