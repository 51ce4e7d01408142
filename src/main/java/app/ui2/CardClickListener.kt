package app.ui2

import app.ui3.SelectedVehicleState
import app.util.messages.VehicleCallback
import android.content.Intent
import android.net.Uri
import br.com.dormerix.zonaazul.activity.EstaparPayTicketReceiptActivity
import br.com.dormerix.zonaazul.activity.ProductListActivity
import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleIpvaReceiptActivity
import br.com.dormerix.zonaazul.model.PaymentTypeItem
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DeepLinkRouter

/**
 * Callbacks of several screens' sheets; kind picks the screen, and target must be that screen.
 * Kind 26: the vehicle sheet of VehicleIpvaReceiptActivity. The receipt belongs to its order, so a
 * vehicle picked there becomes the selected vehicle (session preference and the header state) and
 * the screen goes back, to the IPVA screen of that vehicle.
 * Kind 3: the invoice sheet of EstaparPayTicketReceiptActivity; its confirm closes the sheet.
 * Kind 7: the Google Pay promotion sheet (ConfirmSheet) of ProductListActivity; it reports whether
 * the user chose to pay with Google Pay for the selected product.
 * Kind 10: the document format sheet of VehicleCRLVActivity; closed by its button, it starts the
 * document picker for a PDF, whose reply (request 102) the screen imports.
 */
class CardClickListener(private val target: Any, private val kind: Int) : VehicleCallback, app.sheet.DocumentFormatSheetListener, app.sheet.Dismissible, app.sheet.StringBooleanCallback {

    override fun onFlag(flag: Boolean) {
        when (kind) {
            7 -> {
                val activity = target as ProductListActivity
                if (flag) {
                    // Google Pay chosen: payment method selection opens with the Google Pay option;
                    // its result comes back with request code 303.
                    activity.openPaymentMethodSelection(activity.selectedProduct, PaymentTypeItem("CREDIT", "GOOGLEPAY", true, true), 303)
                } else {
                    activity.buyPreferredProduct()
                }
            }
            10 -> if (flag) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "application/pdf"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                (target as VehicleCRLVActivity).startActivityForResult(Intent.createChooser(intent, "Selecione um arquivo"), 102)
            }
        }
    }

    override fun onText(text: String) {
        when (kind) {
            7 -> DeepLinkRouter.handleDeepLink(target as ProductListActivity, Uri.parse(text), false, true, false)
        }
    }

    override fun dismiss() {
        when (kind) {
            3 -> (target as EstaparPayTicketReceiptActivity).bottomSheet?.dismiss()
        }
    }

    override fun onDelete(idToDelete: Long?) {}

    override fun onCancel() {}

    override fun onVehicleSelected(vehicle: Vehicle?) {
        when (kind) {
            26 -> {
                val activity = target as VehicleIpvaReceiptActivity
                activity.firstLoad?.hide()
                if (vehicle == null || vehicle.id == activity.vehicle?.id) return
                activity.vehicle = vehicle
                SelectedVehicleState.vehicle.value = vehicle
                AppUtils.putLongPref(activity, VehicleDebitsActivity.SELECTED_VEHICLE_KEY, vehicle.id)
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
