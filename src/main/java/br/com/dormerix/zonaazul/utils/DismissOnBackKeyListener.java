/*
 * Dialog key listener that dismisses the dialog on the Back key and returns true for every key, so
 * the dialog consumes all key events.
 */
package br.com.dormerix.zonaazul.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      dialog.dismiss();
    }

    return true;
  }
}
