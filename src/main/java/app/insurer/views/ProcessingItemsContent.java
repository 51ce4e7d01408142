/*
 * Supplies lazy-list item content for a captured processing object. Invoked with an item scope, a
 * Composer and a change-flag int, it passes all of them on: variant 0 goes to processingItem, any
 * other value to sectionedProcessingItem, and the callee's return value is handed back as is.
 */
package app.insurer.views;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.form.InsurerProcessing;

import kotlin.jvm.functions.Function3;

public final class ProcessingItemsContent implements Function3 {

    // Selects the call site this lambda was created for.
    public final int variant;
    public final InsurerProcessing processing;

    public ProcessingItemsContent(InsurerProcessing processing, int variant) {
        this.variant = variant;
        this.processing = processing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        // Auto-unboxing throws NullPointerException if the flag argument is null.
        int changed = (Integer) obj3;
        switch (variant) {
            case 0:
                return InsurerQuoteProcessingComponents.processingItem(processing, lazyItemScope, composer, changed);
            default:
                return InsurerQuoteProcessingComponents.sectionedProcessingItem(processing, lazyItemScope, composer,
                        changed);
        }
    }
}
