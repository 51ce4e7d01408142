package text;

/**
 * Builds the HTML text of a message dialog: the title in bold on its own line, then the message
 * and an optional suffix (for example a link label).
 */
public final class HtmlFormatter {

    private HtmlFormatter() {
    }

    public static String format(String title, String message, String suffix) {
        StringBuilder text = new StringBuilder();
        if (title != null && !title.isEmpty()) {
            text.append("<b>").append(title).append("</b><br/>");
        }
        if (message != null) {
            text.append(message);
        }
        if (suffix != null) {
            text.append(suffix);
        }
        return text.toString();
    }
}
