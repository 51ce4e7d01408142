package app.events;

/**
 * Request for the Google Wallet pass of one booking, posted from the booking screen; TripEventHandler sends it to BookingApi.getGoogleSignedPass and ApiCallback2 kind 11 answers with the signed pass or a GoogleSignedPassFailure carrying this request.
 */
public final class AddToWalletEvent {
    public final Long id;

    public AddToWalletEvent(Long id) {
        this.id = id;
    }
}
