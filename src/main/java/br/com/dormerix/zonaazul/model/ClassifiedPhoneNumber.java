/*
 * Immutable phone number split into ddi, ddd and phone strings; the constructor takes them in ddi,
 * ddd, phone order, which differs from the field order.
 */
package br.com.dormerix.zonaazul.model;

public class ClassifiedPhoneNumber {
    private String ddd;
    private String ddi;
    private String phone;

    public ClassifiedPhoneNumber(String ddi, String ddd, String phone) {
        this.ddi = ddi;
        this.ddd = ddd;
        this.phone = phone;
    }

    public String getDdd() {
        return ddd;
    }

    public String getDdi() {
        return ddi;
    }

    public String getPhone() {
        return phone;
    }
}
