/*
 * Provides saved-state bundles in two forms, set by the constructor. Kind 0 registers itself with
 * a registry under a fixed key and saves its collected class names as a list. Kind 1 saves
 * whatever the host activity's delegate writes in onSaveInstanceState.
 */
package app.savedstate;

import app.bundles.BundleFactory;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import app.bundleio.BundleWriter;

import app.collections.ListUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;

import kotlin.Pair;

import app.activity.ComponentActivityHost;

public final class Restarter implements SavedStateProvider {
    // 0: collects classes to restore; 1: saves the state of the host activity's delegate
    public final int kind;
    public final Object state;

    /**
     * Registers during construction. AndroidX's registry rejects a second provider under the same
     * key, so one registry can hold only one kind 0 instance.
     */
    public Restarter(SavedStateRegistry registry) {
        this.kind = 0;
        // A LinkedHashSet ignores duplicate entries and keeps insertion order.
        this.state = new LinkedHashSet();
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override // app.savedstate.SavedStateProvider
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                // Every save builds a new bundle from the set's current contents.
                Bundle bundle = BundleFactory.bundleOf(Arrays.copyOf(new Pair[0], 0));
                BundleWriter.putList(bundle, "classes_to_restore", ListUtils.toList((LinkedHashSet) this.state));
                return bundle;
            default:
                // A fresh bundle on each save, filled by the delegate and returned even if the
                // delegate writes nothing into it.
                Bundle bundle2 = new Bundle();
                ((ComponentActivityHost) this.state).getDelegate().onSaveInstanceState(bundle2);
                return bundle2;
        }
    }

    public Restarter(ComponentActivityHost state) {
        this.kind = 1;
        this.state = state;
    }
}
