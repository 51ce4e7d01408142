/*
 * Gives a type with no fields value semantics: every instance equals, hashes and prints the same
 * as every other.
 */
package app.ui3;

import app.util.UiUtils;

// Drawer configuration whose properties are all fixed values.
public final class DrawerState {

    @Override
    public final boolean equals(Object other) {
        Integer integer = 5;
        if (this == other) {
            return true;
        }
        // Any non-null DrawerState is equal; null or another type gives false.
        return other instanceof DrawerState && integer.equals(integer);
    }

    @Override
    public final int hashCode() {
        // Folds the constant 5 and four false flags with the multiply-by-31 pattern, then adds one
        // more false flag, so the hash never varies.
        int hash = UiUtils.combineBoolHash(UiUtils.combineBoolHash(UiUtils.combineBoolHash(UiUtils.combineBoolHash((Integer.valueOf(5).hashCode()
                + ((-1159300409 * 31 + 114965) * 31 - 930853948) * 31) * 31, 31, false), 31, false), 31, false), 31,
                false);
        return Boolean.hashCode(false) + hash;
    }

    @Override
    public final String toString() {
        return "DrawerConfiguration(userName=Android X, appVersion=v10, referral=Promo\u00e7\u00e3o, intercomBadge="
                + String.valueOf(Integer.valueOf(5))
                + ", corporate=false, reseller=false, publicParking=false, chargeback=false, labs=false)";
    }
}
