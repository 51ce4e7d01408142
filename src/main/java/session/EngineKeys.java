/*
 * Declares the "EngineCapabilities" attribute key and a default capability set holding only
 * TimeoutConfig.plugin, built once when the class loads.
 */
package session;

import java.util.Set;

import attributes.AttributeKey;

import app.http.TimeoutConfig;

import sets.SetUtils;

public abstract class EngineKeys {
   public static final AttributeKey capabilitiesKey = new AttributeKey("EngineCapabilities");
   public static final Set defaultCapabilities;

   static {
      defaultCapabilities = SetUtils.setOf(TimeoutConfig.plugin);
   }
}
