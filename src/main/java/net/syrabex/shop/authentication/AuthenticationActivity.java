/*
 * Collects a username and password, asks ServiceManager for a user session on an IO thread, and on
 * success registers an AccountManager account that carries the session token and the user
 * serialized as JSON. The click handler checks both fields, shows a blocking progress dialog and
 * subscribes. The observer then either calls finishLogin or turns the error body into a toast.
 * finishLogin stores the token in Constants and the user in UserManager, then returns name, type
 * and token as both the authenticator result and the activity result before finishing. The
 * subscription is held in one CompositeDisposable, which onDestroy disposes.
 */
package net.syrabex.shop.authentication;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.OverridingMethodsMustInvokeSuper;

import net.syrabex.shop.R;
import net.syrabex.shop.models.ApiError;
import net.syrabex.shop.models.RetrofitException;
import net.syrabex.shop.models.User;
import net.syrabex.shop.models.UserManager;
import net.syrabex.shop.networking.ServiceManager;

/**
 * Lets users log in with a username and password and registers the resulting account and session token with the AccountManager
 */

public class AuthenticationActivity extends AccountAuthenticatorActivity {

    /**
     * ButterKnife.bind in onCreate fills both text fields, so they stay null until then and must
     * not be read earlier.
     */
    @BindView(R.id.activity_authentication_username_edit_text)
    AppCompatEditText activityAuthenticationUsernameEditText;
    @BindView(R.id.activity_authentication_password_edit_text)
    AppCompatEditText activityAuthenticationPasswordEditText;

    /**
     * Collects each login subscription so that onDestroy can cancel a request still in flight;
     * created in onCreate.
     */
    CompositeDisposable compositeDisposable;
    /**
     * One dialog is reused for every login attempt: it is shown before subscribing and dismissed
     * in both onNext and onError.
     */
    ProgressDialog progressDialog;
    AccountManager mAccountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before any login can start, because finishLogin writes the account and token
        // through it.
        mAccountManager = AccountManager.get(this);
        compositeDisposable = new CompositeDisposable();

        setContentView(R.layout.activity_authentication);
        // Must come after setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        progressDialog = new ProgressDialog(AuthenticationActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setIndeterminate(true);
        // Neither a touch outside nor the back key closes the dialog, so no second request can be
        // started while one is pending; only the observer callbacks dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

    }

    @OnClick(R.id.activity_authentication_login_button)
    public void onLoginButtonClick(View view) {
        // The password is checked before the username, so when both fields are empty only the
        // password toast appears. TextUtils.isEmpty does not trim, so a password made of a single
        // space passes.
        if (TextUtils.isEmpty(this.activityAuthenticationPasswordEditText.getText().toString())) {
            Toast.makeText(this, "Please enter a valid password", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(this.activityAuthenticationUsernameEditText.getText().toString())) {
            Toast.makeText(this, "Please enter a valid username", Toast.LENGTH_SHORT).show();
        } else {
            progressDialog.show();
            // The network call runs on the IO scheduler and results arrive on the main thread,
            // which the toasts and the dialog in the observer rely on.
            Observable<User> createSessionObservable = ServiceManager.getInstance().createUserSession(
                    this.activityAuthenticationUsernameEditText.getText().toString(),
                    this.activityAuthenticationPasswordEditText.getText().toString()
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            DisposableObserver<User> disposableObserver = new DisposableObserver<User>() {
                @Override
                public void onNext(User user) {
                    // The account is registered and the activity told to finish before the dialog
                    // is dismissed.
                    finishLogin(user);
                    progressDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    try {
                        // Only a RetrofitException can be asked for a parsed ApiError body. Any
                        // other throwable fails the cast and lands in the catch below, so it gets
                        // the generic message. A null body also falls back to the generic text.
                        ApiError error = ((RetrofitException) e).getErrorBodyAs(ApiError.class);
                        if (error != null) {
                            // If error.getError() is null, the call throws inside the try and ends
                            // in the catch with the generic toast.
                            Toast.makeText(AuthenticationActivity.this, error.getError().getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(AuthenticationActivity.this, "There was an unexpected problem", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(AuthenticationActivity.this, "There was an unexpected problem", Toast.LENGTH_LONG).show();
                    }
                    // The dialog is dismissed after whichever toast ran, so the user can try
                    // again.
                    progressDialog.dismiss();
                }

                @Override
                public void onComplete() {

                }
            };

            // subscribeWith returns the same observer, which is itself a Disposable, so it can be
            // tracked and cancelled in onDestroy.
            this.compositeDisposable.add(createSessionObservable.subscribeWith(disposableObserver));
        }
    }

    @OverridingMethodsMustInvokeSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending login, so its observer cannot touch the dialog or views of a
        // destroyed activity.
        if (this.compositeDisposable != null && !this.compositeDisposable.isDisposed()) {
            this.compositeDisposable.dispose();
        }
    }

    /**
     * Registers the signed-in user with AccountManager and hands the outcome back to whoever
     * started the activity. The account name is user.getName(). The session token is linked under
     * AUTH_TOKEN_TYPE so that AccountManager keeps it for this account.
     */
    private void finishLogin(User user) {
        //Name of the logged in user
        String accountName = user.getName();
        //Create an account based on the Provided name
        final Account account = new Account(accountName, Constants.getAccountType());
        //Store the Session Token temporarily


        final String session_token = user.getSessionToken();

        //Set Auth Token Statically - Temporary Storage
        Constants.setAuthToken(session_token);

        //Add the user data
        Bundle userData = new Bundle();
        // Keeps the whole user as JSON in the account's user data under EXTRA_USER_OBJECT, so it
        // can be read back from AccountManager without another request.
        userData.putString(Constants.EXTRA_USER_OBJECT, user.toJson());
        //Add the account to the Account Manager
        mAccountManager.addAccountExplicitly(account, "", userData);

        //Account-Authentication Token Linking
        mAccountManager.setAuthToken(account, Constants.AUTH_TOKEN_TYPE, session_token);

        //Return the account name, type and token as the authenticator result
        final Bundle result = new Bundle();
        // These three keys form the authenticator result, and the same bundle also goes into the
        // returned intent.
        result.putString(AccountManager.KEY_ACCOUNT_NAME, accountName);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, Constants.getAccountType());
        result.putString(AccountManager.KEY_AUTHTOKEN, session_token);

        final Intent intent = new Intent();
        intent.putExtras(result);
        // Use the UserManager Singleton to keep the logged in user
        UserManager.getInstance().setUser(user);
        // Must be set before finish(). When it finishes, AccountAuthenticatorActivity sends this
        // bundle to the waiting AccountAuthenticatorResponse; without it the caller receives a
        // cancellation instead.
        setAccountAuthenticatorResult(result);
        setResult(RESULT_OK, intent);
        finish();
    }

}
