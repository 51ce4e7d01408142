/*
 * Sets the PIN view's deletePressed flag when a delete key goes down. It returns false so the key
 * still reaches the input's normal handling.
 */
package app.util.messages;

import android.view.KeyEvent;
import android.view.View;

import br.com.dormerix.zonaazul.view.PinConfirmView;

public final class PinKeyListener implements View.OnKeyListener {
   public final PinConfirmView pinView;

   public PinKeyListener(PinConfirmView pinView) {
      this.pinView = pinView;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
      if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
         this.pinView.deletePressed = true;
      }
      return false;
   }
}
