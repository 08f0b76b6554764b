/*
 * Form screen that edits a single AutoShopkeeperData record shared by every listener, saving it to
 * Room after each change and passing it on to the signature screen. Text, checkbox, radio, spinner
 * and date listeners each write one field into the record and then call updateAutoShopkeeperInDb,
 * which runs a Room update on an io thread. On a fresh start, an AccountManager lookup gets an
 * auth token and the stored user, starts a server session check, and inserts the record as a new
 * row through finishLogin. A QR scan fills the vehicle id and name fields, and their text
 * listeners then copy the values into the record. The record must exist before any listener fires,
 * so onCreate creates or restores it before it returns.
 */
package net.syrabex.shop.activities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.crashlytics.android.Crashlytics;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.example.easywaylocation.EasyWayLocation;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.annotation.Nullable;

import net.syrabex.shop.AutoShopkeeper;
import net.syrabex.shop.R;
import net.syrabex.shop.authentication.Constants;
import net.syrabex.shop.database.AutoShopkeeperDao;
import net.syrabex.shop.dialogs.ErrorDialog;
import net.syrabex.shop.dialogs.SuccessDialog;
import net.syrabex.shop.models.ApiError;
import net.syrabex.shop.models.AutoShopkeeperData;
import net.syrabex.shop.models.AutoShopkeeperObserver;
import net.syrabex.shop.models.User;
import net.syrabex.shop.models.UserManager;
import net.syrabex.shop.networking.ServiceManager;

import org.ankit.gpslibrary.MyTracker;

/**
 * Also serves as the spinner's item listener, which onCreate attaches so that the chosen position
 * becomes the severity level.
 */
