/*
 * Runs Initializer components that are declared in manifest metadata, creating each one once and
 * in dependency order. discoverComponents scans a metadata Bundle for entries whose value equals
 * the androidx_startup string. It loads those keys as classes, keeps the Initializer types and
 * initializes each one. initializeComponent recurses depth-first through dependencies(). It tracks
 * an in-progress set to detect cycles and caches results in initializedComponents, so a shared
 * dependency is created once. getInstance supplies one lazily created instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.h0_2;

import br.com.jalravo.bhz.R;

import core.TraceUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Class used to initialize {@link app.startup.Initializer}(s) in an application.
 */
public final class AppInitializer {

  public static final Object INSTANCE_LOCK = new Object();
  /**
   * Volatile so the unlocked first check in getInstance sees a fully built instance.
   */
  public static volatile AppInitializer instance = null;
  public final Context appContext;
  public final HashSet discoveredComponents;
  /**
   * Maps each Initializer class to the object its create returned; a key being present means that
   * component is finished.
   */
  public final HashMap initializedComponents;

  public AppInitializer(Context context) {
    // Keeps the application context rather than the caller's context.
    appContext = context.getApplicationContext();
    discoveredComponents = new HashSet();
    initializedComponents = new HashMap();
  }

  /**
   * Gets an instance of {@link app.startup.AppInitializer}.
   *
   * @param context The application context.
   * @return An instance of {@link app.startup.AppInitializer}
   */
  public static AppInitializer getInstance(Context context) {
    if (instance == null) {
      synchronized (INSTANCE_LOCK) {
        // Checked again under the lock, because another thread may have created the instance after
        // the first check.
        if (instance == null) {
          instance = new AppInitializer(context);
        }
      }
    }
    return instance;
  }

  /**
   * Discovers all {@link app.startup.Initializer}(s) within an application.
   * @param metadata Bundle containing metadata.
   */
  public final void discoverComponents(Bundle metadata) {
    String startup = appContext.getString(R.string.androidx_startup);
    // With null metadata, nothing is discovered or initialized.
    if (metadata != null) {
      try {
        // One in-progress set is shared by every top-level initialization in this call.
        HashSet components = new HashSet();
        for (String key : metadata.keySet()) {
          String value = metadata.getString(key, null);
          if (startup.equals(value)) {
            // A key whose class cannot be found aborts discovery with h0_2 wrapping the
            // ClassNotFoundException.
            Class clazz = Class.forName(key);
            if (Initializer.class.isAssignableFrom(clazz)) {
              discoveredComponents.add(clazz);
            }
          }
        }
        // Also walks classes found by earlier calls; those come back from the cache without being
        // created again.
        for (Class component : (HashSet<Class>) discoveredComponents) {
          initializeComponent(component, components);
        }
      } catch (ClassNotFoundException e) {
        throw new h0_2(12, e);
      }
    }
  }

  /**
   * Initializes a component.
   *
   * @param component           To be initialized.
   * @param initializing        Set of classes that are initializing.
   * @return                    The initialized component.
   */
  public final synchronized Object initializeComponent(Class component, HashSet initializing) {
    HashMap initializedInternal = initializedComponents;
    boolean tracingEnabled = TraceUtils.isEnabled();
    Object result;
    try {
      if (tracingEnabled) {
        Trace.beginSection(TraceUtils.sectionName(((Class<?>) component).getSimpleName()));
      }
      // Example: A depends on B and B depends on A. A enters the set, then B, then B's dependency
      // A is found in the set, so this throws.
      if (initializing.contains(component)) {
        throw new IllegalStateException(
            "Cannot initialize "
                + component.getName()
                + ". Cycle detected.");
      }
      if (!initializedInternal.containsKey(component)) {
        // Added before its dependencies run, so recursion can see it; removed only after create
        // succeeds.
        initializing.add(component);
        try {
          Initializer instance = (Initializer) component.getDeclaredConstructor()
                          .newInstance();
          List dependencies = instance.dependencies();
          if (!dependencies.isEmpty()) {
            Iterator i = dependencies.iterator();
            while (i.hasNext()) {
              Class clazz = (Class) i.next();
              if (!initializedInternal.containsKey(clazz)) {
                initializeComponent(clazz, initializing);
              }
            }
          }
          // Runs after every dependency, so each dependency's result is already in the map.
          result = instance.create(appContext);
          initializing.remove(component);
          initializedInternal.put(component, result);
        } catch (Throwable throwable) {
          Throwable exception =  throwable;
          // Any failure, including a cycle exception thrown by a nested call, is wrapped in h0_2.
          throw new h0_2(12, exception);
        }
      } else {
        result = initializedInternal.get(component);
      }
    } finally {
      Trace.endSection();
    }
    return result;
  }
}
