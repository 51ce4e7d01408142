/*
 * Marks a type as both a coroutine scope and closeable.
 */
package session;

import java.io.Closeable;

import kotlinx.coroutines.CoroutineScope;

public interface Session extends CoroutineScope, Closeable {
}
