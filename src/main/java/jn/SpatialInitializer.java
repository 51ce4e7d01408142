package jn;

/**
 * Hook that the app.support registrars implement; each receives the instance to set up and its
 * metadata.
 */
public interface SpatialInitializer {

    void initialize(Object instance, Object meta);
}
