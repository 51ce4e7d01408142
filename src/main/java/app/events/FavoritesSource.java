package app.events;

/**
 * A request whose reply is a FavoritesEvent: a list search such as the vehicle brand search.
 */
public interface FavoritesSource {
}
