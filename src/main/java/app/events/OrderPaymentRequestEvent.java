package app.events;

import java.math.BigDecimal;

/**
 * Payment of a product order, posted by ProductListActivity after the slide-to-pay: payment method
 * id, order id, two-factor (fingerprint) code, redeem code, wallet token and type, wallet card
 * processor and type, wallet authorization amount, then the 3DS2 device data, SDK transaction id,
 * SDK app id, SDK reference number, SDK ephemeral public key and message version. OrderEventHandler
 * sends the fields in order to the parking order endpoint and ResponseCallback kind 2 answers with
 * an OrderPaymentCompletedEvent or an OrderErrorEvent carrying this request.
 */
public final class OrderPaymentRequestEvent {
    public final Long first;
    public final Long second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final String sixth;
    public final String seventh;
    public final String eighth;
    public final BigDecimal ninth;
    public final String tenth;
    public final String eleventh;
    public final String twelfth;
    public final String thirteenth;
    public final String fourteenth;
    public final String fifteenth;

    public OrderPaymentRequestEvent(Long first, Long second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, BigDecimal ninth, String tenth, String eleventh, String twelfth, String thirteenth, String fourteenth, String fifteenth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.thirteenth = thirteenth;
        this.fourteenth = fourteenth;
        this.fifteenth = fifteenth;
    }
}
