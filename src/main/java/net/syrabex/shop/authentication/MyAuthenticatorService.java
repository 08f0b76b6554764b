/*
 * Gives the system account framework a binder to a new SyraBexAuthenticator on each bind, so
 * AccountManager can reach it.
 */
package net.syrabex.shop.authentication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyAuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        SyraBexAuthenticator authenticator = new SyraBexAuthenticator(this);
        return authenticator.getIBinder();
    }
}
