/*
 * Asks the user to confirm sending a document by e-mail. onCreate stores the coupon and order ids,
 * the mail type and the monthly receipts text from extras, and wires three views to a shared
 * listener picked by number. onStart fills the subtitle using the mail type and the stored user's
 * e-mail. couponId and orderId are public fields that hold -1 when their extras are absent.
 */
package br.com.dormerix.zonaazul.activity.dialog

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.databinding.DialogButtonsBinding
import app.dialog.listener.MailReceiptClickListener
import app.ui2.BaseActivity

import br.com.dormerix.zonaazul.model.User
import br.com.jalravo.bhz.R

import io.realm.Realm

class MailReceiptDialog : BaseActivity() {

    fun getBinding(): DialogButtonsBinding {
        return binding ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
    }

    private var binding: DialogButtonsBinding? = null
    @JvmField
    var couponId = 0L
    @JvmField
    var orderId = 0L
    private var monthlyReceipts: String? = null
    private var mailType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_mail_receipt)

        couponId = intent.getLongExtra("couponId", -1L)
        orderId = intent.getLongExtra("orderId", -1L)
        monthlyReceipts = intent.getStringExtra("monthly_receipts")
        mailType = intent.getStringExtra("mail_type_extra")
        intent.getLongExtra("receiptId", -1L)
        intent.getStringExtra("receiptType")

        // the second argument selects the action the shared listener runs
        getBinding().titleText.setOnClickListener(MailReceiptClickListener(this, 0))
        getBinding().confirmButton.setOnClickListener(MailReceiptClickListener(this, 1))
        getBinding().cancelButton.setOnClickListener(MailReceiptClickListener(this, 2))
    }

    override fun onStart() {
        super.onStart()
        // Only the three mail types listed change the subtitle; any other value, including null,
        // leaves the layout's text as it is. Each string resource gets the mail type as its first
        // format argument and the user's e-mail as its last.
        when (mailType) {
            "boleto" -> getBinding().subtitleText.text =
                getString(R.string.dialog_confirm_send_email_text, mailType, getUserEmail())

            "comprovante" -> getBinding().subtitleText.text =
                getString(R.string.dialog_send_email_text, mailType, getUserEmail())

            "comprovantes" -> getBinding().subtitleText.text =
                getString(
                    R.string.dialog_send_monthly_receipts_text,
                    mailType,
                    monthlyReceipts,
                    getUserEmail()
                )
        }
    }

    companion object {
        const val STABLE = 0

        @JvmStatic
        fun getUserEmail(): String? {
            var userEmail: String? = null
            val realm = Realm.getDefaultInstance()
            realm.where(User::class.java).findFirst()?.email.let {
                userEmail = it
            }
            realm.close()
            return userEmail
        }
    }
}
