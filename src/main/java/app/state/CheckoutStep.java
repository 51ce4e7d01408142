/*
 * Lists the four checkout steps in order. Each carries a value string, a Portuguese screen title,
 * a button label and an index.
 */
package app.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CheckoutStep {
    PersonalInfo("PersonalInfo", "Dados pessoais", "Continuar", 0),
    Vehicles("Vehicles", "Selecionar veículo da tag", "Continuar", 1),
    Address("Address", "Endereço de entrega", "Continuar", 2),
    /**
     * Recharge has no button label, so getButtonTitle returns null for it.
     */
    Recharge("Recharge", "Recarga antecipada", null, 3);

    /**
     * Kotlin entries list built from values(), in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String buttonTitle;
    /**
     * Unlike the other fields, index can change through setIndex; each constant starts with an
     * index equal to its ordinal.
     */
    private int index;

    private final String title;

    private final String value;

    CheckoutStep(String str, String str2, String str3, int i) {
        this.value = str;
        this.title = str2;
        this.buttonTitle = str3;
        this.index = i;
    }

    public final String getButtonTitle() {
        return this.buttonTitle;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setIndex(int i) {
        this.index = i;
    }
}
