/*
 * Lazily supplies, from the vehicle request activity, the parts a view model lookup needs. Kind 0
 * returns its default factory, kind 1 its view model store, and any other kind its default
 * creation extras. Each value is read from the activity on every invoke.
 */
package app.ui2;

import br.com.dormerix.zonaazul.activity.EstaparPayRequestVehicleValetActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelSource implements Function0 {
      public final int kind;

    public final EstaparPayRequestVehicleValetActivity activity;

      public ViewModelSource(EstaparPayRequestVehicleValetActivity componentActivity, int kind) {
          this.kind = kind;
          this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
          switch (kind) {
              case 0:
                  return activity.getDefaultViewModelProviderFactory();
              case 1:
                  return activity.getViewModelStore();
              default:
                  return activity.getDefaultViewModelCreationExtras();
          }
    }
}
