package app.events;

/**
 * Immutable boxed id, which may be null.
 */
public final class IdHolder {

  public final Long id;

  public IdHolder(Long id) {
    this.id = id;
  }

}
