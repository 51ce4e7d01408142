/*
 * Mutable holder for a ZalreLorStatementBody, null until a caller assigns it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ZalreLorStatementBody;

public final class StatementHolder {
  public ZalreLorStatementBody statement;
}
