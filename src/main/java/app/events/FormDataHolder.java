/*
 * Holder for one raw HashMap, kept by reference and never copied.
 */
package app.events;

import java.util.HashMap;

public final class FormDataHolder {

    public final HashMap data;

    public FormDataHolder(final HashMap data) {
        this.data = data;
    }

}
