/*
 * Factory contract: create takes a class and a spatial initializer and returns a factory.
 */
package app.component;

import app.spatial.SpatialInitializer;

public interface ComponentFactory {
    ComponentFactory create(Class<?> type, SpatialInitializer spatialInitializer);
}
