/*
 * Wires MainActivity's views to its fields and callbacks, and undoes that wiring in unbind. The
 * constructor looks up each view under the given root and stores it in a target field, in a view
 * field of this class, or in both. It then attaches a listener that forwards to a target method:
 * text watchers for the edit fields, debounced click listeners for the check box and the two
 * status radio buttons, and an item-selected listener for the spinner. unbind may run only once,
 * after construction; it clears the target's fields and detaches every listener kept here, so the
 * views stop calling into the activity.
 */
package net.syrabex.shop.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.syrabex.shop.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and callbacks; unbind sets this to null, and that null is how
   * a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Each view that gets a text watcher is kept together with that watcher, because
   * removeTextChangedListener in unbind needs the same view and the exact same TextWatcher
   * instance that was added.
   */
  private View view2131361828;

  private TextWatcher view2131361828TextWatcher;

  private View view2131361829;

  private TextWatcher view2131361829TextWatcher;

  private View view2131361825;

  private TextWatcher view2131361825TextWatcher;

  private View view2131361822;

  private TextWatcher view2131361822TextWatcher;

  private View view2131361826;

  private TextWatcher view2131361826TextWatcher;

  private View view2131361821;

  private TextWatcher view2131361821TextWatcher;

  /**
   * Views given click or item-selected listeners keep only the view; unbind removes those
   * listeners by setting null, so the listener objects need not be stored.
   */
  private View view2131361827;

  private View view2131361955;

  private View view2131361947;

  private View view2131362017;

  /**
   * Uses the activity's window decor view as the root, so every lookup below searches the whole
   * window; the content view must already be set, or the required lookups throw.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws when the ID is missing under
   * source, and castView throws when the view has another type; the quoted text names the field or
   * method in that error message.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for every lookup that needs both a field and a listener, since the same view is cast
    // into the target field and also gets its listener.
    View view;
    view =
        Utils.findRequiredView(
            source, R.id.activity_main_vehicle_id_edit_text, "method 'afterVehicle_IDChanged'");
    target.activityMainVehicle_IDEditText =
        Utils.castView(
            view,
            R.id.activity_main_vehicle_id_edit_text,
            "field 'activityMainVehicle_IDEditText'",
            TextInputEditText.class);
    view2131361828 = view;
    // Only afterTextChanged forwards, handing the activity the whole editable text after each
    // change, whether typed or set from code; the other two callbacks do nothing.
    view2131361828TextWatcher =
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable p0) {
            target.afterVehicle_IDChanged(p0);
          }
        };
    ((TextView) view).addTextChangedListener(view2131361828TextWatcher);
    view =
        Utils.findRequiredView(
            source,
            R.id.activity_main_vehicle_name_edit_text,
            "field 'activityMainVehicleNameEditText' and method 'afterVehicleNameChanged'");
    target.activityMainVehicleNameEditText =
        Utils.castView(
            view,
            R.id.activity_main_vehicle_name_edit_text,
            "field 'activityMainVehicleNameEditText'",
            TextInputEditText.class);
    view2131361829 = view;
    view2131361829TextWatcher =
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable p0) {
            target.afterVehicleNameChanged(p0);
          }
        };
    ((TextView) view).addTextChangedListener(view2131361829TextWatcher);
    // The radio group gets no listener of its own; status changes reach the activity through
    // clicks on the ok and needs_repair buttons bound further down.
    target.vehicleStatusRadioGroup =
        Utils.findRequiredViewAsType(
            source, R.id.vehicle_status_radio_group, "field 'vehicleStatusRadioGroup'", RadioGroup.class);
    view =
        Utils.findRequiredView(
            source,
            R.id.activity_main_miles_edit_text,
            "field 'activityMainMilesEditText' and method 'afterMilesChanged'");
    target.activityMainMilesEditText =
        Utils.castView(
            view,
            R.id.activity_main_miles_edit_text,
            "field 'activityMainMilesEditText'",
            TextInputEditText.class);
    view2131361825 = view;
    view2131361825TextWatcher =
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable p0) {
            target.afterMilesChanged(p0);
          }
        };
    ((TextView) view).addTextChangedListener(view2131361825TextWatcher);
    view =
        Utils.findRequiredView(
            source,
            R.id.activity_main_hours_edit_text,
            "field 'activityMainHoursEditText' and method 'afterHoursChanged'");
    target.activityMainHoursEditText =
        Utils.castView(
            view,
            R.id.activity_main_hours_edit_text,
            "field 'activityMainHoursEditText'",
            TextInputEditText.class);
    view2131361822 = view;
    view2131361822TextWatcher =
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable p0) {
            target.afterHoursChanged(p0);
          }
        };
    ((TextView) view).addTextChangedListener(view2131361822TextWatcher);
    // Latitude and longitude are bound as plain fields with no watcher, so edits there trigger no
    // callback, and unbind only nulls them.
    target.activityMainLatitudeEditText =
        Utils.findRequiredViewAsType(
            source,
            R.id.activity_main_latitude_edit_text,
            "field 'activityMainLatitudeEditText'",
            TextInputEditText.class);
    target.activityMainLongitudeEditText =
        Utils.findRequiredViewAsType(
            source,
            R.id.activity_main_longitude_edit_text,
            "field 'activityMainLongitudeEditText'",
            TextInputEditText.class);
    view =
        Utils.findRequiredView(
            source,
            R.id.activity_main_notes_edit_text,
            "field 'activityMainNotesEditText' and method 'afterNotesChanged'");
    target.activityMainNotesEditText =
        Utils.castView(
            view,
            R.id.activity_main_notes_edit_text,
            "field 'activityMainNotesEditText'",
            TextInputEditText.class);
    view2131361826 = view;
    view2131361826TextWatcher =
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable p0) {
            target.afterNotesChanged(p0);
          }
        };
    ((TextView) view).addTextChangedListener(view2131361826TextWatcher);
    view =
        Utils.findRequiredView(
            source,
            R.id.activity_main_fuel_edit_text,
            "field 'activityMainFuelAmountEditText' and method 'afterFuelAmountChanged'");
    target.activityMainFuelAmountEditText =
        Utils.castView(
            view,
            R.id.activity_main_fuel_edit_text,
            "field 'activityMainFuelAmountEditText'",
            TextInputEditText.class);
    view2131361821 = view;
    view2131361821TextWatcher =
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable p0) {
            target.afterFuelAmountChanged(p0);
          }
        };
    ((TextView) view).addTextChangedListener(view2131361821TextWatcher);
    // The check box is handled through clicks, not a checked-change listener, so
    // afterOpCareStdsChanged runs when the user taps it and not when code calls setChecked.
    view =
        Utils.findRequiredView(source, R.id.activity_main_op_care_stds_check_box, "method 'afterOpCareStdsChanged'");
    view2131361827 = view;
    // DebouncingOnClickListener drops further clicks until the pending one has been handled, so a
    // quick double tap reaches the target once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // castParam checks that the clicked view is a CheckBox before passing it on, and
            // throws with the named method in its message if it is not.
            target.afterOpCareStdsChanged(Utils.castParam(p0, "doClick", 0, "afterOpCareStdsChanged", 0, CheckBox.class));
          }
        });
    // Both status buttons call the same afterVehicleStatusChanged and pass the clicked
    // RadioButton, so the activity tells ok from needs_repair only by that argument.
    view = Utils.findRequiredView(source, R.id.ok, "method 'afterVehicleStatusChanged'");
    view2131361955 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.afterVehicleStatusChanged(Utils.castParam(p0, "doClick", 0, "afterVehicleStatusChanged", 0, RadioButton.class));
          }
        });
    view = Utils.findRequiredView(source, R.id.needs_repair, "method 'afterVehicleStatusChanged'");
    view2131361947 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.afterVehicleStatusChanged(Utils.castParam(p0, "doClick", 0, "afterVehicleStatusChanged", 0, RadioButton.class));
          }
        });
    view = Utils.findRequiredView(source, R.id.spinner, "method 'spinnerItemSelected'");
    view2131362017 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter view, cast to Spinner, and the selected position p2 are passed on; the
        // row view p1 and the id p3 are dropped, and onNothingSelected does nothing.
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbinding; activity
    // code that reads them afterwards gets null.
    target.activityMainVehicle_IDEditText = null;
    target.activityMainVehicleNameEditText = null;
    target.vehicleStatusRadioGroup = null;
    target.activityMainMilesEditText = null;
    target.activityMainHoursEditText = null;
    target.activityMainLatitudeEditText = null;
    target.activityMainLongitudeEditText = null;
    target.activityMainNotesEditText = null;
    target.activityMainFuelAmountEditText = null;

    ((TextView) view2131361828).removeTextChangedListener(view2131361828TextWatcher);
    view2131361828TextWatcher = null;
    view2131361828 = null;

    ((TextView) view2131361829).removeTextChangedListener(view2131361829TextWatcher);
    view2131361829TextWatcher = null;
    view2131361829 = null;

    ((TextView) view2131361825).removeTextChangedListener(view2131361825TextWatcher);
    view2131361825TextWatcher = null;
    view2131361825 = null;

    ((TextView) view2131361822).removeTextChangedListener(view2131361822TextWatcher);
    view2131361822TextWatcher = null;
    view2131361822 = null;

    ((TextView) view2131361826).removeTextChangedListener(view2131361826TextWatcher);
    view2131361826TextWatcher = null;
    view2131361826 = null;

    ((TextView) view2131361821).removeTextChangedListener(view2131361821TextWatcher);
    view2131361821TextWatcher = null;
    view2131361821 = null;

    // A null listener removes the click and item-selected handlers, so taps and selections on
    // these views no longer reach the activity.
    view2131361827.setOnClickListener(null);
    view2131361827 = null;
    view2131361955.setOnClickListener(null);
    view2131361955 = null;
    view2131361947.setOnClickListener(null);
    view2131361947 = null;
    ((AdapterView<?>) view2131362017).setOnItemSelectedListener(null);
    view2131362017 = null;
  }
}
