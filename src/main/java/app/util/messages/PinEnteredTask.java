package app.util.messages;

import br.com.dormerix.zonaazul.view.PinConfirmView;

/**
 * Run once the success animation of a confirmed pin has played: reports the entered digits to the
 * view's listener.
 */
public final class PinEnteredTask implements Runnable {
    public final PinConfirmView pinView;

    public PinEnteredTask(PinConfirmView pinView) {
        this.pinView = pinView;
    }

    @Override
    public void run() {
        PinListener listener = pinView.listener;
        if (listener != null) {
            listener.onPinEntered(PinConfirmView.cpfDigitsOf(pinView));
        }
    }
}
