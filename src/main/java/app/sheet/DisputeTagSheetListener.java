package app.sheet;

/**
 * Told about a dispute confirmed on DisputeTagBottomSheet: the receipt (transaction) id and the
 * place type or reason picked for it.
 */
public interface DisputeTagSheetListener {
    void onDispute(long receiptId, String placeType);
}
