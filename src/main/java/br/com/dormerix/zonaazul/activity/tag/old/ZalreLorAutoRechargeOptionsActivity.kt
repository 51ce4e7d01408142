/*
 * Lets the user pick a tag auto-recharge option and pay for it, then returns the option and
 * payment data to the caller as this activity's result. onCreate reads the option and billing
 * configuration from the intent and shows up to four options in a two-column grid. If no option
 * was passed, it preselects the first. Results 321 and 421 build a confirmation message from the
 * option's charge value and start the product purchase with request 235. Result 235 packs the
 * ProductBuyRequest and the option into the intent and finishes. trackSlideToPay is the other
 * exit, returning the option with an OrderPaymentRequest.
 */
package br.com.dormerix.zonaazul.activity.tag.old

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.ui2.BasePaymentActivity
import br.com.dormerix.zonaazul.model.Message
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.model.ZalreLorBillingConfiguration
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import app.databinding.EmptyStateBinding
import decoration.SpacingItemDecoration
import app.dispatch4.ActivityResultAction
import kotlin.math.min
import app.zalrelor.ZalreLorAutoRechargeOptionsClickListener
import app.util.messages.BindingListAdapter

class ZalreLorAutoRechargeOptionsActivity : BasePaymentActivity() {
    var adapter: BindingListAdapter? = null
    /**
     * Read when the confirmation message is built and returned in every result this screen sets.
     */
    var selectedOption: ZalreLorBillingOptions? = null
    var paymentMethod: PaymentMethod? = null
    /** Set when the payment validation (request 421) is cancelled; no dialog is reopened then. */
    var showProgress: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: EmptyStateBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_auto_recharge_options)
        // Top padding keeps content below the status bar, and the retry text's bottom margin adds
        // 30 dp above the navigation bar.
        binding.emptyScreen.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0)
        val bottomMargin = AppUtils.getNavigationBarHeight(this) + AppUtils.dpToPx(30f).toInt()
        val buttonParams = binding.retryText.layoutParams as ViewGroup.MarginLayoutParams
        buttonParams.bottomMargin = bottomMargin
        binding.retryText.layoutParams = buttonParams
        // Each parcelable is read after setting its class loader. On API 33 and above, the typed
        // overload is used.
        intent.setExtrasClassLoader(ZalreLorBillingOptions::class.java.classLoader)
        selectedOption = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("selectedOption", ZalreLorBillingOptions::class.java)
        } else {
            intent.getParcelableExtra<ZalreLorBillingOptions>("selectedOption")
        }
        intent.setExtrasClassLoader(ZalreLorBillingConfiguration::class.java.classLoader)
        val configuration: ZalreLorBillingConfiguration? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("zalreLorBillingConfiguration", ZalreLorBillingConfiguration::class.java)
        } else {
            intent.getParcelableExtra<ZalreLorBillingConfiguration>("zalreLorBillingConfiguration")
        }

        // Without a configuration there is nothing to list, so the screen closes at once.
        if (configuration == null) {
            finish()
            return
        }

        paymentMethod = configuration.paymentMethod
        binding.emptyImage.setOnClickListener(
            ZalreLorAutoRechargeOptionsClickListener(
                this,
                0
            )
        )
        adapter = BindingListAdapter(this, intArrayOf(0))
        binding.itemList.layoutManager = GridLayoutManager(this, 2)
        binding.itemList.addItemDecoration(
            SpacingItemDecoration(
                AppUtils.dpToPx(5f).toInt(),
                AppUtils.dpToPx(5f).toInt(),
                0,
                AppUtils.dpToPx(10f).toInt(),
                true
            )
        )
        binding.itemList.adapter = adapter
        adapter?.itemClickListener = ActivityResultAction(this, 16)
        val billingOptions: MutableList<ZalreLorBillingOptions?> = ArrayList()
        configuration.billingConfigurationOptions.let { options ->
            for (i in 0..min(options.size - 1, 3)) {
                billingOptions.add(options[i])
            }
        }
        // An option passed in the intent wins; otherwise the first listed one is used, or null
        // when the list is empty.
        if (selectedOption == null) {
            selectedOption = if (!billingOptions.isEmpty()) {
                billingOptions[0]
            } else {
                null
            }
        }
        adapter?.setItems(billingOptions)
        binding.retryText.setOnClickListener(
            ZalreLorAutoRechargeOptionsClickListener(
                this,
                1
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 235 is the product purchase result, and it becomes this screen's own result.
        if (requestCode == 235 && resultCode == RESULT_OK) {
            // Missing data clears paymentMethod, so the request built below carries a null method.
            paymentMethod = if (data != null) {
                data.setExtrasClassLoader(PaymentMethod::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("paymentMethod", PaymentMethod::class.java)
                } else {
                    data.getParcelableExtra<PaymentMethod>("paymentMethod")
                }
            } else {
                null
            }
            val productOrder: ProductOrder? = if (data != null) {
                data.setExtrasClassLoader(ProductOrder::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("productOrder", ProductOrder::class.java)
                } else {
                    data.getParcelableExtra<ProductOrder>("productOrder")
                }
            } else {
                null
            }

            // The same option is stored under both "zalreLorBillingOptions" and "selectedOption" so
            // either key can be read by the receiver.
            intent.putExtra("zalreLorBillingOptions", selectedOption)

            val productBuyRequest = ProductBuyRequest().apply {
                this.paymentMethod = this@ZalreLorAutoRechargeOptionsActivity.paymentMethod
                this.productOrder = productOrder
                paymentType = "TAG"
            }
            intent.putExtra("productBuyRequest", productBuyRequest)
            intent.putExtra("selectedOption", selectedOption)
            // The caller receives this activity's own launch intent with the added extras, so any
            // extras it was started with go back too.
            setResult(RESULT_OK, intent)
            finish()
            transitionFadeIn()
        } else if (requestCode == 321 && resultCode == RESULT_OK) {
            paymentMethod = if (data != null) {
                data.setExtrasClassLoader(PaymentMethod::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("paymentMethod", PaymentMethod::class.java)
                } else {
                    data.getParcelableExtra<PaymentMethod>("paymentMethod")
                }
            } else {
                null
            }
            val productOrder: ProductOrder? = if (data != null) {
                data.setExtrasClassLoader(ProductOrder::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("productOrder", ProductOrder::class.java)
                } else {
                    data.getParcelableExtra<ProductOrder>("productOrder")
                }
            } else {
                null
            }

            val message = Message(
                getString(R.string.global_confirmation),
                String.format(
                    getString(R.string.toll_tag_product_dialog_message),
                    PriceFormatter.formatSignedCurrency(selectedOption?.chargeValue, false)
                )
            )
            // The message is set on the payment method as well as on the request.
            paymentMethod?.message = message

            val productBuyRequest = ProductBuyRequest().apply {
                this.paymentMethod = this@ZalreLorAutoRechargeOptionsActivity.paymentMethod
                this.message = message
                this.productOrder = productOrder
                paymentType = "TAG"
            }
            // Request code 235 is passed so the purchase result is handled by the first branch.
            startProductBuy(productBuyRequest, 235)
        } else if (requestCode == 421) {
            // The result carries a full ProductBuyRequest, whose payment method gets the
            // confirmation message before the purchase starts again.
            if (resultCode == RESULT_OK) {
                val request: ProductBuyRequest? = if (data != null) {
                    data.setExtrasClassLoader(ProductBuyRequest::class.java.classLoader)
                    if (Build.VERSION.SDK_INT >= 33) {
                        data.getParcelableExtra("productBuyRequest", ProductBuyRequest::class.java)
                    } else {
                        data.getParcelableExtra<ProductBuyRequest>("productBuyRequest")
                    }
                } else {
                    null
                }

                // If the data or the extra is missing, request is null, paymentMethod becomes null
                // and startProductBuy receives null.
                paymentMethod = request?.paymentMethod
                val message = Message(
                    getString(R.string.global_confirmation),
                    String.format(
                        getString(R.string.toll_tag_product_dialog_message),
                        PriceFormatter.formatSignedCurrency(selectedOption?.chargeValue, false)
                    )
                )
                paymentMethod?.message = message

                request?.paymentMethod = paymentMethod
                // The payment screens read the base class's payment method, which this screen's own
                // paymentMethod property hides.
                (this as BasePaymentActivity).paymentMethod = request?.paymentMethod
                startProductBuy(request, 235)
            } else {
                showProgress = true
            }
        } else {
            // Any other code, and a cancelled 235 or 321, goes to the base payment activity.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        transitionFadeIn()
    }

    override fun trackSlideToPay(request: OrderPaymentRequest?, body: PaymentFingerprintBody?) {
        // A null request is ignored and the screen stays open.
        if (request == null) return

        intent.putExtra("zalreLorBillingOptions", selectedOption)
        intent.putExtra("orderPaymentRequest", request)
        setResult(RESULT_OK, intent)
        // This runs the back handling defined above, so the result just set goes to the caller
        // with a fade transition.
        onBackPressed()
    }
}
