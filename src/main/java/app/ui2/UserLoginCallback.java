/*
 * Serves two single-argument callbacks for a BaseActivity. Kind 0 takes a map of social-login
 * results and any other kind takes an error text. The map path fills the activity's user, creating
 * one if absent, with email, name, token and social provider, then calls connectSocialAccount. The
 * error path ends the request and shows the global error message prefixed by the given text.
 */
package app.ui2;

import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.jalravo.bhz.R;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class UserLoginCallback implements Function1 {
    public final int kind;
    public final BaseActivity activity;

    public UserLoginCallback(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                HashMap hashMap = (HashMap) obj;
                BaseActivity baseActivity = this.activity;
                if (baseActivity.user == null) {
                    baseActivity.user = new User();
                }
                // A missing map key sets the matching field to null, and an existing user keeps
                // all its other fields.
                baseActivity.user.setEmail((String) hashMap.get("email"));
                baseActivity.user.setName((String) hashMap.get("name"));
                baseActivity.user.setToken((String) hashMap.get("token"));
                baseActivity.user.setSocialProvider((String) hashMap.get("socialProvider"));
                baseActivity.connectSocialAccount();
                return null;
            default:
                String str = (String) obj;
                BaseActivity baseActivity2 = this.activity;
                baseActivity2.onRequestFinished();
                BaseActivity baseActivity3 = this.activity;
                // Example: the input "timeout" shows "timeout: " followed by the global error
                // string, and a null input shows "null: " the same way.
                ValidationUtils.showMessage(1, baseActivity3, str + ": " + this.activity.getString(R.string.global_error_message), baseActivity3.tag);
                return null;
        }
    }
}
