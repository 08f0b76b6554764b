/*
 * Connects the error dialog's OK button to ErrorDialog.onOkClick through a debouncing click
 * listener, and removes that listener in unbind.
 */
package net.syrabex.shop.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.syrabex.shop.R;

public class ErrorDialog_ViewBinding implements Unbinder {
  private ErrorDialog target;

  private View view2131361889;

  @UiThread
  public ErrorDialog_ViewBinding(final ErrorDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no error_ok_button, and names onOkClick in the message.
    view = Utils.findRequiredView(source, R.id.error_ok_button, "method 'onOkClick'");
    view2131361889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131361889.setOnClickListener(null);
    view2131361889 = null;

  }
}
