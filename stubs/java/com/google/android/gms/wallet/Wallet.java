// Stand-in for Google Pay's entry point (play-services-wallet is not served by this machine's
// registries). The clients it hands out answer that Google Pay is unavailable.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Context;

/**
 * Here the options, environment included, change nothing; in the library, the environment picks
 * the test or production service.
 */
public final class Wallet {
    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(context, options);
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient(activity, options);
    }

    public static final class WalletOptions {
        public final int environment;
        public final int theme;

        private WalletOptions(Builder builder) {
            this.environment = builder.environment;
            this.theme = builder.theme;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_TEST;
            private int theme = 0;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public Builder setTheme(int theme) {
                this.theme = theme;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(this);
            }
        }
    }
}
