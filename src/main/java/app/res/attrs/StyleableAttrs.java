package app.res.attrs;

/**
 * Static attribute ID arrays, whose entries are indexed by position.
 */
public abstract class StyleableAttrs {
    // Typically these are resource IDs of attributes for a styleable group.
    public static final int[] attrIdsA = {2130969356, 2130969935};

    public static final int[] attrIdsB = {
        16842931,
        2130969377,
        2130969378,
        2130969379,
        2130969428,
        2130969438,
        2130969439
    };
}
