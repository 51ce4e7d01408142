package br.com.dormerix.zonaazul.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Order of a fine appeal: the appeal item, the total and the fields of the chosen payment path
 * (card method, wallet token, redeem code, 3DS fingerprint); fields of other paths stay null.
 * It travels in an Intent to the bank slip and PIX screens before any fingerprint is set.
 */
public class FineAppealOrderBody implements Serializable {
    private Long itemId;
    private Float total;
    private String paymentType;
    private Long paymentMethodId;
    private String token;
    private String tokenType;
    private String tfa;
    private String redeemCode;
    private String walletCardProcessor;
    private String walletCardType;
    private BigDecimal walletAuthorizationAmount;
    private PaymentFingerprintBody fingerprint;

    public Long getItemId() { return itemId; }
    public void setItemId(Long itemId) { this.itemId = itemId; }
    public Float getTotal() { return total; }
    public void setTotal(Float total) { this.total = total; }
    public String getPaymentType() { return paymentType; }
    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
    public Long getPaymentMethodId() { return paymentMethodId; }
    public void setPaymentMethodId(Long paymentMethodId) { this.paymentMethodId = paymentMethodId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getTokenType() { return tokenType; }
    public void setTokenType(String tokenType) { this.tokenType = tokenType; }
    public String getTfa() { return tfa; }
    public void setTfa(String tfa) { this.tfa = tfa; }
    public String getRedeemCode() { return redeemCode; }
    public void setRedeemCode(String redeemCode) { this.redeemCode = redeemCode; }
    public String getWalletCardProcessor() { return walletCardProcessor; }
    public void setWalletCardProcessor(String walletCardProcessor) { this.walletCardProcessor = walletCardProcessor; }
    public String getWalletCardType() { return walletCardType; }
    public void setWalletCardType(String walletCardType) { this.walletCardType = walletCardType; }
    public BigDecimal getWalletAuthorizationAmount() { return walletAuthorizationAmount; }
    public void setWalletAuthorizationAmount(BigDecimal walletAuthorizationAmount) { this.walletAuthorizationAmount = walletAuthorizationAmount; }
    public PaymentFingerprintBody getFingerprint() { return fingerprint; }
    public void setFingerprint(PaymentFingerprintBody fingerprint) { this.fingerprint = fingerprint; }
}
