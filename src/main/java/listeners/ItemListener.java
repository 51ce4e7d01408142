package listeners;

import android.view.View;

import adapters.ItemClickListener;
import br.com.dormerix.zonaazul.activity.InsuranceOfferActivity;
import br.com.dormerix.zonaazul.model.InsuranceOffer;

/** Row clicks of lists; kind 22: an offer of the insurance offers list opens that offer. */
public final class ItemListener implements ItemClickListener {

    public final Object target;
    public final int kind;

    public ItemListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        if (kind == 22 && item instanceof InsuranceOffer) {
            ((InsuranceOfferActivity) target).openOffer((InsuranceOffer) item);
        }
    }
}
