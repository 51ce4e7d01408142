/*
 * Immutable pairing of an InsurerQuoteChatBody with a string, both references stored as given.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerQuoteChatBody;

public final class QuoteChatHolder {
    public final InsurerQuoteChatBody chat;
    public final String text;

    public QuoteChatHolder(InsurerQuoteChatBody chat, String text) {
        this.chat = chat;
        this.text = text;
    }
}
