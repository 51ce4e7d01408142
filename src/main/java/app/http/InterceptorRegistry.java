/*
 * Mutable holder for request and response handler lists, with an enabled switch that starts on.
 */
package app.http;

import java.util.ArrayList;

public final class InterceptorRegistry {

    public final ArrayList requestHandlers = new ArrayList();
    public final ArrayList responseHandlers = new ArrayList();
    public boolean enabled = true;

}
