/*
 * Robolectric tests for SettingsDialog, shown over a plain activity that each test instance
 * builds. The first test clicks the allow-duplicates box, then opens a fresh dialog and expects it
 * to show the toggled value and the string label. The second test seeds a history entry in
 * qr_reader_history and checks that Clear History removes it, shows the success toast, calls the
 * listener and closes the dialog.
 */
package com.quarivik.qrreader.qrReaderApi.UI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import com.quarivik.qrreader.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void allowDuplicatesBoxShowsAndStoresTheSetting() {
        CheckBox box = show(new SettingsDialog()).findViewById(R.id.allowDuplicateCheckBox);
        boolean before = box.isChecked();
        box.performClick();

        // A second dialog is shown so that the checked state has to come from the stored setting,
        // not from the first dialog's view.
        CheckBox again = show(new SettingsDialog()).findViewById(R.id.allowDuplicateCheckBox);
        assertEquals(!before, again.isChecked());
        assertEquals(activity.getString(R.string.Allow_Duplicate), again.getText().toString());
    }

    @Test
    public void clearHistoryClearsTellsTheListenerAndCloses() {
        // commit writes synchronously, so the entry exists before the dialog opens; the file and
        // key names match the ones HistoryManager clears.
        activity.getSharedPreferences("qr_reader_history", Context.MODE_PRIVATE).edit()
                .putString("history", "id:V12,name:Truck,x:y").commit();
        // A one-element array lets the lambda record the call, since captured locals must be
        // effectively final.
        boolean[] told = {false};
        SettingsDialog settings = new SettingsDialog();
        settings.setListener(() -> told[0] = true);
        Dialog dialog = show(settings);

        dialog.findViewById(R.id.clearHistory).performClick();

        assertFalse(activity.getSharedPreferences("qr_reader_history", Context.MODE_PRIVATE).contains("history"));
        assertEquals(activity.getString(R.string.clear_history_success), ShadowToast.getTextOfLatestToast());
        assertTrue(told[0]);
        assertFalse(dialog.isShowing());
    }

    private Dialog show(SettingsDialog settings) {
        settings.showDialog(activity);
        // The dialog is read back from Robolectric's record of the most recently shown one.
        return ShadowDialog.getLatestDialog();
    }
}
