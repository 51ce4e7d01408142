/*
 * One click listener class serves three actions of RedeemCodeActivity, chosen by the kind given at
 * construction: 0 closes the screen with a fade, 1 submits the code, and any other value reopens
 * the code input for editing.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.RedeemCodeActivity;

public final class RedeemCodeClickListener implements View.OnClickListener {
    public final int kind;
    public final RedeemCodeActivity activity;

    public RedeemCodeClickListener(RedeemCodeActivity redeemCodeActivity, int i) {
        this.kind = i;
        this.activity = redeemCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        RedeemCodeActivity redeemCodeActivity = this.activity;
        switch (i) {
            case 0:
                redeemCodeActivity.finish();
                redeemCodeActivity.transitionFadeIn();
                return;
            case 1:
                redeemCodeActivity.submitCode();
                return;
            default:
                redeemCodeActivity.codeInput.setEnabled(true);
                // Puts the cursor after the last character; with null text the position is 0.
                redeemCodeActivity.codeInput.setSelection(redeemCodeActivity.codeInput.getText() != null ? redeemCodeActivity.codeInput.getText().length() : 0);
                redeemCodeActivity.showKeyboard(redeemCodeActivity.codeInput);
                // Clearing the error message in the binding removes the old error while the user
                // edits again.
                redeemCodeActivity.binding.setErrorMessage(null);
                return;
        }
    }
}
