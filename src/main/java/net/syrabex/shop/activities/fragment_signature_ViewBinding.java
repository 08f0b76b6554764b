/*
 * Connects fragment_signature's image view, signature pad and two buttons to its fields, and
 * routes clicks on the Clear and Sign buttons to onClearButtonClick and onSignButtonClick. unbind
 * may run only once; it nulls those fields and removes the click listeners.
 */
package net.syrabex.shop.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;

import net.syrabex.shop.R;

public class fragment_signature_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second call throws.
   */
  private fragment_signature target;

  /**
   * Both buttons are kept so unbind can remove the click listeners from the same views.
   */
  private View view2131361905;

  private View view2131362009;

  @UiThread
  public fragment_signature_ViewBinding(fragment_signature target) {
    // Searches the whole window's decor view, so the content view must already be set;
    // fragment_signature.onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public fragment_signature_ViewBinding(final fragment_signature target, View source) {
    this.target = target;

    View view;
    // The image view and the pad get fields only; the pad's signing listener is set in the
    // activity itself.
    target.signatureImageView =
        Utils.findRequiredViewAsType(
            source, R.id.signature_image_view, "field 'signatureImageView'", ImageView.class);
    target.mSignaturePad =
        Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    view =
        Utils.findRequiredView(
            source,
            R.id.fragment_clear_signature_button,
            "field 'clearSignatureButton' and method 'onClearButtonClick'");
    target.clearSignatureButton =
        Utils.castView(
            view,
            R.id.fragment_clear_signature_button,
            "field 'clearSignatureButton'",
            Button.class);
    view2131361905 = view;
    // Debounced, so a fast double tap on Clear calls onClearButtonClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClearButtonClick();
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.sign_button,
            "field 'submitSignatureButton' and method 'onSignButtonClick'");
    target.submitSignatureButton =
        Utils.castView(
            view,
            R.id.sign_button,
            "field 'submitSignatureButton'",
            Button.class);
    view2131362009 = view;
    // A second tap on Sign in quick succession is dropped, so one press does not start two saves
    // and uploads.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSignButtonClick();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    fragment_signature target = this.target;
    // A second unbind finds target already null and throws instead of detaching again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signatureImageView = null;
    target.mSignaturePad = null;
    target.clearSignatureButton = null;
    target.submitSignatureButton = null;

    // Removing the click listeners stops taps from reaching the activity after unbinding.
    view2131361905.setOnClickListener(null);
    view2131361905 = null;
    view2131362009.setOnClickListener(null);
    view2131362009 = null;
  }
}
