/*
 * Hands the system a new authenticator binder on each bind and stops itself when the platform
 * reports a timeout.
 */
package br.com.dormerix.zonaazul.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.auth.AccountAuthenticator;

public class AccountAuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new AccountAuthenticator(this).getIBinder();
    }

    @Override
    public void onTimeout(int startId) {
        super.onTimeout(startId);
        stopSelf();
    }
}
