package config

import com.google.android.gms.wallet.WalletConstants

/**
 * Payment gateway settings of this build: the Google Pay environment that the payments clients
 * are built for.
 */
object GatewayConfig {
    const val ENVIRONMENT: Int = WalletConstants.ENVIRONMENT_PRODUCTION
}
