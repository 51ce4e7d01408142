package adapters;

import android.content.Context;

import br.com.jalravo.bhz.R;

/**
 * Rows of the insurance offers list (item_insurance_offer, offer in variable 148) under the
 * description header. Only the given child views (the "see more" button) take clicks.
 */
public final class InsuranceOffersAdapter extends BindingRecyclerAdapter {

    public final Object owner;

    public InsuranceOffersAdapter(Context context, Object owner, int[] clickIds) {
        super(context, R.layout.item_insurance_offer, 148, clickIds);
        this.owner = owner;
    }

    public void clearHeaders() {
        removeHeaders();
    }
}
