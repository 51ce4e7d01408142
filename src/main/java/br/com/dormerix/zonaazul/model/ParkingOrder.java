/*
 * Describes a parking order and carries it between Android components as a Parcelable. The long
 * constructor sets all twenty-one fields; the Parcel constructor and writeToParcel handle them in
 * one fixed order that CREATOR relies on. Because writeLong, writeFloat and writeInt cannot hold
 * null, nullable numbers are written as sentinels and mapped back to null on read: -1 for each
 * Long, Float.MAX_VALUE for each Float, and -1 for inValet. A real value equal to its sentinel
 * therefore comes back as null.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingOrder implements Parcelable {
    /**
     * Android finds this factory when unparceling; it passes the Parcel to the Parcel constructor.
     */
    public static final Creator<ParkingOrder> CREATOR = new Creator<ParkingOrder>() {
        @Override
        public ParkingOrder createFromParcel(Parcel in) {
            return new ParkingOrder(in);
        }

        @Override
        public ParkingOrder[] newArray(int size) {
            return new ParkingOrder[size];
        }
    };
    private Long id;
    private String category;
    private String status;
    private Float subtotal;
    private Float discount;
    private Float serviceFee;
    private Float total;
    private String message;
    private Long historyOrderId;
    private String exitDate;
    private String qrCode;
    private String paymentType;
    private Long remainingTime;
    private PaymentMethod paymentMethod;
    private Long expiration;
    private String title;
    private String date;
    private Boolean inValet;
    private String createdDate;
    private Long averageVehicleDeliveryTime;
    private ValetInfo valetInfo;

    public ParkingOrder(Long id, String category, String status, Float subtotal, Float discount, Float serviceFee, Float total, String message, Long historyOrderId, String exitDate, String qrCode, String paymentType, Long remainingTime, PaymentMethod paymentMethod, Long expiration, String title, String date, Boolean inValet, String createdDate, Long averageVehicleDeliveryTime, ValetInfo valetInfo) {
        this.id = id;
        this.category = category;
        this.status = status;
        this.subtotal = subtotal;
        this.discount = discount;
        this.serviceFee = serviceFee;
        this.total = total;
        this.message = message;
        this.historyOrderId = historyOrderId;
        this.exitDate = exitDate;
        this.qrCode = qrCode;
        this.paymentType = paymentType;
        this.remainingTime = remainingTime;
        this.paymentMethod = paymentMethod;
        this.expiration = expiration;
        this.title = title;
        this.date = date;
        this.inValet = inValet;
        this.createdDate = createdDate;
        this.averageVehicleDeliveryTime = averageVehicleDeliveryTime;
        this.valetInfo = valetInfo;
    }

    /**
     * Utilizado semmente para a Classe ser 'Parcelable'
     *
     * @param in
     */
    public ParkingOrder(Parcel in) {
        long id = in.readLong();
        this.id = id == -1 ? null : id;
        this.category = in.readString();
        this.status = in.readString();

        // The four amounts are read as subtotal, serviceFee, total, discount, which differs from
        // the field declaration order but matches writeToParcel, so both sides must change
        // together. Example: a null total is written as Float.MAX_VALUE and turns back into null
        // here.
        float subtotal = in.readFloat();
        this.subtotal = subtotal == Float.MAX_VALUE ? null : subtotal;

        float serviceFee = in.readFloat();
        this.serviceFee = serviceFee == Float.MAX_VALUE ? null : serviceFee;

        float total = in.readFloat();
        this.total = total == Float.MAX_VALUE ? null : total;

        float discount = in.readFloat();
        this.discount = discount == Float.MAX_VALUE ? null : discount;

        this.message = in.readString();
        long historyOrderId = in.readLong();
        this.historyOrderId = historyOrderId == -1 ? null : historyOrderId;
        this.exitDate = in.readString();
        this.qrCode = in.readString();
        this.paymentType = in.readString();

        long remainingTime = in.readLong();
        this.remainingTime = remainingTime == -1 ? null : remainingTime;

        this.paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());

        long expiration = in.readLong();
        this.expiration = expiration == -1 ? null : expiration;

        this.title = in.readString();
        this.date = in.readString();

        // inValet is a three-state int: -1 means null, 0 false and any positive value true;
        // Boolean.TRUE is written as 1 and reads back as true.
        int inValet = in.readInt();
        this.inValet = inValet < 0 ? null : inValet > 0;

        this.createdDate = in.readString();

        long averageVehicleDeliveryTime = in.readLong();
        // Same -1 test as the other Longs, with the branches of the conditional reversed.
        this.averageVehicleDeliveryTime = averageVehicleDeliveryTime != -1 ? averageVehicleDeliveryTime : null;

        this.valetInfo = in.readParcelable(ValetInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public Float getDiscount() {
        return discount;
    }

    public String getExitDate() {
        return exitDate;
    }

    public Long getExpiration() {
        return expiration;
    }

    public Long getHistoryOrderId() {
        return historyOrderId;
    }

    public Long getId() {
        return id;
    }

    public Boolean getInValet() {
        return inValet;
    }

    public String getMessage() {
        return message;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getQrCode() {
        return qrCode;
    }

    public Long getRemainingTime() {
        return remainingTime;
    }

    public Float getServiceFee() {
        return serviceFee;
    }

    public String getStatus() {
        return status;
    }

    public Float getSubtotal() {
        return subtotal;
    }

    public String getTitle() {
        return title;
    }

    public Float getTotal() {
        return total;
    }

    public ValetInfo getValetInfo() {
        return valetInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Long is unboxed or replaced by -1; an id of null writes -1, an id of 42
        // writes 42.
        dest.writeLong(this.id != null ? this.id : -1);
        dest.writeString(this.category);
        dest.writeString(this.status);
        // Float.MAX_VALUE stands for null, so a genuine amount of exactly that value would be read
        // back as null.
        dest.writeFloat(this.subtotal != null ? this.subtotal : Float.MAX_VALUE);
        dest.writeFloat(this.serviceFee != null ? this.serviceFee : Float.MAX_VALUE);
        dest.writeFloat(this.total != null ? this.total : Float.MAX_VALUE);
        dest.writeFloat(this.discount != null ? this.discount : Float.MAX_VALUE);
        dest.writeString(this.message);
        dest.writeLong(this.historyOrderId != null ? this.historyOrderId : -1);
        dest.writeString(this.exitDate);
        dest.writeString(this.qrCode);
        dest.writeString(this.paymentType);
        dest.writeLong(this.remainingTime != null ? this.remainingTime : -1);
        dest.writeParcelable(this.paymentMethod, flags);
        dest.writeLong(this.expiration != null ? this.expiration : -1);
        dest.writeString(this.title);
        dest.writeString(this.date);
        // Nested conditional: null gives -1, true gives 1 and false gives 0, matching the three
        // cases read in the Parcel constructor.
        dest.writeInt(this.inValet != null ? this.inValet ? 1 : 0 : -1);
        dest.writeString(this.createdDate);
        dest.writeLong(this.averageVehicleDeliveryTime != null ? this.averageVehicleDeliveryTime : -1);
        // paymentMethod and valetInfo travel as nested Parcelables and are read back with their
        // own class loaders.
        dest.writeParcelable(this.valetInfo, flags);
    }
}
