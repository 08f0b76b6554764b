package net.syrabex.shop.authentication;

/**
 * Holds the constants used for authentication, the account type and the current session token
 */
public class Constants {


    /**
     * The account type must match the one the authenticator is declared for, or AccountManager
     * refuses to add the account.
     */
    private static String ACCOUNT_TYPE = "net.syrabex";
    public static String AUTH_TOKEN_TYPE = "Superior_User_Account";

    public static String EXTRA_USER_OBJECT = "Extra_User_Object";

    //Session Token
    private static String AUTH_TOKEN = "";

    public static String getAccountType() {
        return ACCOUNT_TYPE;
    }

    //Set Session Token
    public static void setAuthToken(String auth_token){
        // This is held only in process memory, so it is lost when the process dies; the
        // AccountManager copy persists.
        AUTH_TOKEN = auth_token;
    }

    //Get Session Token
    public static String getAuthToken() {
        return AUTH_TOKEN;
    }
}
