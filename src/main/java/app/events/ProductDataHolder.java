/*
 * Mutable bag of nineteen public fields with no declared constructor, so every field starts null
 * and callers fill in only the ones they need; amount is a BigDecimal and all other numbers are
 * boxed, so any of them can be absent.
 */
package app.events;

import java.math.BigDecimal;

public final class ProductDataHolder {
    public String title;
    public String subtitle;
    public String plate;
    public Long codeNumber;
    public String label;
    public Float ratio;
    public Integer count;
    public String description;
    public Integer rank;
    public String zipCode;
    public String street;
    public Boolean enabled;
    public BigDecimal amount;
    public String color;
    public String country;
    public String state;
    public String city;
    public String note;
    public String url;
}
