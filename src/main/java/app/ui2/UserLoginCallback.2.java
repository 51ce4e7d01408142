package app.ui2;

import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.jalravo.bhz.R;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/**
 * Mode 0 takes a social-login result map, and any other mode takes an error string.
 */
public final class UserLoginCallback implements Function1 {
    public final AccountFragment activity;
    public final int mode;

    public UserLoginCallback(AccountFragment accountFragment, int i) {
        this.mode = i;
        this.activity = accountFragment;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                HashMap hashMap = (HashMap) obj;
                AccountFragment accountFragment = this.activity;
                // A User is created only if none exists yet, so fields already on it are kept
                // unless the map overwrites them.
                if (accountFragment.user == null) {
                    accountFragment.user = new User();
                }
                // Missing map keys set the matching fields to null before the social account is
                // connected.
                accountFragment.user.setEmail((String) hashMap.get("email"));
                accountFragment.user.setName((String) hashMap.get("name"));
                accountFragment.user.setToken((String) hashMap.get("token"));
                accountFragment.user.setSocialProvider((String) hashMap.get("socialProvider"));
                accountFragment.connectSocialAccount();
                return null;
            default:
                String str = (String) obj;
                AccountFragment accountFragment2 = this.activity;
                // The request is marked finished before the message is shown, so the loading state
                // clears even on error.
                accountFragment2.onRequestFinished();
                ValidationUtils.showMessage(1, accountFragment2, str + ": " + accountFragment2.getString(R.string.global_error_message), accountFragment2.tag);
                return null;
        }
    }
}
