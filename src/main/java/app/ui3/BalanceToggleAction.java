/*
 * Serves as a zero-argument callback whose behaviour is fixed by the integer kind given at
 * construction. Only kind 0 changes state: it flips the show-value flag held by the balance
 * repository singleton. Every other kind, including values outside the handled range, changes no
 * state. Every kind returns Unit.
 */
package app.ui3;

import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity;
import br.com.dormerix.zonaazul.model.BalanceRepo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Kind 0 toggles whether the balance is shown; the other kinds do no work of their own.
public final class BalanceToggleAction implements Function0 {

    /**
     * Selects the branch taken by invoke. It is final, so one instance always performs the same
     * action.
     */
    public final int kind;

    public BalanceToggleAction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Fetched once up front because every branch, including those that do nothing, returns
        // this same Unit singleton as the callback result.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Reads the current value from the repository, negates it and writes the negation
                // back. Example: true becomes false, and a second call restores true. The read is
                // cast and unboxed, so a null current value throws NullPointerException instead of
                // toggling.
                BalanceRepo.INSTANCE.getShowValue().setValue(Boolean.valueOf(!((Boolean) BalanceRepo.INSTANCE.getShowValue().getValue()).booleanValue()));
                break;
            // Kinds 1 to 5, 27 and 28 fall through to the shared return with no state change.
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            // Kinds 6 to 26 only read the request-code constant into a local. They leave the
            // repository untouched and still return Unit.
            case 6:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 7:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 8:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 9:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 10:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 11:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 12:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 13:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 14:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 15:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 16:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 17:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 18:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 19:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 20:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 21:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 22:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 23:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 24:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 25:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 26:
                {
                    int i = TagDisputeWithUploadActivity.REQUEST_CODE;
                    break;
                }
            case 27:
                break;
            case 28:
                break;
            // Any kind not listed, such as a negative value or 29 and above, lands here and
            // returns Unit without effect.
            default:
                break;
        }
        return unit;
    }
}
