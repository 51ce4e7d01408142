/*
 * Replays one of eight composables that share a Modifier-and-two-strings signature when Compose
 * restarts the group, using the first call's arguments. Kind selects the target: validation bullet
 * text, a library function, a booking check item, a benefit card, a payment status notification, a
 * text input, a document status alert, or an inline toast for any value above 6. Most branches set
 * bit 0 of the stored changed mask and pass it through updateChangedFlags. Kinds 1 and 3 forward
 * the stored ints as they are.
 */
package app.account.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.booking.calendar.BookingUiKt;
import app.club.ui.ClubeDashboardViewKt;
import app.debits.ui.DebitsUiKt;
import app.debits.ui.IpvaComponentsKt;
import app.form.input.ParkingAccessComponentsKt;
import app.ui3.NotificationAlerts;

import io.intercom.android.sdk.survey.block.VideoFileBlockKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiComposableLambda implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    /**
     * Passed as the first argument to every target.
     */
    public final Modifier modifier;
    /**
     * Always passed as the first string, with secondaryText as the second, so their order must
     * match each target's parameters.
     */
    public final String primaryText;
    public final String secondaryText;
    /**
     * Changed mask from the first call. For most kinds bit 0 is set before replay, so 2 becomes 3.
     */
    public final int changedBits;
    public final int extraFlags;

    /**
     * Always builds kind 3, the benefit card. The strings come before the Modifier here, which
     * sets this overload apart from the general one.
     */
    public MultiComposableLambda(String primaryText, String secondaryText, Modifier modifier, int changedBits, int extraFlags) {
        this.kind = 3;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    /**
     * General form; it can also build kind 3.
     */
    public MultiComposableLambda(Modifier modifier, String primaryText, String secondaryText, int changedBits, int extraFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                AccountUserViewKt.BulletValidationText(modifier, primaryText, secondaryText, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) first;
                // This branch forwards the call-time int together with the stored masks, neither
                // of them adjusted.
                int i = (Integer) second;
                return VideoFileBlockKt.a(modifier, primaryText, secondaryText, changedBits, extraFlags, composer, i);
            }
            case 2: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                BookingUiKt.TextItemCheck(modifier, primaryText, secondaryText, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // This target takes the composer before the masks and receives changedBits without
                // bit 0 set.
                return ClubeDashboardViewKt.showBenefitCard(modifier, primaryText, secondaryText, composer, changedBits, extraFlags);
            }
            case 4: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                ParkingAccessComponentsKt.PaymentStatusNotification(modifier, primaryText, secondaryText, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                DebitsUiKt.InputTextView(modifier, primaryText, secondaryText, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                IpvaComponentsKt.DocumentStatusAlert(modifier, primaryText, secondaryText, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            // Covers 7 and any value outside 0 to 6, including negatives.
            default: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                NotificationAlerts.ToastInLine(modifier, primaryText, secondaryText, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
