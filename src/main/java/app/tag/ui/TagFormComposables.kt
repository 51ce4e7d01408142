/*
 * Supplies fixed pieces of a tag order screen as composable lambdas that callers place into lazy
 * list items or rows. Each public val wraps a private extension function, so callers get one
 * lambda instance held by the object, already typed for LazyItemScope or RowScope. Most text
 * pieces follow one pattern: full width, centered, theme colors, Portuguese copy, 20dp above and
 * 16dp below. Nothing here holds state. Each piece reads only theme colors and, for the spacer,
 * window insets while composing.
 */
package app.tag.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppTheme

import app.ui3.HtmlText

import br.com.jalravo.bhz.R

object TagFormComposables {

    /**
     * The receiver type decides where a lambda may be invoked: LazyItemScope ones inside a lazy
     * list item block, RowScope ones inside a Row, even though the content functions never use
     * their receiver.
     */
    val selectAddressLambda: @Composable LazyItemScope.() -> Unit = { selectAddressContent() }
    val vehicleLimitLambda: @Composable LazyItemScope.() -> Unit = { vehicleLimitContent() }
    val confirmDataLambda: @Composable LazyItemScope.() -> Unit = { confirmDataContent() }
    /**
     * The two button lambdas render only the underlined label; no click handling is attached in
     * this file.
     */
    val addAnotherVehicleButtonLambda: @Composable RowScope.() -> Unit = { addAnotherVehicleButtonContent() }

    val addAnotherAddressButtonLambda: @Composable RowScope.() -> Unit = { addAnotherAddressButtonContent() }
    val enterAddressLambda: @Composable LazyItemScope.() -> Unit = { enterAddressContent() }

    val chooseRechargeLambda: @Composable LazyItemScope.() -> Unit = { chooseRechargeContent() }
    val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = { bottomSpacerContent() }
    val promoImageLambda: @Composable LazyItemScope.() -> Unit = { promoImageContent() }

    @Composable
    private fun LazyItemScope.selectAddressContent() {
        Text(
            text = "Selecione o endereço de entrega:",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 16.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }

    /**
     * The limit of 4 vehicles exists only in this sentence; nothing in this file checks it.
     */
    @Composable
    private fun LazyItemScope.vehicleLimitContent() {
        Text(
            text = "Você pode escolher até 4 veículos por pedido e cada tag tem um custo para emissão e entrega.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 16.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }

    @Composable
    private fun LazyItemScope.confirmDataContent() {
        Text(
            text = "Confirme seus dados:",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 16.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }

    @Composable
    private fun RowScope.addAnotherVehicleButtonContent() {
        // The underline comes from the <u> markup passed to HtmlText, and maxLines = 1 keeps the
        // label on a single line.
        HtmlText(
            text = "<u>Cadastrar outro veículo</u>",
            modifier = Modifier.padding(vertical = 10.dp),
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            maxLines = 1
        )
    }

    @Composable
    private fun LazyItemScope.bottomSpacerContent() {
        val density = LocalDensity.current
        // Leaves room for the navigation bar below the last item.
        val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        // Height is 20dp plus the bottom inset, so a 48dp navigation bar gives a 68dp spacer and
        // no bar gives 20dp.
        Spacer(
            Modifier
                .fillMaxWidth()
                .then(Modifier.size(width = 0.dp, height = 20.dp + navigationBarPadding))
        )
    }

    @Composable
    private fun RowScope.addAnotherAddressButtonContent() {
        HtmlText(
            text = "<u>Cadastrar outro endereço</u>",
            modifier = Modifier.padding(vertical = 10.dp),
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            maxLines = 1
        )
    }

    /**
     * This prompt uses 18sp text with 26sp line height, larger than the 16sp/24sp prompts above.
     */
    @Composable
    private fun LazyItemScope.enterAddressContent() {
        Text(
            text = "Informe o endereço de entrega:",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 16.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp
        )
    }

    /**
     * All three children are emitted into the same lazy item, so the title, fee note and gap
     * scroll together.
     */
    @Composable
    private fun LazyItemScope.chooseRechargeContent() {
        Text(
            text = "Escolha o valor da recarga:",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 16.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp
        )
        // The 10% fee is display text only; no amount is computed here.
        Text(
            text = "Obs.: ao recarregar, é cobrada uma tarifa de 10% sobre o valor da recarga.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 16.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
        // Together with the note's 16dp bottom padding, this leaves 32dp below the fee text.
        Spacer(Modifier.height(16.dp))
    }

    @Composable
    private fun LazyItemScope.promoImageContent() {
        // FillWidth scales the drawable to the full width while keeping its aspect ratio, and
        // BottomEnd anchors it when the bounds differ. With a null contentDescription,
        // accessibility services treat it as decoration.
        Image(
            painter = painterResource(R.drawable.tag_request_promo_gfx),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.BottomEnd,
            contentScale = ContentScale.FillWidth
        )
    }
}
