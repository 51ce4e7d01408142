/*
 * Captures every argument of a single uploadAreaWrapper call so the activity can re-run it later
 * with only a new Composer. The fields hold two booleans, three strings, a colour int, an item
 * list, two callbacks, an upload state and three int masks. invoke passes them back in the same
 * order and appends the Composer it receives. Since all the fields are final, each re-run uses
 * exactly the inputs captured at construction.
 */
package app.activity.action;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TagDisputeWithUploadContent implements Function2 {
    public final TagDisputeWithUploadActivity activity;
    public final boolean $isEnabled;
    public final boolean $isEditable;
    public final String $title;
    public final String $subtitle;
    public final String $managersLabel;
    public final int $statusColor;
    public final List $items;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    /**
     * This holds an upload state such as FileTooLargeError, which is passed through untouched.
     */
    public final DisputeUploadState $error;
    public final int $flags;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Parameters map onto the fields by position. The three trailing ints land in $flags,
     * $$changed and $$changed1 in that order, and they must line up with uploadAreaWrapper's
     * parameters.
     */
    public TagDisputeWithUploadContent(TagDisputeWithUploadActivity tagDisputeWithUploadActivity, boolean z5, boolean z6, String str, String str2, String str3, int i5, List list, Function0 function0, Function0 function02, DisputeUploadState disputeUploadState, int i6, int i7, int i8) {
        this.activity = tagDisputeWithUploadActivity;
        this.$isEnabled = z5;
        this.$isEditable = z6;
        this.$title = str;
        this.$subtitle = str2;
        this.$managersLabel = str3;
        this.$statusColor = i5;
        this.$items = list;
        this.$onConfirm = function0;
        this.$onDismiss = function02;
        this.$error = disputeUploadState;
        this.$flags = i6;
        this.$$changed = i7;
        this.$$changed1 = i8;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return TagDisputeWithUploadActivity.uploadAreaWrapper(this.activity, this.$isEnabled, this.$isEditable, this.$title, this.$subtitle, this.$managersLabel, this.$statusColor, this.$items, this.$onConfirm, this.$onDismiss, this.$error, this.$flags, this.$$changed, this.$$changed1, composer);
    }
}
