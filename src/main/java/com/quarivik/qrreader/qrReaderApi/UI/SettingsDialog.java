/*
 * Builds a title-less dialog with two history settings backed by the HistoryManager singleton: a
 * checkbox that reads and writes its duplicate flag, and a button that clears the stored history,
 * shows a success or failure toast, notifies the optional callback and closes the dialog. Each
 * showDialog call builds a fresh dialog, and the listener is read only when the clear button is
 * pressed.
 */
package com.quarivik.qrreader.qrReaderApi.UI;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.quarivik.qrreader.myapplication.R;
import com.quarivik.qrreader.qrReaderApi.manager.HistoryManager;

public class SettingsDialog {

    private OnHistoryCleared listener;

    public void setListener(OnHistoryCleared listener) {
        this.listener = listener;
    }

    public void showDialog(final Activity activity)
    {
        final Dialog dialog = new Dialog(activity);
        // The title feature has to be requested before setContentView, or Android rejects the
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ark_setting_dialog);

        // set allow duplicate in history
        final CheckBox allowHistoryDuplicate = dialog.findViewById(R.id.allowDuplicateCheckBox);
        // The check state is read from the singleton on each opening, so the box matches the
        // current setting.
        allowHistoryDuplicate.setChecked(HistoryManager.getInstance().isDuplicateHistory());
        allowHistoryDuplicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the box has already toggled, so isChecked gives the
                // new value to store.
                HistoryManager.getInstance().setDuplicateHistory(allowHistoryDuplicate.isChecked());
            }
        });

        // Clear history
        Button clearHistory = dialog.findViewById(R.id.clearHistory);
        clearHistory.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(HistoryManager.getInstance().clearHistory(activity)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.clear_history_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.clear_history_failed), Toast.LENGTH_SHORT).show();
                }
                // The callback runs whether or not clearing succeeded, so the caller can refresh
                // in both cases.
                if(listener != null) {
                    listener.onHistoryCleared();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public interface OnHistoryCleared {
        void onHistoryCleared();
    }
}
