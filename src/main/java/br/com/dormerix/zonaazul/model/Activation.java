package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Activation extends RealmObject implements Parcelable {

    @PrimaryKey
    private long id;
    private String status;
    private long totalTime;
    /**
     * Seconds left as of referenceDate; getLiveRemainingTime multiplies it by 1000 to work in
     * milliseconds.
     */
    private long remainingTime;

    //inicio da ativacao
    private Date startDate;

    //data usada para calcular o tempo restante da ativacao (considerando o timer offline)
    private Date referenceDate;

    //icnidica se o parquimetro pode ser estendido atraves desta ativacao
    private Boolean canExtend;

    //mensagem que descreve a possibilidade (ou nao) de estender tempo por meio desta ativacao
    private String extendMessage;

    //microseguro (disponivel jah na ativacao)
    @Ignore
    private MicroInsurance microInsurance;

    private Long extensionToleranceTime;

    private Order pendingOrder;

    public Activation() {
    }

    /**
     * Copies the activation and sets referenceDate to now, so the copied remainingTime is treated
     * as valid from the moment this object is built.
     */
    public Activation(CompleteActivation activation) {
        id = activation.getId();
        remainingTime = activation.getRemainingTime();
        status = activation.getStatus();
        startDate = activation.getStartDate();
        totalTime = activation.getTotalTime();
        canExtend = activation.getCanExtend();
        referenceDate = new Date();
        extendMessage = activation.getExtendMessage();
        microInsurance = activation.getMicroInsurance();
        extensionToleranceTime = activation.getExtensionToleranceTime();
        pendingOrder = activation.getPendingOrder();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on one side must be
     * mirrored on the other, or every later field reads the wrong data.
     */
    public Activation(Parcel in) {
        id = in.readLong();
        status = in.readString();
        totalTime = in.readLong();
        remainingTime = in.readLong();

        // Any negative value, such as the -1 written for a null date, leaves the date null.
        long startDateMillis = in.readLong();
        if (startDateMillis >= 0)
            startDate = new Date(startDateMillis);

        long referenceDateMillis = in.readLong();
        if (referenceDateMillis >= 0)
            referenceDate = new Date(referenceDateMillis);

        // Comes back as a plain true or false, so a null canExtend, written as 0, reads as false.
        canExtend = in.readInt() != 0;
        extendMessage = in.readString();
        microInsurance = in.readParcelable(MicroInsurance.class.getClassLoader());

        // A null tolerance is written as -1 and comes back as null.
        extensionToleranceTime = in.readLong();
        if (extensionToleranceTime == -1) extensionToleranceTime = null;

        pendingOrder = in.readParcelable(Order.class.getClassLoader());
    }

    public Boolean getCanExtend() {
        return canExtend;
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

    /**
     * Returns milliseconds left now: the reference time plus remainingTime in milliseconds, minus
     * the current clock. For example, remainingTime 300 with a referenceDate two minutes ago gives
     * 300000 - 120000 = 180000 ms. The result goes negative once the time has run out, and is 0
     * when no reference date is set.
     */
    public long getLiveRemainingTime() {

        if (referenceDate == null) return 0L;

        long refTimestamp = referenceDate.getTime();

        //calculamos o tempo restante da ativacao usando o tempo que a ativacao foi criada e o tempo atual
        return refTimestamp + remainingTime*1000L - new Date().getTime();
    }

    public MicroInsurance getMicroInsurance() {
        return microInsurance;
    }

    public Order getPendingOrder() {
        return pendingOrder;
    }

    public Date getReferenceDate() {
        return referenceDate;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public long getTotalTime() {
        return totalTime;
    }

    /**
     * Moving the reference date shifts the live countdown, since getLiveRemainingTime adds
     * remainingTime to it.
     */
    public void setReferenceDate(Date referenceDate) {
        this.referenceDate = referenceDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the Parcel layout read by Activation(Parcel); microInsurance and pendingOrder go in
     * as nested Parcelables, and their class loaders are used to read them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(status);
        dest.writeLong(totalTime);
        dest.writeLong(remainingTime);
        dest.writeLong(startDate == null ? -1L : startDate.getTime());
        dest.writeLong(referenceDate == null ? -1L : referenceDate.getTime());
        dest.writeInt(canExtend == null ? 0 : canExtend ? 1 : 0);
        dest.writeString(extendMessage);
        dest.writeParcelable(microInsurance, flags);
        dest.writeLong(extensionToleranceTime == null ? -1L : extensionToleranceTime);
        dest.writeParcelable(pendingOrder, flags);
    }

    /**
     * Lets Android rebuild an Activation from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<Activation> CREATOR = new Parcelable.Creator<Activation>() {

        @Override
        public Activation createFromParcel(Parcel in) {
            return new Activation(in);
        }

        @Override
        public Activation[] newArray(int size) {
            return new Activation[size];
        }
    };


}
