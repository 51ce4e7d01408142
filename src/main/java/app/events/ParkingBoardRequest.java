package app.events;

/**
 * Request for the parking space board of the garage at an address, posted by
 * ParkingGaragesActivity when a card is selected; CheckoutHandler sends it to the garage lookup and
 * ResponseCallback kind 23 answers with a BusinessCardEvent or a ParkingBoardFailure carrying this
 * request.
 */
public final class ParkingBoardRequest {
    public final String value;

    public ParkingBoardRequest(String value) {
        this.value = value;
    }
}
