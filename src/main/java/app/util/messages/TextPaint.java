/*
 * A Paint subclass that adds nothing to Paint.
 */
package app.util.messages;

import android.graphics.Paint;

public final class TextPaint extends Paint {
}
