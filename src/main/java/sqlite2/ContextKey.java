/*
 * Marker key for coroutine contexts; it has no fields or overrides, so instances compare by
 * identity.
 */
package sqlite2;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key
{
}
