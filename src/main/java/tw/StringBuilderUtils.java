package tw;

/**
 * Shared string building helpers: each joins its parts in order, as string concatenation would.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /**
     * Starts a builder with five parts already appended, for callers that add more afterwards.
     */
    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return builderOf(first, second, third, fourth, fifth).toString();
    }

    public static String concat3(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return concat(first, second, third, fourth, fifth);
    }
}
