/*
 * Mutable holder whose statement field is null until assigned, with no constructor checks.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ZalreLorStatementMonthlyBody;

public final class ZalreLorStatementHolder {
    public ZalreLorStatementMonthlyBody statement;
}
