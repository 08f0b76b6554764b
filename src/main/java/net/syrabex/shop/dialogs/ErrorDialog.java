/*
 * Inflates the error layout and binds its OK button through ButterKnife; OK only dismisses the
 * dialog and tells no one.
 */
package net.syrabex.shop.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.syrabex.shop.R;

/**
 * Tells the user that the record could not be uploaded.
 */
public class ErrorDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error, container, false);
        // Binding after inflation is what ties onOkClick to the button's id.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.error_ok_button)
    public void onOkClick() {
        dismiss();
    }
}
