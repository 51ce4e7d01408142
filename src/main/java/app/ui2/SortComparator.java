/*
 * Comparator with two orderings chosen by mode, where reference supplies the data the comparison
 * needs and must match the mode or the casts fail. Mode 0 orders TaxDebitInfo items by the index
 * stored for each in a LinkedHashMap of IndexedValue. Any other mode orders Rational ratios by how
 * close each is to a target Rational, closest first.
 */
package app.ui2;

import android.util.Rational;

import br.com.dormerix.zonaazul.model.TaxDebitInfo;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedHashMap;

import kotlin.collections.IndexedValue;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int mode;
    public final Serializable reference;

    public SortComparator(int i, Serializable serializable) {
        mode = i;
        this.reference = serializable;
    }

    @Override
    public final int compare(Object first, Object second) {
        int n = mode;
        Serializable t = reference;
        switch (n) {
            default: {
                Rational rational = (Rational)first;
                Rational rational2 = (Rational)second;
                Rational targetRatio = (Rational)t;

                float firstRatio = rational.floatValue();
                float target = targetRatio.floatValue();

                // Closeness is the smaller value over the larger, in (0, 1], with 1 an exact
                // match; for example, target 16/9 ≈ 1.778 against 4/3 ≈ 1.333 gives 0.75.
                float firstCloseness = firstRatio > target ? target / firstRatio : firstRatio / target;

                float secondRatio = rational2.floatValue();
                float target2 = targetRatio.floatValue();

                // The second item's closeness comes first in Float.compare, so higher closeness
                // sorts earlier.
                return Float.compare(secondRatio > target2 ? target2 / secondRatio : secondRatio / target2, firstCloseness);
            }

            case 0: {
                TaxDebitInfo taxDebitInfo = (TaxDebitInfo)first;
                TaxDebitInfo taxDebitInfo2 = (TaxDebitInfo)second;
                LinkedHashMap linkedHashMap = (LinkedHashMap)t;

                IndexedValue indexedValue = (IndexedValue)linkedHashMap.get(taxDebitInfo);

                Integer secondIndex = null;

                // An item missing from the map gets a null index, and compareValues puts null
                // before any value, so unmapped items sort ahead of mapped ones.
                Integer firstIndex = indexedValue != null ? Integer.valueOf(indexedValue.getIndex()) : null;

                IndexedValue indexedValue2 = (IndexedValue)linkedHashMap.get(taxDebitInfo2);

                if (indexedValue2 != null) {
                    secondIndex = indexedValue2.getIndex();
                }

                return ComparisonsKt.compareValues(firstIndex, secondIndex);
            }
        }
    }
}
