package registration;

/**
 * Wraps a single immutable long value.
 */
public final class Timestamp {
   public final long value;

   public Timestamp(long value) {
      this.value = value;
   }
}
