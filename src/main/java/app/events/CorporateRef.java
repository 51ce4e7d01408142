/*
 * Immutable pairing of a document number string with a CorporateBody, both assigned once in the
 * constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.CorporateBody;

public final class CorporateRef {
    public final String documentNumber;
    public final CorporateBody corporateBody;

    public CorporateRef(String str, CorporateBody corporateBody) {
        this.documentNumber = str;
        this.corporateBody = corporateBody;
    }
}
