/*
 * Calls SyraBexAuthenticator directly, with null responses and options, and checks each answer.
 * addAccount and getAuthToken both hand back an intent for AuthenticationActivity, hasFeatures
 * reports false, account removal is allowed, and the token label is the token type echoed back.
 */
package net.syrabex.shop;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import net.syrabex.shop.authentication.AuthenticationActivity;
import net.syrabex.shop.authentication.SyraBexAuthenticator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatorTest {

    @Test
    public void answersAsTheAccountTypeNeeds() throws Exception {
        SyraBexAuthenticator authenticator = new SyraBexAuthenticator(RuntimeEnvironment.getApplication());
        // The account is named Host.NAME and has type net.syrabex, the same type passed to
        // addAccount.
        Account account = new Account(Host.NAME, "net.syrabex");

        // The answer carries an intent under KEY_INTENT, meaning the caller must start the login
        // screen instead of receiving a token at once.
        Intent add = authenticator.addAccount(null, "net.syrabex", "token", null, null)
                .getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AuthenticationActivity.class.getName(), add.getComponent().getClassName());
        Intent token = authenticator.getAuthToken(null, account, "token", null)
                .getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AuthenticationActivity.class.getName(), token.getComponent().getClassName());

        Bundle features = authenticator.hasFeatures(null, account, new String[]{"any"});
        assertFalse(features.getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
        assertTrue(authenticator.getAccountRemovalAllowed(null, account).getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
        assertEquals("Superior_User_Account", authenticator.getAuthTokenLabel("Superior_User_Account"));
    }
}
