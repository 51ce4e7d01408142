package sorting;

import java.util.Comparator;

import br.com.dormerix.zonaazul.model.PaymentType;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders list items by a key chosen by kind. Kind 15 orders payment types by their section index
 * (the order the payment types reply gives them); a missing index sorts first.
 */
public final class SortKey implements Comparator<Object> {
    public final int kind;

    public SortKey(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((PaymentType) first).getSectionIndex(), ((PaymentType) second).getSectionIndex());
    }
}
