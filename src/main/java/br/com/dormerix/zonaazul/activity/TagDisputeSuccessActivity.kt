/*
 * Builds a Compose confirmation page with a check icon, a bold title, two centred explanation
 * paragraphs and a close button, stacked in one centred column. onCreate and the previews both
 * render the same TagDisputeSuccess composable inside AppTheme, so layout changes show up in both.
 * The close button and back navigation share onBackPressed, which leaves this screen and reopens
 * the statement receipt screen.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.jalravo.bhz.R
import androidx.activity.compose.setContent
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementReceiptActivity
import base.TagDisputeSuccessComposables
import app.theme.paletteColorUpperV0
import app.theme.AppTheme

/**
 * Confirmation screen shown after a toll tag dispute receipt is sent; every exit path leads back
 * to ZalreLorStatementReceiptActivity.
 */
class TagDisputeSuccessActivity : BaseActivity() {

    /**
     * Renders a 40dp-high pill button with a 20dp corner radius, a 1.5dp palette-coloured border
     * and no elevation. Its label is not built here: the content lambda comes from
     * TagDisputeSuccessComposables.closeButtonContent. The disabled background is the pressed
     * light blue at 20% alpha blended over the theme background.
     */
    @Composable
    private fun CloseButton(onClick: () -> Unit) {
        Button(
            onClick = onClick,
            modifier = Modifier.height(40.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, disabledElevation = 0.dp),
            shape = RoundedCornerShape(20.dp),
            border = BorderStroke(1.5.dp, paletteColorUpperV0),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppTheme.colors.accent,
                contentColor = AppTheme.colors.accent,
                disabledBackgroundColor = colorResource(R.color.lightBluePressed)
                    .copy(alpha = 0.2f)
                    .compositeOver(MaterialTheme.colors.background)
            ),
            content = TagDisputeSuccessComposables.closeButtonContent
        )
    }

    /**
     * Two paragraphs with the same 16sp size and 24sp line height, separated by 24dp; they must be
     * called inside a Column to stack vertically.
     */
    @Composable
    private fun SuccessDescription() {
        Text(
            text = "Sua contestação será analisada junto a garagem responsável.",
            color = AppTheme.colors.textBody,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = "O valor de contestação foi devolvido para o seu saldo e poderá ser debitado novamente após a análise do estabelecimento.",
            color = AppTheme.colors.textBody,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }

    /**
     * Fixed 62dp check image drawn from a drawable resource.
     */
    @Composable
    private fun SuccessIcon() {
        Image(
            painter = painterResource(id = R.drawable.insurer_status_check),
            contentDescription = "Anexar arquivo",
            modifier = Modifier.size(62.dp)
        )
    }

    @Composable
    private fun SuccessTitle() {
        Text(
            text = "Comprovante enviado!",
            color = AppTheme.colors.textTitle,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The outer Box takes the caller's modifier and fills the screen. The inner Column adds 20dp
     * padding and centres its children on both axes, so the fixed spacers (32dp under the icon,
     * 24dp elsewhere) set the gaps between blocks while the group as a whole floats in the middle.
     */
    @Composable
    private fun TagDisputeSuccess(
        modifier: Modifier
    ) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(all = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SuccessIcon()

                Spacer(modifier = Modifier.height(32.dp))

                SuccessTitle()

                Spacer(modifier = Modifier.height(24.dp))

                SuccessDescription()

                Spacer(modifier = Modifier.height(24.dp))

                // The button calls onBackPressed rather than navigating itself, so any change to
                // the exit route is made in one place.
                CloseButton { onBackPressed() }
            }
        }
    }

    /**
     * Two previews render the screen in day and night mode through AppTheme, so theme colour
     * changes can be checked in both.
     */
    @Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
    @Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
    @Composable
    private fun TagDisputeSuccessPreview() {
        AppTheme {
            TagDisputeSuccess(
                modifier = Modifier
            )
        }
    }

    /**
     * super.onBackPressed runs first with its default handling, and then the receipt screen is
     * started explicitly, so every exit from this page returns to that screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ZalreLorStatementReceiptActivity in the task
        // and removes the activities above it, so the dispute flow is not left on the back stack.
        startActivity(
            Intent(this, ZalreLorStatementReceiptActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )

        // Ends this activity after the navigation request, so it is not kept beneath the receipt
        // screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is read from the intent or savedInstanceState, so the page always shows the same
        // static content.
        setContent {
            AppTheme {
                TagDisputeSuccess(modifier = Modifier)
            }
        }
    }
}
