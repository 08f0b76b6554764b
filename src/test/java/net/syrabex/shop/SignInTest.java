/*
 * Covers sign-in through the platform AccountManager. A fresh start goes through the login screen
 * and stores an account of type "net.syrabex" with the token and user JSON. A start with an
 * account already present reads the user from that account instead. Both cases end with one record
 * row entered by the user and no further screen. A stored token the server refuses removes the
 * account and brings the login screen back.
 */
package net.syrabex.shop;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;

import net.syrabex.shop.activities.MainActivity;
import net.syrabex.shop.authentication.AuthenticationActivity;
import net.syrabex.shop.authentication.Constants;
import net.syrabex.shop.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static net.syrabex.shop.Host.EMAIL;
import static net.syrabex.shop.Host.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());

    @Test
    public void firstStartSignsInStoresTheAccountAndStartsARecord() {
        MainActivity main = Host.signedIn();

        Account account = accounts.getAccountsByType("net.syrabex")[0];
        assertEquals(Host.NAME, account.name);
        String token = accounts.peekAuthToken(account, Constants.AUTH_TOKEN_TYPE);
        // The token kept with the account and the one in Constants must match.
        assertEquals(token, Constants.getAuthToken());
        assertTrue(accounts.getUserData(account, Constants.EXTRA_USER_OBJECT).contains(EMAIL));
        assertEquals(EMAIL, Host.rows().get(0).getEnteredBy());
        // The record's ID must parse as a positive long; a non-numeric ID throws here.
        assertTrue(Long.parseLong(Host.rows().get(0).getID()) > 0);
        // Null means main started no other activity after sign-in.
        assertNull(Host.nextScreen(main));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        AuthenticationActivity login = Host.next(Host.startApp(), AuthenticationActivity.class);
        Host.logIn(login, EMAIL, "wrong");
        Host.await(() -> "Invalid credentials supplied.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must leave no account behind.
        assertEquals(0, accounts.getAccountsByType("net.syrabex").length);
    }

    @Test
    public void emptyPasswordThenEmptyUsernameAreRefused() {
        AuthenticationActivity login = Host.next(Host.startApp(), AuthenticationActivity.class);
        Host.logIn(login, "", "");
        // With both fields empty the password message shows, so the password is checked before the
        // username.
        assertEquals("Please enter a valid password", ShadowToast.getTextOfLatestToast());
        Host.logIn(login, "", PASSWORD);
        assertEquals("Please enter a valid username", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returningUserIsReadBackFromTheAccount() {
        User user = Host.serviceManager().createUserSession(EMAIL, PASSWORD).blockingFirst();
        // The account holds a real session token, so the app can skip the login screen.
        addAccount(user.toJson(), user.getSessionToken());

        MainActivity main = Host.startApp();
        // Waits for the one record the app starts for the user.
        Host.await(() -> Host.rows().size() == 1);

        assertEquals(EMAIL, Host.rows().get(0).getEnteredBy());
        assertEquals(user.getSessionToken(), Constants.getAuthToken());
        assertNull(Host.nextScreen(main));
    }

    @Test
    public void sessionTheServerRefusesRemovesTheAccountAndAsksAgain() {
        // The JSON holds only a name and email, paired with a token the server does not know.
        addAccount("{\"name\":\"Inspector\",\"email\":\"" + EMAIL + "\"}", "expired");

        MainActivity main = Host.startApp();
        Host.await(() -> accounts.getAccountsByType("net.syrabex").length == 0);
        Host.next(main, AuthenticationActivity.class);
    }

    private void addAccount(String userJson, String token) {
        Account account = new Account(Host.NAME, "net.syrabex");
        Bundle userData = new Bundle();
        userData.putString(Constants.EXTRA_USER_OBJECT, userJson);
        // The account's password is empty; the user JSON goes in as user data, and the token is
        // set separately.
        accounts.addAccountExplicitly(account, "", userData);
        accounts.setAuthToken(account, Constants.AUTH_TOKEN_TYPE, token);
    }
}
