/*
 * Reacts to a completed slide-to-confirm gesture on the tag cancel page. The index says which of
 * the binding's slider views fired: 0 is the cancel-tag view, and any other index is the
 * registration plate view. In both cases the slider is reset and the sheet slid before the sheet's
 * eventListener is called. The listener gets a CANCEL request with the tag serial number and the
 * vehicle plate, or a CHANGE request with a null serial and the plate. With no listener, only the
 * reset and the slide happen.
 */
package app.sheets;

import app.databinding.ComboCancelBinding;

import br.com.dormerix.zonaazul.model.CancelTagRequest;
import br.com.dormerix.zonaazul.model.Vehicle;

import app.util.messages.ConfirmCallback;

public final class SlideConfirmListener implements ConfirmCallback {
    public final int index;
    public final ComboCancelBinding binding;
    public final TagCancelSheet host;
    public final Vehicle vehicle;

    public SlideConfirmListener(ComboCancelBinding comboCancelBinding, TagCancelSheet tagCancelSheet, Vehicle vehicle, int i) {
        this.index = i;
        this.binding = comboCancelBinding;
        this.host = tagCancelSheet;
        this.vehicle = vehicle;
    }

    @Override
    public final void onConfirm() {
        int index = this.index;
        TagCancelSheet host = this.host;
        Vehicle vehicle = this.vehicle;
        ComboCancelBinding comboCancelBinding = this.binding;
        switch (index) {
            case 0:
                comboCancelBinding.cancelTagView.getSlideConfirm().resetSlider();
                host.animateSlide(true);
                CancelTagListener cancelTagListener = host.eventListener;
                if (cancelTagListener != null) {
                    // The serial number is taken from the sheet as it stands, and may be null; the
                    // adapter skips null only when filling the view.
                    String serialNumber = host.tagSerialNumber;
                    cancelTagListener.onTagAction("CANCEL", new CancelTagRequest(serialNumber, vehicle.getRegistrationPlate()));
                    return;
                }
                return;
            default:
                comboCancelBinding.registrationPlateView.getSlideConfirm().resetSlider();
                host.animateSlide(true);
                CancelTagListener cancelTagListener2 = host.eventListener;
                if (cancelTagListener2 != null) {
                    // A plate change carries no serial number, only the vehicle's current plate.
                    cancelTagListener2.onTagAction("CHANGE", new CancelTagRequest(null, vehicle.getRegistrationPlate()));
                    return;
                }
                return;
        }
    }
}
