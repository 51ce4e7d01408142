/*
 * Mutable holder whose boxed and reference fields all start as null.
 */
package app.events;

import java.math.BigDecimal;

public final class PaymentDraft {
    public Long id;
    public String title;
    public BigDecimal price;
    public Integer quantity;
    public Float weight;
}
