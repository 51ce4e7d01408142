/*
 * A mutable holder for one time value in milliseconds.
 */
package timing;

public final class TimeHolder {
   public long timeMillis;
}
