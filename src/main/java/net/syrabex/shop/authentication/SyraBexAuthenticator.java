/*
 * Answers AccountManager requests for this account type by sending the caller to
 * AuthenticationActivity. addAccount and getAuthToken both return a bundle whose KEY_INTENT
 * launches that activity, with the AccountAuthenticatorResponse attached so the activity can
 * report its result back. The activity creates the account and token, not this class. Credential
 * checks, property editing and credential updates return null, features are reported absent, and
 * removal is always allowed.
 */
package net.syrabex.shop.authentication;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Account authenticator that sends the user to AuthenticationActivity to add an account or obtain a token
 */
public class SyraBexAuthenticator extends AbstractAccountAuthenticator {

    private String TAG = "net.syrabex.fieldreport.authentication.SyraBexAuthenticator";
    /**
     * Used only to build the intents that target AuthenticationActivity.
     */
    private final Context mContext;

    public SyraBexAuthenticator(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Ignores the account type, token type, features and options, so every add request gets the
     * same login screen.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                             String authTokenType, String[] requiredFeatures,
                             Bundle options) throws NetworkErrorException {
        final Intent intent = new Intent(mContext, AuthenticationActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse,
                                     Account account, Bundle bundle) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType) {
        return null;
    }

    /**
     * Ignores the account and token type and reads no stored token, so each call that reaches this
     * method is answered with the login screen, which produces a new session token.
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse,
                               Account account, String authTokenType, Bundle bundle) throws NetworkErrorException {
        final Intent intent = new Intent(mContext, AuthenticationActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, accountAuthenticatorResponse);
        final Bundle tokenBundle = new Bundle();
        tokenBundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return tokenBundle;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The label shown for a token type is the type string itself, e.g. Superior_User_Account.
        return authTokenType;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse,
                                    Account account, String authTokenType, Bundle bundle) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
                              String[] features) throws NetworkErrorException {
        final Bundle result = new Bundle();
        // Reports false for any feature list, including an empty one.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle getAccountRemovalAllowed(
            AccountAuthenticatorResponse response, Account account)
            throws NetworkErrorException {
            final Bundle result = new Bundle();
            // Returns true for every account, so removal is never blocked here.
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
            return result;
    }
 }
