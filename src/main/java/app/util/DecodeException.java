/*
 * Checked exception holding a decode failure message; the constructor also hands its ResponseFlow2
 * to MediaItemList.copyOf.
 */
package app.util;

import app.common.MediaItemList;
import app.common.ResponseFlow2;

public final class DecodeException extends Exception {
    public DecodeException(String str, ResponseFlow2 responseFlow2) {
        super(str);
        MediaItemList.copyOf(responseFlow2);
    }
}
