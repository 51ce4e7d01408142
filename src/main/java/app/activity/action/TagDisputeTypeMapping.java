/*
 * Maps TagDisputeType ordinals to case numbers so that a switch can branch on an int. ADDRESS maps
 * to 1 and PROMO maps to 2; any other slot stays 0.
 */
package app.activity.action;

public abstract class TagDisputeTypeMapping {
    public static final int[] $SwitchMap$app$activity$action$TagDisputeType;

    static {
        int[] iArr = new int[TagDisputeType.values().length];
        // Each store is guarded by NoSuchFieldError, so a constant that is missing at run time
        // leaves its slot at 0 instead of breaking class setup. With PROMO at ordinal 0 and
        // ADDRESS at ordinal 1, the array ends up as {2, 1}.
        try {
            iArr[TagDisputeType.ADDRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TagDisputeType.PROMO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$activity$action$TagDisputeType = iArr;
    }
}
