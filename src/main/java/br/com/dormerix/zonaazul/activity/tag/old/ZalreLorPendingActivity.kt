/*
 * Shows a pending or rejected notice for the tag's payment, with a button that opens the add
 * credit screen to regularize it. onCreate reads the message type and the billing option bundle
 * once, then composes a toolbar, the matching title and description, and the button. regularize
 * starts the add credit screen through an activity result launcher. A RESULT_OK result is passed
 * back with its data and this screen finishes; any other result leaves it open.
 */
package br.com.dormerix.zonaazul.activity.tag.old

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui3.RoundButton
import app.ui3.ToolBar
import br.com.dormerix.zonaazul.activity.ZalreLorAddCreditActivity
import br.com.jalravo.bhz.R

/**
 * Tells the user that the auto recharge payment of the tag is pending ("tag_payment_pending") or
 * was rejected ("tag_payment_rejected", the paymentMessageType extra) and offers to regularize the
 * balance. The add credit screen runs in regularization mode with the billing option bundle this
 * screen received; its result (pending order or balance) is handed back unchanged to the caller.
 */
class ZalreLorPendingActivity : BaseActivity() {

    /**
     * Registered in a field initializer, since registerForActivityResult must be called before the
     * activity is started; a cancel or any other non-OK result is dropped.
     */
    private val regularizeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, result.data)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the exact value tag_payment_pending selects the pending texts; a missing or any
        // other value shows the rejected ones.
        val pending = intent.getStringExtra("paymentMessageType") == "tag_payment_pending"
        // May be null; it is forwarded as it is to the add credit screen.
        val itemBundle = intent.getBundleExtra("MARKET_PLACE_ITEM_BUNDLE")
        setContent {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background)
            ) {
                // action is null, so the toolbar shows only its back button.
                ToolBar(
                    title = stringResource(R.string.zul_toll_balance),
                    onBackClick = { onBackPressedDispatcher.onBackPressed() },
                    action = null,
                )
                Column(modifier = Modifier.padding(20.dp)) {
                    Text(
                        text = stringResource(
                            if (pending) R.string.toll_tag_payment_pending_title else R.string.toll_tag_payment_rejected_title
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(10.dp))
                    // The status description and the regularize description are joined into one
                    // paragraph with a single space between them.
                    Text(
                        text = stringResource(
                            if (pending) R.string.toll_tag_payment_pending_description else R.string.toll_tag_payment_rejected_description
                        ) + " " + stringResource(R.string.toll_tag_regularize_description),
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.textSecondary,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(30.dp))
                    RoundButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.toll_tag_regularize_button),
                        style = "BRAND",
                        size = "LARGE",
                        click = { regularize(itemBundle) },
                    )
                }
            }
        }
    }

    private fun regularize(itemBundle: Bundle?) {
        val intent = Intent(this, ZalreLorAddCreditActivity::class.java).apply {
            // These three extras are all the add credit screen receives from this screen.
            putExtra("regularize", true)
            putExtra("paymentType", "TAG")
            putExtra("MARKET_PLACE_ITEM_BUNDLE", itemBundle)
        }
        regularizeLauncher.launch(intent)
        // The open transition runs right after the launch, animating into the add credit screen.
        applyOpenTransition()
    }
}