public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * These are the same two views as the bound id and name fields, found again by id; the QR
     * result handler writes into them.
     */
    private TextInputEditText vehicleIdResultView, vehicleNameResultView;
    /**
     * ButterKnife treats a field marked with any annotation named Nullable as optional, so binding
     * does not fail if the layout lacks this view.
     */
    @Nullable
    @BindView(R.id.activity_main_vehicle_id_edit_text)
    TextInputEditText activityMainVehicle_IDEditText;
    @BindView(R.id.activity_main_vehicle_name_edit_text)
    TextInputEditText activityMainVehicleNameEditText;
    @BindView(R.id.activity_main_hours_edit_text)
    TextInputEditText activityMainHoursEditText;
    @BindView(R.id.activity_main_latitude_edit_text)
    TextInputEditText activityMainLatitudeEditText;
    @BindView(R.id.activity_main_longitude_edit_text)
    TextInputEditText activityMainLongitudeEditText;
    @BindView(R.id.activity_main_miles_edit_text)
    TextInputEditText activityMainMilesEditText;

    @BindView(R.id.vehicle_status_radio_group)
    RadioGroup vehicleStatusRadioGroup;
    @BindView(R.id.activity_main_fuel_edit_text)
    TextInputEditText activityMainFuelAmountEditText;
    @BindView(R.id.activity_main_notes_edit_text)
    TextInputEditText activityMainNotesEditText;

    EasyWayLocation easyWayLocation;
    private final int SIGN_SUBMIT_RESULT = 0;
    /**
     * PICK_QR and REQUEST_CODE_PERMISSION have the same value, but one arrives in onActivityResult
     * and the other in onRequestPermissionsResult, so the two never collide.
     */
    public final int PICK_QR = 2;
    public static final int PICK_IMAGE = 1;
    private static final int REQUEST_CODE_PERMISSION = 2;
    String mPermission = android.Manifest.permission.ACCESS_FINE_LOCATION;
    private TextView location;
    Button button;
    private QRCodeReaderView qrCodeReaderView;
    Uri imageUri;
    ImageView imageView;
    private Double lati;
    private TextView latitude;
    private Double longi;
    private TextView longitude;
    /**
     * The one draft record that every listener changes, every database call writes,
     * onSaveInstanceState stores and buttonClickNext sends on.
     */
    private AutoShopkeeperData autoShopkeeperData;
    /**
     * Comes from the application singleton, so AutoShopkeeper.onCreate must already have built the
     * database.
     */
    private AutoShopkeeperDao autoShopkeeperDao;
    private AccountManager mAccountManager;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        // Binds the annotated fields and hooks up the text, click and spinner listeners declared
        // below; those listeners dereference autoShopkeeperData on each event.
        ButterKnife.bind(this);
        vehicleIdResultView = findViewById(R.id.activity_main_vehicle_id_edit_text);
        vehicleNameResultView = findViewById(R.id.activity_main_vehicle_name_edit_text);
        mAccountManager = AccountManager.get(this);
        // The DAO is fetched before the record is used, because the first updateAutoShopkeeperInDb
        // call can come later in this same method.
        autoShopkeeperDao = AutoShopkeeper.getInstance().getAutoShopkeeperDatabase().autoShopkeeperDao();
        // On a fresh start the record gets default status "0", care flag 0 and severity 0 before
        // any listener can fire. After a configuration change the record saved by
        // onSaveInstanceState is restored instead.
        if (savedInstanceState == null) {
            autoShopkeeperData = new AutoShopkeeperData();
            autoShopkeeperData.setVehicleStatus("0");
            autoShopkeeperData.setOpCareStds(0);
            autoShopkeeperData.setSeverityLevel(0);
            // Starts the asynchronous login chain only on a fresh start, so a rotation does not
            // repeat the account lookup.
            getTokenForAccountCreateIfNeeded(Constants.getAccountType(), Constants.AUTH_TOKEN_TYPE);
        } else {
            // Uses the class-name key that onSaveInstanceState writes.
            autoShopkeeperData = savedInstanceState.getParcelable(AutoShopkeeperData.class.getName());
        }

        Spinner spinner = findViewById(R.id.spinner);
        // This listener stores the selected position as the severity level, so the list order sets
        // the stored value.
        spinner.setOnItemSelectedListener(this);

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        // Index 0 is a placeholder, so severity 0 means none chosen and 1 to 5 match P1 to P5;
        // picking the "P3" line, for example, stores 3.
        categories.add("Choose any option in the list if Required");
        categories.add("P1 (Emergency) - Fix Within 24 Hours");
        categories.add("P2 (Urgent) - Fix Within 3 days");
        categories.add("P3 (Normal) - Fix Within 7 days");
        categories.add("P4 (Minor) - Fix Within 30 days");
        categories.add("P5 (Off-Season) - Winter Maintenance");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        try {
            // Asks for fine location and phone state together; the answer comes to
            // onRequestPermissionsResult under REQUEST_CODE_PERMISSION, which checks only the
            // first entry, location, before reading a fix.
            if (ActivityCompat.checkSelfPermission(this, mPermission)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]
                        {
                                mPermission, android.Manifest.permission.READ_PHONE_STATE
                        }, REQUEST_CODE_PERMISSION);


                // If any permission above not allowed by user, this condition will execute every time, else your else part will work
            } else {
                // The permission is already held, so the fix is read at once and no callback is
                // needed.
                getLocation();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatePicker datePicker = findViewById(R.id.datePicker);
        // Each date change is saved immediately, the same way as the text fields.
        datePicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from 0, so 1 is added; numbers are not zero-padded, so month
                // index 2 and day 7 give "Y-3-7".
                autoShopkeeperData.setUserDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                updateAutoShopkeeperInDb();
            }
        });
        // Seeds the date from the picker's current value, because the listener only fires on later
        // changes. A restored record already holds its date.
        if (savedInstanceState == null) {
            autoShopkeeperData.setUserDate(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
            updateAutoShopkeeperInDb();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the whole record, so edits made since the last database write survive a
        // configuration change.
        outState.putParcelable(AutoShopkeeperData.class.getName(), autoShopkeeperData);
    }

    private void getTokenForAccountCreateIfNeeded(String accountType, String authTokenType) {
        // With an activity passed in and no matching account, AccountManager starts the
        // authenticator's add-account screen; with a null handler the callback runs on the main
        // thread.
        mAccountManager.getAuthTokenByFeatures(Constants.getAccountType(), Constants.AUTH_TOKEN_TYPE, null, this, null, null,
                new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(AccountManagerFuture<Bundle> future) {
                        Bundle bundle;
                        try {
                            // Throws one of the caught exceptions if the user cancels or the
                            // authenticator fails, and then nothing below runs.
                            bundle = future.getResult();
                            String auth = bundle.getString(AccountManager.KEY_AUTHTOKEN);
                            // The token is stored before any server call, because
                            // validateSession's request runs after this.
                            Constants.setAuthToken(auth);
                            Account[] accounts =
                                    mAccountManager.getAccountsByType(Constants.getAccountType());
                            // Only the first account of the type is read; when there are none, no
                            // user is set and no row is inserted.
                            if (accounts.length > 0) {
                                String json = mAccountManager.getUserData(accounts[0], Constants.EXTRA_USER_OBJECT);
                                // The user is held as JSON in the account's user data; Gson
                                // returns null for null JSON, which leads to the else branch.
                                User user = new Gson().fromJson(json, User.class);
                                if (user != null) {
                                    UserManager.getInstance().setUser(user);
                                    // validateSession is asynchronous, so finishLogin runs right
                                    // away using the locally stored user, before the server
                                    // replies.
                                    validateSession();
                                    finishLogin();
                                } else {
                                    UserManager.getInstance().setUser(null);
                                }
                            }
                        } catch (SecurityException | OperationCanceledException | IOException
                                | AuthenticatorException e) {
                            Log.e("TAG", "run: ", e);

                        }
                    }
                }, null);
    }

    private void finishLogin() {
        // Completes the draft built in onCreate, so its date, location and any edits made before
        // login finishes go into the new row.
        autoShopkeeperData.setEnteredBy(String.valueOf(UserManager.getInstance().getUser().getEmail()));
        // The row key is the current time in milliseconds as text, so two rows created in the same
        // millisecond would share a key.
        autoShopkeeperData.setID(String.valueOf(System.currentTimeMillis()));
        // Room does not allow queries on the main thread by default, so the insert runs on an io
        // thread and nothing waits for it.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                autoShopkeeperDao.insertAutoShopkeeperData(autoShopkeeperData);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only PICK_QR and request code 5 are handled; all other results are ignored.
        switch (requestCode) {
            case PICK_QR:
                if (resultCode == RESULT_OK) {
                    try {

                        // Expects three comma-separated parts, each "key:value", and takes the
                        // text after the first colon: "ID:42,NAME:Truck,X:Y" gives id "42" and
                        // name "Truck". With fewer than three parts or a part without a colon,
                        // NoSuchElementException is thrown, and the catch below ignores it.
                        String dataStr = data.getStringExtra("Vehicle_ID");
                        StringTokenizer fieldTokenizer = new StringTokenizer(dataStr, ",");
                        String[] parts = new String[3];
                        parts[0] = (String) fieldTokenizer.nextElement();
                        parts[1] = (String) fieldTokenizer.nextElement();
                        parts[2] = (String) fieldTokenizer.nextElement();
                        StringTokenizer idTokenizer = new StringTokenizer(parts[0], ":");
                        idTokenizer.nextElement();
                        // Setting the text fires afterVehicle_IDChanged, which copies the value
                        // into the record and saves it.
                        vehicleIdResultView.setText((String) idTokenizer.nextElement());
                        StringTokenizer nameTokenizer = new StringTokenizer(parts[1], ":");
                        nameTokenizer.nextElement();
                        vehicleNameResultView.setText((String) nameTokenizer.nextElement());

                    } catch (Exception e) {
                        // Malformed scan results are ignored.

                    }

                }
                break;
            // Passes a result for request code 5 to the location helper, and only when it
            // succeeded.
            case 5:
                if (resultCode == RESULT_OK) {
                    easyWayLocation.onActivityResult(resultCode);
                }
        }


    }

    /**
     * Moves to the signature screen with the record; the coordinates typed here replace the ones
     * getLocation read.
     */
    public void buttonClickNext(View view) {
        // Both coordinate fields must hold numbers; empty or non-numeric text keeps the form open.
        try {
            // Float.parseFloat accepts text such as "12.5" or " 12.5 ", and throws on "" or
            // letters.
            autoShopkeeperData.setLatitude(Float.parseFloat(activityMainLatitudeEditText.getText().toString()));
            autoShopkeeperData.setLongitude(Float.parseFloat(activityMainLongitudeEditText.getText().toString()));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Enter numeric coordinates", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), fragment_signature.class);

        // The record goes under the AutoShopkeeper class name, a different key from the one used
        // for saved instance state, so the receiving screen must read it with this key.
        intent.putExtra(AutoShopkeeper.class.getName(), autoShopkeeperData);
        startActivity(intent);
    }


    public void buttonClick(View view) {
        // The scanner's reply comes back to onActivityResult under PICK_QR.
        startActivityForResult(new Intent(getApplicationContext(), qrview.class), PICK_QR);
    }

    public void onQRCodeRead(String text, PointF[] points) {
        // Writes the raw scanned text into the id field without the key:value parsing that
        // onActivityResult applies.
        vehicleIdResultView.setText(text);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // For 9921 no location read happens, but the check below still runs; any other code
        // returns at once, so no toast is shown.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    getLocation();
                } else System.out.println("permission denied!");
                break;
            case 9921:
                break;
            default:
                return;
        }
        // Both handled request codes reach this check, so a denied location request also shows
        // this toast.
        if (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(MainActivity.this,
                    "Approve permissions to open Camera", Toast.LENGTH_LONG).show();
        }
    }

    void getLocation() {


        // Reads the tracker's current fix once; there is no update listener, so later movement is
        // not tracked.
        final MyTracker myTracker = new MyTracker(this);

        final EditText latitudeEditText = findViewById(R.id.activity_main_latitude_edit_text);
        // The coordinate fields have no text listeners, so the record is set directly below
        // instead of through a callback.
        latitudeEditText.setText(String.valueOf(myTracker.getLatitude()));

        final EditText longitudeEditText = findViewById(R.id.activity_main_longitude_edit_text);
        longitudeEditText.setText(String.valueOf(myTracker.getLongitude()));
        // The double goes through text into a float and loses precision: 12.3456789 becomes about
        // 12.345679.
        autoShopkeeperData.setLatitude(Float.parseFloat(String.valueOf(myTracker.getLatitude())));
        autoShopkeeperData.setLongitude(Float.parseFloat(String.valueOf(myTracker.getLongitude())));
        updateAutoShopkeeperInDb();
    }


    private void insertRow() {
        // Sends the record to the server on an io thread; one onNext shows a success dialog and
        // any error shows an error dialog.
        ServiceManager.getInstance().insertRow(autoShopkeeperData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        new SuccessDialog().show(getSupportFragmentManager(), SuccessDialog.class.getName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        new ErrorDialog().show(getSupportFragmentManager(), ErrorDialog.class.getName());
                    }

                    private FragmentManager getSupportFragmentManager() {
                        return null;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Every field change calls this, and each call queues its own Room update on an io thread; all
     * of them write the same shared object, so each one stores the fields as they stand when it
     * runs.
     */
    private void updateAutoShopkeeperInDb() {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                autoShopkeeperDao.updateAutoShopkeeperData(autoShopkeeperData);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
// On selecting a spinner item
        parent.getItemAtPosition(position).toString();

        // Showing selected spinner position and id
        Toast.makeText(parent.getContext(), "Selected: " + position + "," + id, Toast.LENGTH_LONG).show();
        // The position is stored as is, so the placeholder at index 0 stores 0, the same as the
        // onCreate default.
        autoShopkeeperData.setSeverityLevel(position);
        updateAutoShopkeeperInDb();
    }
    /**
     * Same token lookup as getTokenForAccountCreateIfNeeded, but it skips the stored user and goes
     * straight to the server check; failures are dropped without a log.
     */
    private void fetchUserAccount() {
        mAccountManager.getAuthTokenByFeatures(Constants.getAccountType(), Constants.AUTH_TOKEN_TYPE, null, this, null, null, new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(AccountManagerFuture<Bundle> future) {
                        Bundle bundle;
                        try {
                            bundle = future.getResult();
                            String auth = bundle.getString(AccountManager.KEY_AUTHTOKEN);
                            Constants.setAuthToken(auth);
                            validateSession();

                        } catch (SecurityException | OperationCanceledException | IOException | AuthenticatorException e) {
                        }
                    }
                }, null);

    }
    private void validateSession() {
        // Asks the server for the current user with the stored token; the result comes back on the
        // main thread.
        ServiceManager.getInstance().getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new AutoShopkeeperObserver<User>() {
                    @Override
                    public void onNext(User user) {
                        // The server's user replaces the one loaded from the account's stored
                        // JSON.
                        UserManager.getInstance().setUser(user);
                        init();
                    }

                    @Override
                    public void onError(ApiError error) {
                        UserManager.getInstance().setUser(null);
                        // removes the stored account and requests a new auth token
                        invalidateUser();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    private void invalidateUser() {
        // Only the first account of the type is removed; fetchUserAccount then runs without
        // waiting for the removal to finish.
        final Account[] accounts = mAccountManager.getAccountsByType(Constants.getAccountType());
        if (accounts.length > 0) {
            mAccountManager.removeAccount(accounts[0], null, null);
        }
        fetchUserAccount();
    }

    // bindings and listeners
    @OnTextChanged(value = R.id.activity_main_vehicle_id_edit_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterVehicle_IDChanged(final Editable afterChangedText) {
        // Runs after every edit, so each keystroke writes the whole record to the database again.
        autoShopkeeperData.setVehicle_ID(afterChangedText.toString());
        updateAutoShopkeeperInDb();
    }

    @OnTextChanged(value = R.id.activity_main_vehicle_name_edit_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterVehicleNameChanged(final Editable afterChangedText) {
        // The name field gets text both from typing and from a QR scan, and both paths end here.
        autoShopkeeperData.setVehicleName(afterChangedText.toString());
        updateAutoShopkeeperInDb();
    }

    @OnClick(R.id.activity_main_op_care_stds_check_box)
    public void afterOpCareStdsChanged(final CheckBox checkBox) {
        // A checked box stores -1 and an unchecked one stores 0, the same as the default set in
        // onCreate.
        if (checkBox.isChecked()) {
            autoShopkeeperData.setOpCareStds(-1);
            Log.d("test", "" + autoShopkeeperData.getOpCareStds());
            updateAutoShopkeeperInDb();
        } else {
            autoShopkeeperData.setOpCareStds(0);
            Log.d("test", "" + autoShopkeeperData.getOpCareStds());
            updateAutoShopkeeperInDb();
        }
    }

    @OnClick({R.id.ok, R.id.needs_repair})
    public void afterVehicleStatusChanged(final RadioButton checkedButton) {
        // Click events fire after the radio group updates its state, so this reads the new checked
        // state; tapping a button that is already checked writes the same value again.
        final boolean checked = checkedButton.isChecked();
        int checkedId = checkedButton.getId();
        switch (checkedId) {
            case R.id.ok:
                if (checked) {
                    // "1" is stored for the ok button and "2" for needs repair; "0" stays until
                    // either one is tapped.
                    autoShopkeeperData.setVehicleStatus("1");
                    updateAutoShopkeeperInDb();
                }
                break;
            case R.id.needs_repair:
                if (checked) {
                    autoShopkeeperData.setVehicleStatus("2");
                    updateAutoShopkeeperInDb();
                }
                break;
        }
    }

    @OnTextChanged(value = R.id.activity_main_miles_edit_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterMilesChanged(final Editable afterChangedText) {
        // Mileage is kept as raw text, so empty or non-numeric input is stored without checks.
        autoShopkeeperData.setMileageReading(afterChangedText.toString());
        updateAutoShopkeeperInDb();
    }

    @OnTextChanged(value = R.id.activity_main_hours_edit_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterHoursChanged(final Editable afterChangedText) {
        // Hours are also stored as unparsed text.
        autoShopkeeperData.setHourReading(afterChangedText.toString());
        updateAutoShopkeeperInDb();
    }

    @OnTextChanged(value = R.id.activity_main_notes_edit_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterNotesChanged(final Editable afterChangedText) {
        // Notes are saved in full after every keystroke.
        autoShopkeeperData.setNotes(afterChangedText.toString());
        updateAutoShopkeeperInDb();
    }

    @OnTextChanged(value = R.id.activity_main_fuel_edit_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterFuelAmountChanged(final Editable afterChangedText) {
        // The fuel amount is stored as text, with no numeric check.
        autoShopkeeperData.setFuelAmount(afterChangedText.toString());
        updateAutoShopkeeperInDb();
    }

    @OnItemSelected(R.id.spinner)
    public void spinnerItemSelected(final Spinner spinner, final int position) {
        // Logs the position and saves the record but leaves the severity level unchanged.
        Log.d("selected", "" + position);
        updateAutoShopkeeperInDb();
    }
    private void init() {
    }
    /**
     * An empty selection leaves the last stored severity level in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
