/*
 * Handles the outcome of a biometric prompt for a BaseActivity, using the cipher in the prompt's
 * crypto object to encrypt or decrypt one value. With a non-null pending value, success encrypts
 * it, stores the Base64 text under the owner's keychain key and calls onAuthUnavailable. With a
 * null pending value, success reads the stored text from the fingerprint preferences, decrypts it
 * and passes the plain text, or null, to onAuthError. Errors and rejected attempts both report to
 * onAuthFailed with the pending value.
 */
package app.ui2;

import android.util.Base64;
import android.util.Log;

import androidx.biometric.BiometricPrompt;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.SecurityUtils;

import javax.crypto.Cipher;

public final class FingerprintAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final BaseActivity owner;
    public final String pendingValue;

    public FingerprintAuthCallback(BaseActivity baseActivity, String pendingValue) {
        this.owner = baseActivity;
        this.pendingValue = pendingValue;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence charSequence) {
        // This method and onAuthenticationFailed call the same owner method with the same
        // argument, so the owner cannot tell a rejected finger from an errored or cancelled
        // prompt.
        this.owner.onAuthFailed(this.pendingValue);
        Log.i("HERE>>", "onAuthenticationError: " + charSequence);
    }

    @Override
    public final void onAuthenticationFailed() {
        this.owner.onAuthFailed(this.pendingValue);
        Log.i("HERE>>", "Authentication failed! ");
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        BiometricPrompt.CryptoObject cryptoHolder = result.getCryptoObject();
        String str = null;
        if (this.pendingValue != null) {
            // Encrypt the pending value and store it for later fingerprint logins
            if (cryptoHolder != null) {
                Cipher cipher = cryptoHolder.getCipher();
                try {
                    str = Base64.encodeToString(cipher.doFinal(this.pendingValue.getBytes("UTF-8")), 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String str3 = this.owner.keychainKey;
                AppUtils.saveFingerprintValue(this.owner, str, str3);
            }
            this.owner.onAuthUnavailable();
            return;
        }
        // Decrypt the previously stored value
        if (cryptoHolder != null) {
            String str4 = this.owner.keychainKey;
            String string = this.owner.getSharedPreferences("KEY_FINGERPRINT_PREFERENCES", 0).getString(str4, null);
            if (string != null) {
                Cipher cipher2 = cryptoHolder.getCipher();
                try {
                    byte[] doFinal = cipher2.doFinal(Base64.decode(string, 2));
                    str = new String(doFinal, "UTF-8");
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        this.owner.onAuthError(str);
    }
}
