/*
 * Immutable pair of a string code and a boxed amount, both nullable.
 */
package app.events;

public final class AmountNoteHolder {
    public final String code;
    public final Long amount;

    public AmountNoteHolder(String code, Long amount) {
        this.code = code;
        this.amount = amount;
    }
}
