package app.startup;

import android.content.Context;

import java.util.List;

/**
 * AppInitializer creates every listed dependency first and calls create at most once per class.
 */
public interface Initializer {

    /**
     * Initializes and returns an instance of {@link java.lang.Object}, given a {@link android.content.Context}.
     *
     * @param context Used to initialize the application dependencies.
     *
     */
    public Object create(Context context);

    /**
     * @return A list of dependencies that this {@link app.startup.Initializer} depends on.
     *
     * This is used to determine initialization order of {@link app.startup.Initializer}s.
     *
     */
    public List dependencies();
}
