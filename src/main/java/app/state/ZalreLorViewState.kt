/*
 * Bundles the values a view renders into one immutable value: the loaded dashboard, order,
 * vehicle, address, recharge, checkout and dispute models, the FormState input, the current
 * CheckoutStep, the LoadState, a completion flag and the last submission error.
 */
package app.state

import app.status.LoadState
import br.com.dormerix.zonaazul.model.LastAddressesDelivered
import br.com.dormerix.zonaazul.model.RechargeOptions
import br.com.dormerix.zonaazul.model.TagDisputeUploadUrl
import br.com.dormerix.zonaazul.model.TagEarlyRechargeOptions
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagOrderFinish
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.TaxCheckout
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle

/**
 * Being a data class, it compares and copies over every property, so changes are made with copy();
 * only submitOrderError has a default, so every other argument must be supplied on construction.
 */
data class ZalreLorViewState(
	val dashboard: ZalreLorDashboard?,
	val order: TagOrder?,
	val orderFinish: TagOrderFinish?,
	val vehicle: Vehicle?,
	val vehicles: List<Vehicle>?,
	val selectedVehicles: List<Vehicle>,
	val activePlates: List<String>,
	val addressesDelivered: List<LastAddressesDelivered?>?,
	val address: UserAddress?,
	val rechargeOptions: RechargeOptions?,
	val earlyRechargeOptions: TagEarlyRechargeOptions?,
	val preCheckout: TaxCheckout?,
	val reasons: List<TagReason>?,
	val upload: TagDisputeUploadUrl?,
	val form: FormState,
	val currentScreen: CheckoutStep,
	val state: LoadState,
	val screenComplete: Boolean,
	/** Message of the last failed checkout submission; null when none failed. */
	val submitOrderError: String? = null,
)
