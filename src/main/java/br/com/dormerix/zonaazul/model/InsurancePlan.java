/*
 * Parcelable model of one insurance plan: display texts and a benefit list, icon and banner maps,
 * pricing values, a status, a policy id, quick guide links, and nested InsuranceBuy and Redeem
 * objects. The Parcel constructor and writeToParcel go through the seventeen fields in one fixed
 * order, which both must keep because Parcel reads by position. The class has only getters, and
 * its sole constructor reads a parcel.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class InsurancePlan implements Parcelable {

    private Long id;
    private String indication;
    private Map<String, String> icon;
    private Map<String, String> banner;
    private String benefits;
    private String benefitsTitle;
    private List<String> benefitsItems;
    private String deductible;
    /**
     * These are held boxed, but writeToParcel unboxes monthlyPremium, agreedValue and
     * lotteryDrawValue, so all three must be set before parcelling. After unparcelling they are
     * never null, because the primitives read are boxed on assignment.
     */
    private Float monthlyPremium;
    private Double agreedValue;
    private Double lotteryDrawValue;
    private String status;
    private Long policyId;
    private InsuranceBuy buy;
    private String quickGuideUrl;
    private String quickGuideDownloadUrl;
    private Redeem redeem;

    public static final Parcelable.Creator<InsurancePlan> CREATOR = new Parcelable.Creator<InsurancePlan>() {
        @Override
        public InsurancePlan createFromParcel(Parcel in) {
            return new InsurancePlan(in);
        }

        @Override
        public InsurancePlan[] newArray(int size) {
            return new InsurancePlan[size];
        }
    };

    public Double getAgreedValue() {
        return agreedValue;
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

    public String getBenefitsTitle() {
        return benefitsTitle;
    }

    public InsuranceBuy getBuy() {
        return buy;
    }

    public String getDeductible() {
        return deductible;
    }

    public Map<String, String> getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    public String getIndication() {
        return indication;
    }

    public Double getLotteryDrawValue() {
        return lotteryDrawValue;
    }

    public Float getMonthlyPremium() {
        return monthlyPremium;
    }

    public Long getPolicyId() {
        return policyId;
    }

    public String getQuickGuideDownloadUrl() {
        return quickGuideDownloadUrl;
    }

    public String getQuickGuideUrl() {
        return quickGuideUrl;
    }

    public Redeem getRedeem() {
        return redeem;
    }

    public String getStatus() {
        return status;
    }

    public InsurancePlan(Parcel in) {
        id = in.readLong();
        indication = in.readString();
        // The maps are read with InsuranceOffer's class loader rather than this class's. Each
        // comes back as a HashMap, or as null if null was written.
        icon = in.readHashMap(InsuranceOffer.class.getClassLoader());
        banner = in.readHashMap(InsuranceOffer.class.getClassLoader());
        benefits = in.readString();
        benefitsTitle = in.readString();
        benefitsItems = in.createStringArrayList();
        deductible = in.readString();
        monthlyPremium = in.readFloat();
        agreedValue = in.readDouble();
        lotteryDrawValue = in.readDouble();
        status = in.readString();
        long readPolicyId = in.readLong();
        // This follows the same -1 convention as planId in InsuranceOffer: a null policyId is
        // written as -1 and read back as null, so a real policy id of -1 would also read back as
        // null.
        policyId = readPolicyId == -1 ? null : readPolicyId;
        // buy is nested whole, so its payment method and message travel inside this parcel.
        buy = in.readParcelable(InsuranceBuy.class.getClassLoader());
        quickGuideUrl = in.readString();
        quickGuideDownloadUrl = in.readString();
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
        dest.writeString(indication);
        dest.writeMap(icon);
        dest.writeMap(banner);
        dest.writeString(benefits);
        dest.writeString(benefitsTitle);
        dest.writeStringList(benefitsItems);
        dest.writeString(deductible);
        dest.writeFloat(monthlyPremium);
        dest.writeDouble(agreedValue);
        dest.writeDouble(lotteryDrawValue);
        dest.writeString(status);
        dest.writeLong(policyId == null? -1: policyId);
        dest.writeParcelable(buy, flags);
        dest.writeString(quickGuideUrl);
        dest.writeString(quickGuideDownloadUrl);
        dest.writeParcelable(redeem, flags);
    }
}
