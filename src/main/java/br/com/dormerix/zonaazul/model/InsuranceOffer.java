/*
 * Parcelable model of one insurance offer, with its texts and phone numbers, icon and banner maps,
 * a benefit list, and nested vendor, ombudsman, plan and redeem objects. The Parcel constructor
 * and writeToParcel walk the seventeen fields in one fixed order and must stay aligned field for
 * field, because Parcel stores values by position, not by name. The class offers no setters, and
 * its sole constructor reads a parcel.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class InsuranceOffer implements Parcelable {

    private Long id;
    private Long planId;
    private String title;
    private Map<String, String> icon;
    private Map<String, String> banner;
    private InsuranceVendor vendor;
    private String coverage;
    private String benefits;
    private List<String> benefitsItems;
    private String startingFrom;
    private String status;
    private String processNumber;
    private String contactPhone;
    private String assistancePhone;
    private InsuranceOmbudsman ombudsman;
    /**
     * The nested InsurancePlan is parcelled in full inside this offer's parcel.
     */
    private InsurancePlan plan;
    private Redeem redeem;

    public static final Creator<InsuranceOffer> CREATOR = new Creator<InsuranceOffer>() {
        @Override
        public InsuranceOffer createFromParcel(Parcel in) {
            return new InsuranceOffer(in);
        }

        @Override
        public InsuranceOffer[] newArray(int size) {
            return new InsuranceOffer[size];
        }
    };

    public String getAssistancePhone() {
        return assistancePhone;
    }

    public Map<String, String> getBanner() {
        return banner;
    }

    public String getBenefits() {
        return benefits;
    }

    public List<String> getBenefitsItems() {
        return benefitsItems;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCoverage() {
        return coverage;
    }

    public Map<String, String> getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    public InsuranceOmbudsman getOmbudsman() {
        return ombudsman;
    }

    public InsurancePlan getPlan() {
        return plan;
    }

    public Long getPlanId() {
        return planId;
    }

    public String getProcessNumber() {
        return processNumber;
    }

    public Redeem getRedeem() {
        return redeem;
    }

    public String getStartingFrom() {
        return startingFrom;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public InsuranceVendor getVendor() {
        return vendor;
    }

    public InsuranceOffer(Parcel in) {
        id = in.readLong();
        long readPlanId = in.readLong();
        // planId uses -1 as its null marker: a null planId is written as -1 and read back as null.
        // A real planId of -1 would therefore also come back as null.
        planId = readPlanId == -1 ? null : readPlanId;
        title = in.readString();
        // Both maps come back as HashMap instances whatever map type was written, and a map
        // written as null reads back as null.
        icon = in.readHashMap(InsuranceOffer.class.getClassLoader());
        banner = in.readHashMap(InsuranceOffer.class.getClassLoader());
        vendor = in.readParcelable(InsuranceVendor.class.getClassLoader());
        coverage = in.readString();
        benefits = in.readString();
        // createStringArrayList pairs with writeStringList and yields null when a null list was
        // written.
        benefitsItems = in.createStringArrayList();
        startingFrom = in.readString();
        status = in.readString();
        processNumber = in.readString();
        contactPhone = in.readString();
        assistancePhone = in.readString();
        ombudsman = in.readParcelable(InsuranceOmbudsman.class.getClassLoader());
        plan = in.readParcelable(InsurancePlan.class.getClassLoader());
        // redeem is read last, matching its last write; any new field must take the same position
        // in both methods.
        redeem = in.readParcelable(Redeem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id must be non-null here, because writeLong unboxes it.
        dest.writeLong(id);
        dest.writeLong(planId == null ? -1: planId);
        dest.writeString(title);
        dest.writeMap(icon);
        dest.writeMap(banner);
        dest.writeParcelable(vendor, flags);
        dest.writeString(coverage);
        dest.writeString(benefits);
        dest.writeStringList(benefitsItems);
        dest.writeString(startingFrom);
        dest.writeString(status);
        dest.writeString(processNumber);
        dest.writeString(contactPhone);
        dest.writeString(assistancePhone);
        dest.writeParcelable(ombudsman, flags);
        dest.writeParcelable(plan, flags);
        dest.writeParcelable(redeem, flags);
    }
}
