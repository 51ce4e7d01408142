package app.sheet;

/**
 * Listener of the cancel-tag sheet (CancelTagSheet.listener): told when the user confirmed, with the
 * slide, cancelling the tag of the sheet's vehicle.
 */
public interface CancelTagSheetListener {
    void onCancelTagConfirmed(br.com.dormerix.zonaazul.model.Vehicle vehicle);
}
