package br.com.dormerix.zonaazul.model;

/**
 * Request body carrying only a redeem code.
 */
public class RedeemCodeBody {

    private String code;

    public RedeemCodeBody(String code) { this.code = code; }

    public String getCode() { return code; }
}
