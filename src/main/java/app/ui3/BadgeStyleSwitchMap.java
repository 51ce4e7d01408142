/*
 * Builds four lookup tables, one per enum type, that turn a constant's ordinal() into a small case
 * number starting at 1, all filled once when the class initialises. Each table is sized to its
 * enum's values() length, so any constant not listed keeps the default 0.
 */
package app.ui3;

public abstract class BadgeStyleSwitchMap {
    public static final int[] $SwitchMap$vb$ButtonStyle;
    public static final int[] $SwitchMap$vb$SummaryStyle;
    public static final int[] $SwitchMap$vb$BadgeSize;
    public static final int[] $SwitchMap$vb$BadgeType;

    static {
        int[] buttonStyleMap = new int[ButtonStyle.values().length];
        // Each store sits in its own try block, so a constant missing at run time, which raises
        // NoSuchFieldError, leaves only that slot at 0 and the rest of the table is still filled.
        try {
            buttonStyleMap[ButtonStyle.SHEET.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$vb$ButtonStyle = buttonStyleMap;
        int[] summaryStyleMap = new int[SummaryStyle.values().length];
        try {
            summaryStyleMap[SummaryStyle.POSITIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            summaryStyleMap[SummaryStyle.NEGATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$vb$SummaryStyle = summaryStyleMap;
        int[] badgeSizeMap = new int[BadgeSize.values().length];
        try {
            badgeSizeMap[BadgeSize.Small.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$vb$BadgeSize = badgeSizeMap;
        // Example: BadgeType.Info maps to 3 and Warning to 5.
        int[] badgeTypeMap = new int[BadgeType.values().length];
        try {
            badgeTypeMap[BadgeType.Attention.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            badgeTypeMap[BadgeType.Default.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            badgeTypeMap[BadgeType.Info.ordinal()] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            badgeTypeMap[BadgeType.Counter.ordinal()] = 4;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            badgeTypeMap[BadgeType.Warning.ordinal()] = 5;
        } catch (NoSuchFieldError unused9) {
        }
        $SwitchMap$vb$BadgeType = badgeTypeMap;
    }
}
