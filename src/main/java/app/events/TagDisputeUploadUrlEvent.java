/*
 * Event carrying a TagDisputeUploadUrl with a TagDisputeUploadUrlHolder as its source; the
 * constructor fixes the kind at 6 instead of taking it as an argument.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.TagDisputeUploadUrl;

public final class TagDisputeUploadUrlEvent extends BaseEvent {
    public final TagDisputeUploadUrl tagDisputeUploadUrl;

    public TagDisputeUploadUrlEvent(TagDisputeUploadUrlHolder source, TagDisputeUploadUrl tagDisputeUploadUrl) {
        super(source, 6);
        this.tagDisputeUploadUrl = tagDisputeUploadUrl;
    }
}
