/*
 * Login constants: two requested permission names, a request code of 1, and five retry delays of
 * 1000 each.
 */
package app.databinding2;

import java.util.Arrays;
import java.util.List;

public interface FacebookConfig {

    List loginPermissions =
            Arrays.asList("email", "public_profile");

    int loginRequestCode = defaultLoginRequestCode();

    long[] retryDelays = new long[] { 1000, 1000, 1000, 1000, 1000 };

    static int defaultLoginRequestCode() {
        return 1;
    }
}
