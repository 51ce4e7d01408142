/*
 * Shows the CCB terms for a chosen category and payment plan, loads the terms text when opened,
 * and can fetch the CCB document as a PDF for viewing. Requests are posted as EventBus events, and
 * their instances are kept as tokens. Each @Subscribe handler compares the incoming event's
 * request with its token by identity, so answers to other screens' requests are ignored. The terms
 * request is posted in onCreate, while the preview request exists only after the preview link is
 * tapped.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.CCBPreviewRequest
import br.com.dormerix.zonaazul.model.MonthlyPayment
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.databinding.ActivityCbbTermsBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.CcbPreviewFailure
import app.events.CcbPreviewHolder
import app.events.CcbTermsEvent
import app.events.ResponseBodyEvent
import app.events.ContractFailure
import app.events.VoidMarker
import app.ui2.BaseActivity

class CBBTermsActivity : BaseActivity() {

    /**
     * Launch extras are read once in onCreate and any of them may be null; the preview request and
     * the file name then fall back to null or zero values.
     */
    private var category: String? = null
    private var monthlyPayment: MonthlyPayment? = null
    private var productOrder: ProductOrder? = null
    private lateinit var binding: ActivityCbbTermsBinding
    /**
     * Identity token for the terms request, set in onCreate before any response can match it.
     */
    private lateinit var eventToken: VoidMarker
    /**
     * Identity token for the PDF preview request; it stays uninitialized until the preview link is
     * tapped, which is why its handlers check isInitialized first.
     */
    private lateinit var vehicleEventToken: CcbPreviewHolder

    /**
     * Finishes without calling super, then runs the left-slide exit transition; the accept button
     * also leaves through here.
     */
    override fun onBackPressed() {
        finish()
        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cbb_terms)

        category = intent.getStringExtra("category")
        monthlyPayment = intent.getParcelableExtra("selectedMonthlyPayment")
        productOrder = intent.getParcelableExtra("productOrder")

        setSupportActionBar(binding.toolbarView.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarView.setTitle(R.string.global_terms_title)
        // The preview link requests the CCB document; the answer arrives as a ResponseBodyEvent
        binding.termsCcbTextView.setOnClickListener {
            binding.loadingView.show()
            vehicleEventToken = CcbPreviewHolder(previewRequest())
            EventBus.getDefault().post(vehicleEventToken)
        }
        // The button accepts the CCB, as CcbTermsClickListener's accept does: the payment sheet that
        // opened this screen (362) reads the result as the opt-in.
        binding.termsCbbTextView.setOnClickListener {
            // Hands back the launching intent, so the caller receives its own extras along with
            // RESULT_OK.
            setResult(RESULT_OK, intent)
            onBackPressed()
        }

        // The loader stays visible until a CcbTermsEvent or ContractFailure answers this exact
        // VoidMarker.
        binding.loadingView.show()
        eventToken = VoidMarker()
        EventBus.getDefault().post(eventToken)
    }

    /** The CCB preview asked for the category and the payment plan this screen was opened with. */
    private fun previewRequest(): CCBPreviewRequest =
        CCBPreviewRequest(category, monthlyPayment?.installmentValue, monthlyPayment?.installments, productOrder?.total)

    // Response
    @Subscribe
    fun onEvent(event: CcbTermsEvent) {
        if (event.request !== eventToken) return
        binding.loadingView.hide()
        binding.setTerms(event.terms)
    }

    @Subscribe
    fun onEvent(event: ContractFailure) {
        if (event.request !== eventToken) return
        binding.loadingView.hide()
        ValidationUtils.handleError(this, event, 1, tag)
    }

    @Subscribe
    fun onEvent(event: ResponseBodyEvent) {
        // Reading the lateinit token before any tap would throw without the isInitialized check.
        if (!::vehicleEventToken.isInitialized || event.request !== vehicleEventToken) return
        binding.loadingView.hide()
        val vehicle1 = vehicle
        val registrationPlate = vehicle1?.registrationPlate ?: ""
        val installmentValue = monthlyPayment?.installmentValue?.toInt() ?: 0
        val installments = monthlyPayment?.installments ?: 0
        val total = monthlyPayment?.total?.toInt() ?: 0
        // Amounts are truncated with toInt and joined with no separator: installment value 150.75,
        // 12 installments and total 1809.0 give "150121809".
        val fileId = "" + installmentValue + installments + total
        val streamToFile =
            AppUtils.saveStreamToFile(
                this,
                "CCB",
                event.body?.byteStream(),
                registrationPlate,
                fileId,
                ".pdf"
            )
        // The viewer opens only when a file was actually written; otherwise the screen just hides
        // the loader.
        if (streamToFile != null && streamToFile.exists()) {
            val fromFile = Uri.fromFile(streamToFile)
            val intent = Intent(this, PDFRendererActivity::class.java)
            intent.putExtra("TITLE_EXTRA", getString(R.string.ccb_title))
            intent.putExtra("imageUri", fromFile)
            intent.putExtra("VEHICLE_EXTRA", vehicle1)
            startActivity(intent)
            transitionFromRight()
        }
    }

    @Subscribe
    fun onEvent(event: CcbPreviewFailure) {
        if (!::vehicleEventToken.isInitialized || event.request !== vehicleEventToken) return
        binding.loadingView.hide()
        ValidationUtils.handleError(this, event, 1, tag)
    }
}
