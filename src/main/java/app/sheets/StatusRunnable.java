/*
 * Deferred work posted for the tag cancel sheet, with its behaviour chosen by the index. Indexes 0
 * and 1 both pass the stored KeyValue to the sheet's eventListener when one is set. Any other
 * index treats the KeyValue as the chosen reason: it clears isLocked, sets isDismissing and isBusy
 * from its key, and then advances the pager one page.
 */
package app.sheets;

import br.com.dormerix.zonaazul.model.KeyValue;

import kotlin.text.StringsKt;


public final class StatusRunnable implements Runnable {
    public final int index;
    public final KeyValue value;
    public final TagCancelSheet host;

    public StatusRunnable(TagCancelSheet host, KeyValue value, int i) {
        this.index = i;
        this.host = host;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                TagCancelSheet host = this.host;
                CancelTagListener cancelTagListener = host.eventListener;
                if (cancelTagListener != null) {
                    cancelTagListener.onOptionSelected(value);
                    return;
                }
                return;
            case 1:
                CancelTagListener cancelTagListener2 = this.host.eventListener;
                if (cancelTagListener2 != null) {
                    cancelTagListener2.onOptionSelected(value);
                    return;
                }
                return;
            default:
                TagCancelSheet host2 = this.host;
                host2.isLocked = false;
                // StringsKt.equals with ignoreCase false is a null-safe exact match, so a null
                // value or key leaves both flags false; e.g. key TAG_CANCEL gives isDismissing
                // true and isBusy false.
                host2.isDismissing = StringsKt.equals(value != null ? value.getKey() : null, "TAG_CANCEL", false);
                host2.isBusy = StringsKt.equals(value != null ? value.getKey() : null, "TAG_PROBLEM", false);
                // The flags are set before the move so PageChangeListener.onPageSelected titles
                // the next page from the new values.
                host2.pager.setCurrentItem(host2.selectedOption + 1, true);
                return;
        }
    }
}
