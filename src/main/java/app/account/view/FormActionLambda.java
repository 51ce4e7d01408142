/*
 * Replays one of four form composables when Compose restarts their group, using the arguments of
 * the first call. Kind 0 redraws the user-registration form, kind 1 an OTP countdown timer, kind 2
 * a vehicle tax quota item, and any other kind a radio button. Each branch ignores the call-time
 * int. It sets bit 0 of the stored changed mask, runs the mask through updateChangedFlags,
 * forwards everything, and returns Unit.
 */
package app.account.view;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import account.AccountViewModel;

import app.debits.ui.IpvaComponentsKt;
import app.ui.form.RadioComposables;

import br.com.dormerix.zonaazul.model.OTPAuth;
import br.com.dormerix.zonaazul.model.VehicleTaxes;
import br.com.dormerix.zonaazul.model.form.FormOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormActionLambda implements Function2 {
    public final int kind;
    /**
     * First argument of the target: the view model, the OTP data or a Modifier, depending on kind.
     */
    public final Object captured;
    /**
     * Second object argument: padding values, a Function1, vehicle taxes or a form option,
     * depending on kind.
     */
    public final Object captured2;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Changed mask captured from the original call. Every replay reuses it in place of the int
     * passed to invoke.
     */
    public final int changedBits;
    /**
     * Default-parameter mask, forwarded unchanged to every target.
     */
    public final int extraFlags;

    /**
     * Takes the Modifier first and suits kinds 2 and 3, whose targets start with a Modifier. Both
     * constructors fill the same fields and differ only in argument order.
     */
    public FormActionLambda(Modifier modifier, Object captured2, boolean enabled, boolean visible, int changedBits, int extraFlags, int kind) {
        this.kind = kind;
        this.captured = modifier;
        this.captured2 = captured2;
        this.enabled = enabled;
        this.visible = visible;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    /**
     * Suits kinds 0 and 1, where the two booleans sit between the object arguments in the target's
     * signature.
     */
    public FormActionLambda(Object captured, boolean enabled, boolean visible, Object captured2, int changedBits, int extraFlags, int kind) {
        this.kind = kind;
        this.captured = captured;
        this.enabled = enabled;
        this.visible = visible;
        this.captured2 = captured2;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                AccountViewModel uiState = (AccountViewModel) captured;
                PaddingValues paddingValues = (PaddingValues) captured2;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                // Example: a stored changedBits of 6 becomes 7 before updateChangedFlags adjusts
                // it. Bit 0 is set on every replay.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                AccountUserViewKt.FormRegisterUser(uiState, enabled, visible, paddingValues, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                OTPAuth otpAuth = (OTPAuth) captured;
                Function1 function1 = (Function1) captured2;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                BrandNames.OTPCountdownTimer(otpAuth, enabled, visible, function1, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Modifier modifier = (Modifier) captured;
                VehicleTaxes vehicleTaxes = (VehicleTaxes) captured2;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                IpvaComponentsKt.DebitQuotaItem(modifier, vehicleTaxes, enabled, visible, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            // Any kind above 2, or a negative one, reaches the radio button.
            default: {
                Modifier modifier = (Modifier) captured;
                FormOption option = (FormOption) captured2;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                RadioComposables.CustomRadioButton(modifier, option, enabled, visible, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
