package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.model.Redeem
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.view.LoadingView

/**
 * Continues a bank-slip purchase once its billing address has been saved: the payment
 * confirmation screen opens for request 324, whose RESULT_OK makes [BankSlipActivity] create the
 * order for its payment type.
 */
object RedeemHelper {
    const val REQUEST_CONFIRM = 324

    @JvmStatic
    fun start(
        activity: Activity,
        productOrder: ProductOrder?,
        paymentType: String?,
        address: UserAddress?,
        vehicle: Vehicle?,
        quotaType: String?,
        redeem: Redeem?,
        productBuyRequest: ProductBuyRequest?,
        loadingView: LoadingView?,
    ) {
        loadingView?.hide()
        val intent = Intent(activity, ProductBuyDialog::class.java)
        intent.putExtra("productOrder", productOrder)
        intent.putExtra("paymentType", paymentType)
        intent.putExtra("address", address)
        intent.putExtra("VEHICLE_EXTRA", vehicle)
        intent.putExtra("quotaType", quotaType)
        intent.putExtra("redeem", redeem)
        intent.putExtra("productBuyRequest", productBuyRequest)
        activity.startActivityForResult(intent, REQUEST_CONFIRM)
    }
}
