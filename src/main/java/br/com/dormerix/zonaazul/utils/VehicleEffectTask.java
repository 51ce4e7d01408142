package br.com.dormerix.zonaazul.utils;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Turns a title into the plain lower-case text that analytics names take: accents are dropped
 * ("Cartão" becomes "cartao"), anything but letters, digits, spaces, "_" and "-" is removed and
 * runs of spaces become one. Spaces stay only when allowSpaces is set; otherwise each becomes "_".
 */
public class VehicleEffectTask {

    public boolean allowSpaces;

    public String normalize(String source) {
        if (source == null) return "";
        String text = Normalizer.normalize(source, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        text = text.toLowerCase(Locale.ROOT)
                .replaceAll("[^a-z0-9 _-]", "")
                .trim()
                .replaceAll(" +", " ");
        return allowSpaces ? text : text.replace(' ', '_');
    }
}
