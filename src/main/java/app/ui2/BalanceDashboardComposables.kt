/*
 * Supplies the balance dashboard's Compose pieces as function-typed fields on one object, with
 * @JvmField so each lambda is exposed as a plain static field. Spacer, section title and
 * pending-warning lambdas are written as LazyItemScope receivers so they can be passed as list
 * items. The sheet pieces nest: balanceBottomSheet uses sheetSurfaceContent as its content, which
 * wraps balanceLayoutContent in a transparent Surface, which draws BalanceLayout. The two spacer
 * fields are identical 15 dp gaps.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppTheme
import app.ui3.BottomSheetHelpBalance
import app.ui2.BalanceDashboard.BalanceLayout
import br.com.dormerix.zonaazul.model.BalanceRepo
import br.com.jalravo.bhz.R

@OptIn(ExperimentalMaterialApi::class)
object BalanceDashboardComposables {
    @JvmField
    val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(15.dp))
    }

    /**
     * Shows the pending drawable while BalanceRepo.isPending holds true and the plus drawable
     * otherwise; Color.Unspecified makes Icon apply no tint, so the drawable keeps its own colors.
     */
    @JvmField
    val balanceIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                if (BalanceRepo.isPending.value)
                    R.drawable.ic_balance_pending
                else
                    R.drawable.ic_balance_plus,
            ),
            contentDescription = "show/hide icon",
            tint = Color.Unspecified,
        )
    }

    @JvmField
    val topSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(15.dp))
    }

    /**
     * A full-width row with an icon and a bold accent-colored text, with 20 dp below it to
     * separate it from the following items.
     */
    @JvmField
    val pendingWarningItem: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Empty content description, so accessibility services treat the icon as decoration
            // next to its text.
            Image(
                painter = painterResource(R.drawable.ic_pending_warning),
                contentDescription = "",
                modifier = Modifier.wrapContentSize().padding(end = 15.dp),
            )
            Text(
                text = "Verifique pagamento pendente",
                modifier = Modifier.wrapContentSize(),
                color = AppTheme.colors.accent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    /**
     * The field balanceLayoutContent, declared further down, is read only when this lambda runs
     * during composition, after the object has finished initializing, so the forward reference is
     * not null.
     */
    @JvmField
    val sheetSurfaceContent: @Composable () -> Unit = {
        Surface(
            color = Color.Transparent,
            content = balanceLayoutContent,
        )
    }

    /**
     * Indented 40 dp from the start with 25 dp above and below.
     */
    @JvmField
    val sectionTitleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.balance_section_title),
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 40.dp, top = 25.dp, end = 0.dp, bottom = 25.dp),
            color = AppTheme.colors.sectionTitle,
            fontSize = 16.sp,
        )
    }

    /**
     * Passes two no-op lambdas and null, so BalanceLayout is drawn here without any callbacks
     * attached.
     */
    @JvmField
    val balanceLayoutContent: @Composable () -> Unit = {
        BalanceLayout({}, {}, null)
    }

    // Help sheet laid over the balance layout, starting hidden
    @JvmField
    val balanceBottomSheet: @Composable () -> Unit = {
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        val coroutineScope = rememberCoroutineScope()
        ModalBottomSheetLayout(
            sheetContent = { BottomSheetHelpBalance(coroutineScope, sheetState) },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetBackgroundColor = AppTheme.colors.accent,
            content = sheetSurfaceContent,
        )
    }
}
