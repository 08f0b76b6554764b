/*
 * Connects AuthenticationActivity's two text fields and its login click handler to the views of
 * its layout, and removes that wiring again in unbind. The one-argument constructor searches the
 * activity's decor view, so it only works after setContentView. Each lookup throws if the id is
 * missing or the view has the wrong type.
 */
package net.syrabex.shop.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.syrabex.shop.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View view2131361817;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.activityAuthenticationUsernameEditText = Utils.findRequiredViewAsType(source, R.id.activity_authentication_username_edit_text, "field 'activityAuthenticationUsernameEditText'", AppCompatEditText.class);
    target.activityAuthenticationPasswordEditText = Utils.findRequiredViewAsType(source, R.id.activity_authentication_password_edit_text, "field 'activityAuthenticationPasswordEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_authentication_login_button, "method 'onLoginButtonClick'");
    // Kept so that unbind can detach the listener from the same button.
    view2131361817 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, so rapid taps do not start several logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginButtonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityAuthenticationUsernameEditText = null;
    target.activityAuthenticationPasswordEditText = null;

    view2131361817.setOnClickListener(null);
    view2131361817 = null;
  }
}
