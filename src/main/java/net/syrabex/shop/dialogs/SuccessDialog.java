/*
 * Inflates the success layout and binds OK through ButterKnife; OK notifies the host activity
 * through DialogListener and then dismisses.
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
 * Tells the user that the upload succeeded; OK tells the showing activity, when it listens.
 */
public class SuccessDialog extends DialogFragment {

    public interface DialogListener {
        void onDoneClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_success, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.success_ok_button)
    public void onOkClick() {
        // The instanceof check makes the listener optional: a host that does not implement
        // DialogListener just sees the dialog close.
        if (getActivity() instanceof DialogListener) {
            ((DialogListener) getActivity()).onDoneClick();
        }
        dismiss();
    }
}
