package br.com.dormerix.zonaazul.utils;

/**
 * Each constant carries the same string as its name.
 */
public enum HighlightStyle {
    DEFAULT("DEFAULT"),
    
    HIGHLIGHT("HIGHLIGHT"),
    
    HIGHLIGHT_BRAND("HIGHLIGHT_BRAND"),
    
    HIGHLIGHT_BRAND_SECONDARY("HIGHLIGHT_BRAND_SECONDARY");

    private final String value;

    HighlightStyle(String value) {
        this.value = value;
    }

    /**
     * Gets the string value of the style.
     *
     * @return The style string.
     */
    public final String getValue() {
        return value;
    }
}
