/*
 * Lazy factory that builds one of three initializers from a dependency object, picking the branch
 * by the kind fixed at construction. Each branch casts the dependency to its options type and
 * takes the Android context and the ModuleComponent from the ComponentContainer singleton. It then
 * passes them to the initializer's constructor. Kind 0 also sets up LocationService before
 * building a ModuleInitializer. Kind 1 builds a CoreInitializer and any other kind a
 * FeatureInitializer, each wrapping the options in a context helper.
 */
package app.adapter;

import android.content.Context;

import app.core.CoreContext;
import app.core.CoreInitializer;
import app.core.CoreOptions;
import app.destination.Destination;
import app.encoding.Encoding;
import app.feature.FeatureContext;
import app.feature.FeatureInitializer;
import app.feature.FeatureOptions;
import app.function.LazyFactory;
import app.location.LocationService;
import app.logging.LoggingStrategy;
import app.platform.ComponentContainer;
import app.platform.ModuleComponent;

import java.util.ArrayList;

public final class ComponentFactory extends LazyFactory {
    public final int kind;

    public ComponentFactory(int kind) {
        super(9);
        this.kind = kind;
    }

    @Override
    public final Object create(Object dependency) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the dependency is not the options type
                // this kind expects.
                LoggingOptions options = (LoggingOptions) dependency;
                Object modules = ModuleInitializer.OPTIONAL_MODULES;
                ComponentContainer container = ComponentContainer.getInstance();
                Context context = ComponentContainer.getInstance().getContext();
                ArrayList dependencies = new ArrayList<>();
                LoggingStrategy strategy = new LoggingStrategy(1);
                Destination policy = Destination.DEFAULT;
                // LocationService is initialized with the app context first, and then its
                // singleton is given the default destination.
                LocationService.initialize(context);
                LocationService.getInstance().forDestination(policy);
                Destination.ENCODINGS.contains(new Encoding("json"));
                dependencies.add(strategy);
                Context context1 = container.getContext();
                ModuleComponent component = (ModuleComponent) container.getComponent(ModuleComponent.class);
                return new ModuleInitializer(context1, component);

            case 1:
                CoreOptions request = (CoreOptions) dependency;
                Object key = CoreInitializer.MODULES;
                ComponentContainer container2 = ComponentContainer.getInstance();
                Context context2 = ComponentContainer.getInstance().getContext();
                CoreContext helper = new CoreContext(context2, request);
                // The request's name becomes the CoreInitializer's name argument.
                String name = request.name;
                Context context3 = container2.getContext();
                ModuleComponent component1 = (ModuleComponent) container2.getComponent(ModuleComponent.class);
                return new CoreInitializer(context3, component1, helper, name);

            // Any kind other than 0 or 1, not just 2, lands here, so the dependency must be
            // FeatureOptions.
            default:
                FeatureOptions settings = (FeatureOptions) dependency;
                Object key2 = FeatureInitializer.MODULES;
                ComponentContainer container3 = ComponentContainer.getInstance();
                Context context4 = ComponentContainer.getInstance().getContext();
                FeatureContext helper2 = new FeatureContext(context4, settings);
                Context context5 = container3.getContext();
                ModuleComponent component2 = (ModuleComponent) container3.getComponent(ModuleComponent.class);
                return new FeatureInitializer(context5, component2, helper2);
        }
    }
}
