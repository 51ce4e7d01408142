/*
 * Drives saving and restoring of an owner's state bundle. performAttach comes first.
 * performRestore must then run exactly once, before the owner's lifecycle reaches STARTED.
 * performSave later merges the restored bundle with fresh bundles from every registered provider.
 * All this state lives on the shared SavedStateOwnerHolder: attached, isRestored, restoredState,
 * providers and lock.
 */
package app.savedstate;

import app.bundles.BundleFactory;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import app.bundleio.BundleReader;
import app.bundleio.BundleWriter;

import app.registry.SavedStateOwnerHolder;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;

public final class SavedStateRegistryController {
    public final SavedStateOwnerHolder owner;
    public final SavedStateRegistry savedStateRegistry;

    public SavedStateRegistryController(SavedStateOwnerHolder owner) {
        this.owner = owner;
        this.savedStateRegistry = new SavedStateRegistry(owner);
    }

    public final void performAttach() {
        this.owner.performAttach();
    }

    /**
     * bundle may be null or lack the registry key. Either way restoredState becomes null, but the
     * holder is still marked restored, so a second call throws.
     */
    public final void performRestore(Bundle bundle) {
        SavedStateOwnerHolder holder = this.owner;
        LifecycleOwner lifecycleOwner = holder.lifecycleOwner;
        // Attaches on demand, so a caller that skipped performAttach still gets it done before
        // restoring.
        if (!holder.attached) {
            holder.performAttach();
        }
        // Restoring at STARTED or later throws, e.g. "performRestore cannot be called when owner
        // is RESUMED".
        if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            String message = "performRestore cannot be called when owner is " + lifecycleOwner.getLifecycle().getCurrentState();
            throw new IllegalStateException(message.toString());
        } else if (!holder.isRestored) {
            holder.restoredState = (bundle == null || !bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) ? null : BundleReader.getBundle(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key");
            holder.isRestored = true;
        } else {
            throw new IllegalStateException("SavedStateRegistry was already restored.".toString());
        }
    }

    public final void performSave(Bundle bundle) {
        SavedStateOwnerHolder holder = this.owner;
        // Starts from an empty bundle and copies in everything restored, so entries whose
        // providers did not register again are still carried forward.
        Bundle state = BundleFactory.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle restoredState = holder.restoredState;
        if (restoredState != null) {
            state.putAll(restoredState);
        }
        // Walks the providers under the lock. A provider with the same key as a restored entry
        // overwrites that entry.
        synchronized (holder.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) holder.providers.entrySet()) {
                BundleWriter.putBundle(state, (String) entry.getKey(), ((SavedStateProvider) entry.getValue()).saveState());
            }
            Unit unit = Unit.INSTANCE;
        }
        // With nothing restored and no providers, nothing is written, so the key is absent and a
        // later performRestore gets null.
        if (!state.isEmpty()) {
            BundleWriter.putBundle(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", state);
        }
    }
}
