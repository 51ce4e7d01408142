/*
 * Holds the state of an activation (times, dates, extend and stop flags, coupons, funds and a
 * pending order) and carries it between Android components as a Parcelable. One constructor copies
 * a subset of fields from an Activation, setters fill the rest, and the Parcel constructor
 * rebuilds every field. writeToParcel and the Parcel constructor must write and read exactly the
 * same fields in the same order, because a Parcel stores no field names. Nullable values are
 * encoded with -1 markers or flattened to 0 and 1.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class CompleteActivation implements Parcelable {

    private long id;
    private String status;
    private long totalTime;
    private long remainingTime;
    private long toleranceTime;
    private Extend extend;
    private String extendMessage;
    private Boolean canExtend;
    private Date currentDate;
    private Date startDate;
    private Date endDate;
    private List<Coupon> coupons;
    private Boolean npsReview;
    private Boolean shouldReparkAfterExpired;
    private Boolean showBrandAmbassador;
    private Boolean showBanner;
    private Funds userFunds;
    private Integer segmentTime;
    private Boolean canStop;
    private String stopMessage;
    private MicroInsurance microInsurance;
    private String esgQuote;
    private Long extensionToleranceTime;
    private Order pendingOrder;

    /**
     * Copies only id, remaining and total time, status, start date, extend flag and message, micro
     * insurance, extension tolerance and pending order. Every other field stays null or zero until
     * a setter fills it. A null activation leaves the whole object at these defaults.
     */
    public CompleteActivation(Activation activation) {
        if (activation == null) {
            return;
        }
        this.id = activation.getId();
        this.remainingTime = activation.getRemainingTime();
        this.status = activation.getStatus();
        this.startDate = activation.getStartDate();
        this.totalTime = activation.getTotalTime();
        this.canExtend = activation.getCanExtend();
        this.extendMessage = activation.getExtendMessage();
        this.microInsurance = activation.getMicroInsurance();
        this.extensionToleranceTime = activation.getExtensionToleranceTime();
        this.pendingOrder = activation.getPendingOrder();
    }

    public Boolean getCanExtend() {
        return canExtend;
    }

    public Boolean getCanStop() {
        return canStop;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getEsgQuote() {
        return esgQuote;
    }

    public Extend getExtend() {
        return extend;
    }

    public String getExtendMessage() {
        return extendMessage;
    }

    public Long getExtensionToleranceTime() {
        return extensionToleranceTime;
    }

    public long getId() {
        return id;
    }

    public MicroInsurance getMicroInsurance() {
        return microInsurance;
    }

    public Boolean getNpsReview() {
        return npsReview;
    }

    public Order getPendingOrder() {
        return pendingOrder;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public Integer getSegmentTime() {
        return segmentTime;
    }

    public Boolean getShouldReparkAfterExpired() {
        return shouldReparkAfterExpired;
    }

    /**
     * Reports null as false, so callers can unbox the result without a null check.
     */
    public Boolean getShowBanner() {
        return showBanner != null && showBanner;
    }

    /**
     * Same null-to-false rule as getShowBanner.
     */
    public Boolean getShowBrandAmbassador() {
        return showBrandAmbassador != null && showBrandAmbassador;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getStopMessage() {
        return stopMessage;
    }

    public long getToleranceTime() {
        return toleranceTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public Funds getUserFunds() {
        return userFunds;
    }

    public void setCanExtend(Boolean canExtend) {
        this.canExtend = canExtend;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setExtend(Extend extend) {
        this.extend = extend;
    }

    public void setExtendMessage(String extendMessage) {
        this.extendMessage = extendMessage;
    }

    public void setExtensionToleranceTime(Long extensionToleranceTime) {
        this.extensionToleranceTime = extensionToleranceTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNpsReview(Boolean npsReview) {
        this.npsReview = npsReview;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setShouldReparkAfterExpired(Boolean shouldReparkAfterExpired) {
        this.shouldReparkAfterExpired = shouldReparkAfterExpired;
    }

    public void setShowBanner(Boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setShowBrandAmbassador(Boolean showBrandAmbassador) {
        this.showBrandAmbassador = showBrandAmbassador;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToleranceTime(long toleranceTime) {
        this.toleranceTime = toleranceTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setUserFunds(Funds userFunds) {
        this.userFunds = userFunds;
    }

    //region Parcelable
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order of these writes is the wire format, and the Parcel constructor reads them back
        // in the same sequence. Adding or moving a field means changing both places together.
        out.writeLong(id);
        out.writeString(status);
        out.writeLong(totalTime);
        out.writeLong(remainingTime);
        out.writeLong(toleranceTime);
        out.writeParcelable(extend, flags);
        out.writeString(extendMessage);
        // Three-state encoding: -1 for null, 1 for true, 0 for false, so the reader can restore
        // null.
        out.writeInt(canExtend == null? -1: canExtend? 1: 0);
        // Dates are written as epoch milliseconds, with -1 meaning null. The reader treats any
        // negative value as null, so a date before 1970 also comes back null.
        out.writeLong(currentDate == null? -1: currentDate.getTime());
        out.writeLong(startDate == null? -1: startDate.getTime());
        out.writeLong(endDate == null? -1: endDate.getTime());
        out.writeTypedList(coupons);
        // These four flags are written as plain 1 or 0, so a null flag reads back as false rather
        // than null.
        out.writeInt(npsReview != null && npsReview ? 1 : 0);
        out.writeInt(shouldReparkAfterExpired != null && shouldReparkAfterExpired ? 1 : 0);
        out.writeInt(showBrandAmbassador != null && showBrandAmbassador ? 1 : 0);
        out.writeInt(showBanner != null && showBanner ? 1 : 0);
        out.writeParcelable(userFunds, flags);
        // -1 marks a null segment time, so a real value of -1 would also read back as null.
        out.writeInt(segmentTime == null? -1 : segmentTime);
        out.writeInt(canStop == null? -1: canStop? 1: 0);
        out.writeString(stopMessage);
        out.writeParcelable(microInsurance, flags);
        out.writeString(esgQuote);
        // Uses the same -1 marker for a null extension tolerance.
        out.writeLong(extensionToleranceTime != null ? extensionToleranceTime: -1);
        out.writeParcelable(pendingOrder, flags);
    }


    /**
     * Parcelable factory that Android uses to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CompleteActivation> CREATOR = new Parcelable.Creator<CompleteActivation>() {

        @Override
        public CompleteActivation createFromParcel(Parcel parcel) {
            return new CompleteActivation(parcel);
        }

        @Override
        public CompleteActivation[] newArray(int size) {
            return new CompleteActivation[size];
        }

    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts every later
     * read onto the wrong field.
     */
    public CompleteActivation(Parcel in) {
        this.id = in.readLong();
        this.status = in.readString();
        this.totalTime = in.readLong();
        this.remainingTime = in.readLong();
        this.toleranceTime = in.readLong();
        // Nested Parcelables need their own class loader so their classes can be found while
        // unmarshalling.
        this.extend = in.readParcelable(Extend.class.getClassLoader());
        this.extendMessage = in.readString();

        int canExtend = in.readInt();
        // Reverses the three-state encoding: negative to null, positive to true, zero to false.
        this.canExtend = canExtend < 0? null: canExtend > 0;

        long currentDate = in.readLong();
        // Any negative millisecond value becomes null, matching the -1 written for a null date.
        this.currentDate = currentDate < 0? null: new Date(currentDate);

        long startDate = in.readLong();
        this.startDate = startDate < 0? null: new Date(startDate);

        long endDate = in.readLong();
        this.endDate = endDate < 0? null: new Date(endDate);

        // Rebuilds each element with Coupon.CREATOR; a null list written by writeTypedList reads
        // back as null.
        this.coupons = in.createTypedArrayList(Coupon.CREATOR);

        // Any nonzero value is true, so these flags never come back null.
        this.npsReview = in.readInt() != 0;
        this.shouldReparkAfterExpired = in.readInt() != 0;
        this.showBrandAmbassador = in.readInt() != 0;
        this.showBanner = in.readInt() != 0;
        this.userFunds = in.readParcelable(Funds.class.getClassLoader());

        // The int is boxed here, and then the -1 marker is turned back into null.
        this.segmentTime = in.readInt();
        if (segmentTime == -1) segmentTime = null;

        int canStop = in.readInt();
        this.canStop = canStop < 0? null: canStop > 0;

        this.stopMessage = in.readString();

        this.microInsurance = in.readParcelable(MicroInsurance.class.getClassLoader());

        this.esgQuote = in.readString();

        // The long is boxed into a Long before the -1 check, so the comparison unboxes and tests
        // the value, not identity.
        this.extensionToleranceTime = in.readLong();
        if (extensionToleranceTime == -1) extensionToleranceTime = null;

        this.pendingOrder = in.readParcelable(Order.class.getClassLoader());
    }

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    //endregion

}
