/*
 * Immutable wrapper for one InsurerQuoteSelectBody, structurally identical to
 * InsurerQuoteSelectHolder.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerQuoteSelectBody;

public final class InsurerQuoteRequest {
  public final InsurerQuoteSelectBody quoteBody;

  public InsurerQuoteRequest(InsurerQuoteSelectBody quoteSelectBody) {
    this.quoteBody = quoteSelectBody;
  }
}
