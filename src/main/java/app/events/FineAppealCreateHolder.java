package app.events;

import br.com.dormerix.zonaazul.model.FineAppealBody;

/**
 * Request to create a fine appeal, posted by FineAppealDocumentActivity; FineAppealEventHandler sends the body to FineAppealApi.createFineAppeal and ResponseCallback4 kind 12 answers with the created appeal or a FineAppealCreateFailure carrying this request.
 */
public final class FineAppealCreateHolder {
    public final FineAppealBody body;

    public FineAppealCreateHolder(FineAppealBody body) {
        this.body = body;
    }
}
