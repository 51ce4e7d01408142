package q8;

import android.view.View;

import br.com.dormerix.zonaazul.activity.ZalreLorRegisterOutOfCityActivity;

/**
 * Click listener of the out-of-city screen: kind 0 is the close button, kind 1 the confirm button.
 * Back is disabled there, so both close the screen.
 */
public final class ZalreLorOutOfCityClickListener implements View.OnClickListener {

	private final ZalreLorRegisterOutOfCityActivity activity;
	private final int kind;

	public ZalreLorOutOfCityClickListener(ZalreLorRegisterOutOfCityActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
			case 0:
			case 1:
				activity.closeScreen();
				break;
		}
	}
}
