/*
 * A Robolectric shadow of AccountManager that supplies getAuthTokenByFeatures for the tests. When
 * an account of the type already exists, it answers at once with the shadow's stored token for
 * that account. Otherwise it grants ACCOUNT_MANAGER, resolves the app's authenticator service from
 * the manifest, creates and binds that service, and calls addAccount with its own response object.
 * An intent in the answer is started from the given activity, and the future stays pending until a
 * later result. A plain bundle or an error completes the Result future, which posts the callback
 * to the given handler, or to the main looper when none is given.
 */
package net.syrabex.shop;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of AccountManager.getAuthTokenByFeatures, which Robolectric leaves out. As on a
 * device: with an account of the type, its stored token; else the app's authenticator, bound
 * through the service its manifest declares, is asked to addAccount, the intent it answers is
 * started from the activity, and the result the login screen sets goes to the callback.
 */
@Implements(AccountManager.class)
public class HostAccountManager extends ShadowAccountManager {

    @Implementation
    protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(String accountType, String authTokenType,
            String[] features, final Activity activity, Bundle addAccountOptions, Bundle getAuthTokenOptions,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        // The same future is returned from both branches; only set marks it done.
        final Result future = new Result(callback, handler);
        Account[] accounts = getAccountsByType(accountType);
        // Only the first account of the type is used, and its token is whatever peekAuthToken
        // holds for the token type, which may be null.
        if (accounts.length > 0) {
            Bundle bundle = new Bundle();
            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, accounts[0].name);
            bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, accounts[0].type);
            bundle.putString(AccountManager.KEY_AUTHTOKEN, peekAuthToken(accounts[0], authTokenType));
            future.set(bundle);
            return future;
        }
        Application application = RuntimeEnvironment.getApplication();
        // The system server that calls authenticators holds this permission.
        shadowOf(application).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        // ACTION_AUTHENTICATOR_INTENT, limited to the app's own package, is how the manifest entry
        // of the authenticator service is found.
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(application.getPackageName());
        try {
            // The service class is loaded by the name the package manager resolved and built as
            // Robolectric builds services; its binder is then turned into the authenticator
            // interface.
            Class<? extends Service> serviceClass = Class.forName(application.getPackageManager()
                    .resolveService(bind, 0).serviceInfo.name).asSubclass(Service.class);
            Service service = Robolectric.buildService(serviceClass, bind).create().get();
            IAccountAuthenticator.Stub.asInterface(service.onBind(bind)).addAccount(
                    new IAccountAuthenticatorResponse.Stub() {
                        @Override
                        public void onResult(Bundle result) {
                            // An intent answer means the user must act: starting it from the
                            // caller's activity opens that screen, and set is not called on this
                            // path.
                            Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
                            if (intent != null) {
                                activity.startActivity(intent);
                            } else {
                                future.set(result);
                            }
                        }

                        @Override
                        public void onRequestContinued() {
                        }

                        @Override
                        public void onError(int code, String message) {
                            // The message is stored before set, so that getResult, once done,
                            // throws AuthenticatorException with it.
                            future.error = message;
                            future.set(null);
                        }
                    }, accountType, authTokenType, features, addAccountOptions);
        } catch (ClassNotFoundException | RemoteException e) {
            throw new IllegalStateException(e);
        }
        return future;
    }

    /**
     * A minimal AccountManagerFuture. Each call to set records the bundle and posts the callback.
     * The future cannot be cancelled, and both getResult forms answer at once without blocking.
     */
    private static class Result implements AccountManagerFuture<Bundle> {
        private final AccountManagerCallback<Bundle> callback;
        private final Handler handler;
        private Bundle bundle;
        private String error;
        private boolean done;

        Result(AccountManagerCallback<Bundle> callback, Handler handler) {
            this.callback = callback;
            // With no handler the callback runs on the main looper, so tests only see it after
            // that looper is idled.
            this.handler = handler == null ? new Handler(Looper.getMainLooper()) : handler;
        }

        void set(Bundle bundle) {
            this.bundle = bundle;
            done = true;
            if (callback != null) {
                handler.post(() -> callback.run(this));
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return done;
        }

        @Override
        public Bundle getResult() throws OperationCanceledException, AuthenticatorException {
            // getResult never waits: called before set, it throws OperationCanceledException
            // instead.
            if (!done) {
                throw new OperationCanceledException();
            }
            if (error != null) {
                throw new AuthenticatorException(error);
            }
            return bundle;
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, AuthenticatorException {
            // The timeout is ignored, since getResult never blocks.
            return getResult();
        }
    }
}
