package j2;

import br.com.dormerix.zonaazul.activity.ZalreLorRegisterCompleteShareActivity;
import br.com.dormerix.zonaazul.model.Order;

/**
 * A delayed step run by a screen. Kind 27: the tag registration success screen asks for the NPS
 * survey, with the brand-ambassador and NPS-review flags of its order.
 */
public final class DelayedAction implements Runnable {

	private final Object target;
	private final int kind;

	public DelayedAction(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 27) {
			ZalreLorRegisterCompleteShareActivity activity = (ZalreLorRegisterCompleteShareActivity) target;
			Order order = activity.order;
			// A null order leaves both flags false.
			boolean brandAmbassador = order != null && Boolean.TRUE.equals(order.getShowBrandAmbassador());
			boolean npsReview = order != null && Boolean.TRUE.equals(order.getNpsReview());
			activity.checkNpsSurvey(brandAmbassador, npsReview);
		}
	}
}
