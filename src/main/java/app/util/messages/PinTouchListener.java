/*
 * Touch handler for the PIN view. Pressing highlights every digit box. Lifting focuses the input,
 * asks for the soft keyboard and clears the highlight.
 */
package app.util.messages;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import br.com.dormerix.zonaazul.view.PinConfirmView;

public final class PinTouchListener implements View.OnTouchListener {
   public final PinConfirmView pinView;

   public PinTouchListener(PinConfirmView pinView) {
      this.pinView = pinView;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      int action = motionEvent.getAction();
      int i = 0;
      PinConfirmView pinView = this.pinView;
      if (action == MotionEvent.ACTION_UP) {
         // "input_method" is Context.INPUT_METHOD_SERVICE. Focus goes to the input before
         // showSoftInput, which acts on a focused view.
         InputMethodManager inputManager = (InputMethodManager) pinView.getContext().getSystemService("input_method");
         pinView.binding.input.requestFocus();
         inputManager.showSoftInput(pinView.binding.input, InputMethodManager.SHOW_IMPLICIT);
         TextView[] fields = pinView.pinViews;
         for (TextView v : fields) {
            v.setSelected(false);
         }
      } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
         TextView[] fields = pinView.pinViews;
         int len = fields.length;
         while (i < len) {
            fields[i].setSelected(true);
            i++;
         }
         // Consuming ACTION_DOWN is what lets this listener get the later ACTION_UP; returning
         // false here would end the gesture.
         return true;
      }
      return false;
   }
}
