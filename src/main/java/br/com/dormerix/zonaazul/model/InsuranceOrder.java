/*
 * Mutable holder for the data of an insurance purchase request: offer and plan ids, the insured
 * person, a token and its type, a tfa value, a payment method id and a redeem code. Unlike the
 * other models it is not Parcelable and has only the default constructor, so it is filled through
 * setters. Every field is an object type and stays null until it is set.
 */
package br.com.dormerix.zonaazul.model;

public class InsuranceOrder {

    private Long offerId;
    private InsuredUser insured;
    private Long planId;
    private String token;
    private String tokenType;
    private String tfa;
    private Long paymentMethodId;
    private String redeemCode;


    public InsuredUser getInsured() {
        return insured;
    }

    public Long getOfferId() {
        return offerId;
    }

    public Long getPaymentMethodId() {
        return paymentMethodId;
    }

    public Long getPlanId() {
        return planId;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public String getTfa() {
        return tfa;
    }

    public String getToken() {
        return token;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setInsured(InsuredUser insured) {
        this.insured = insured;
    }

    public void setOfferId(Long offerId) {
        this.offerId = offerId;
    }

    public void setPaymentMethodId(Long paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setTfa(String tfa) {
        this.tfa = tfa;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
