package br.com.dormerix.zonaazul.utils;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Rewrites highlight markers in display text.
 */
public abstract class HighlightTextFormatter {
    /**
     * Replaces highlighted text containers in the input string according to a provided replacement
     * function for each extracted highlight.
     *
     * <p>The function `replacement` receives the text found inside each `<highlight>...</highlight>`
     * tag and should return the string to be used to replace that entire tag (i.e., including the
     * highlight tags themselves).</p>
     *
     * @param input       The source string that may contain one or more `<highlight>...</highlight>` markers.
     * @param replacement A function that maps the inner text of a highlight to the desired replacement
     *                    string for that particular tag.
     * @return The input string with all `<highlight>` tags replaced by the values produced by `replacement`.
     */
    public static String replaceHighlights(String input, Function1 replacement) {
        // The lazy (.*?) stops at the first closing tag, so adjacent highlights match separately.
        // Without DOTALL, a highlight spanning a line break is left as is.
        Regex regex = new Regex("<highlight>(.*?)</highlight>");
        Iterator<MatchResult> matches = regex.findAll(input, 0).iterator();
        String result = input;

        while (matches.hasNext()) {
            MatchResult m = matches.next();
            String match = m.getGroupValues().get(1);
            String replacementString = (String) replacement.invoke(match);
            // Replaces every occurrence of this exact tagged text, so duplicates are replaced on
            // the first match. Later matches find nothing left and change nothing.
            result = StringsKt.replace(result, "<highlight>" + match + "</highlight>", replacementString, false);
        }
        return result;
    }
}
