/*
 * Module holding the Descriptor that Descriptor.getInstance() returns, read once when the class
 * initializes.
 */
package services;

import core.Descriptor;
import modules.Module;

public final class ServiceRegistry implements Module {
  public static final Descriptor factory = Descriptor.getInstance();
}
