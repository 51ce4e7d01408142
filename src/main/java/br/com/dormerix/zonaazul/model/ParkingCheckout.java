package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The pre-checkout of a parking ticket read at a garage: the ticket, the place, the entrance and
 * exit times, what is owed (subtotal, service fee, discount, total) and what was already paid.
 * preCheckoutId identifies it when the order is sent; a pending order id means an order already
 * exists for the ticket. A ticket that was not found comes back as the data of a
 * ParkingCheckoutError, and the screen copies the error's message and reference date here and
 * flags it as an error.
 */
public class ParkingCheckout implements Parcelable {

    public static final Creator<ParkingCheckout> CREATOR = new Creator<ParkingCheckout>() {
        @Override
        public ParkingCheckout createFromParcel(Parcel in) {
            return new ParkingCheckout(in);
        }

        @Override
        public ParkingCheckout[] newArray(int size) {
            return new ParkingCheckout[size];
        }
    };

    private Long preCheckoutId;
    private Long pendingOrderId;
    private String ticketNumber;
    private ParkingPlace place;
    // dates as the API sends them (ISO date-time text)
    private String entranceDate;
    private String exitDate;
    private Float subtotal;
    private Float serviceFee;
    private Float discount;
    private Float total;
    private Float totalPaid;
    // note shown under the amount already paid when a discount applied to it
    private String obsDiscountTotalPaid;
    private List<AdditionalSummaryItem> additionalSummaryItems;
    // true when the car was left with the valet service of the place
    private Boolean valet;
    private PaymentMethod preferredPaymentMethod;
    private String message;
    private String referenceDate;
    private boolean error;

    public ParkingCheckout() {
    }

    protected ParkingCheckout(Parcel in) {
        preCheckoutId = (Long) in.readValue(Long.class.getClassLoader());
        pendingOrderId = (Long) in.readValue(Long.class.getClassLoader());
        ticketNumber = in.readString();
        place = in.readParcelable(ParkingPlace.class.getClassLoader());
        entranceDate = in.readString();
        exitDate = in.readString();
        subtotal = (Float) in.readValue(Float.class.getClassLoader());
        serviceFee = (Float) in.readValue(Float.class.getClassLoader());
        discount = (Float) in.readValue(Float.class.getClassLoader());
        total = (Float) in.readValue(Float.class.getClassLoader());
        totalPaid = (Float) in.readValue(Float.class.getClassLoader());
        obsDiscountTotalPaid = in.readString();
        additionalSummaryItems = in.createTypedArrayList(AdditionalSummaryItem.CREATOR);
        valet = (Boolean) in.readValue(Boolean.class.getClassLoader());
        preferredPaymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        message = in.readString();
        referenceDate = in.readString();
        error = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(preCheckoutId);
        dest.writeValue(pendingOrderId);
        dest.writeString(ticketNumber);
        dest.writeParcelable(place, flags);
        dest.writeString(entranceDate);
        dest.writeString(exitDate);
        dest.writeValue(subtotal);
        dest.writeValue(serviceFee);
        dest.writeValue(discount);
        dest.writeValue(total);
        dest.writeValue(totalPaid);
        dest.writeString(obsDiscountTotalPaid);
        dest.writeTypedList(additionalSummaryItems);
        dest.writeValue(valet);
        dest.writeParcelable(preferredPaymentMethod, flags);
        dest.writeString(message);
        dest.writeString(referenceDate);
        dest.writeByte((byte) (error ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getPreCheckoutId() {
        return preCheckoutId;
    }

    public Long getPendingOrderId() {
        return pendingOrderId;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public ParkingPlace getPlace() {
        return place;
    }

    public String getEntranceDate() {
        return entranceDate;
    }

    public String getExitDate() {
        return exitDate;
    }

    public Float getSubtotal() {
        return subtotal;
    }

    public Float getServiceFee() {
        return serviceFee;
    }

    public Float getDiscount() {
        return discount;
    }

    public Float getTotal() {
        return total;
    }

    public Float getTotalPaid() {
        return totalPaid;
    }

    public String getObsDiscountTotalPaid() {
        return obsDiscountTotalPaid;
    }

    public List<AdditionalSummaryItem> getAdditionalSummaryItems() {
        return additionalSummaryItems;
    }

    public Boolean getValet() {
        return valet;
    }

    public PaymentMethod getPreferredPaymentMethod() {
        return preferredPaymentMethod;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReferenceDate() {
        return referenceDate;
    }

    public void setReferenceDate(String referenceDate) {
        this.referenceDate = referenceDate;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
