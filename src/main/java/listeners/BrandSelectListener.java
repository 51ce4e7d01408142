package listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import adapters.ItemClickListener;

import br.com.dormerix.zonaazul.activity.DealershipsBrandActivity;
import br.com.dormerix.zonaazul.model.Automaker;
import br.com.dormerix.zonaazul.utils.DelayUtils;

/**
 * Actions of the brand picker screen, selected by kind: 6 is the back button, 10 a row click on
 * an automaker, 12 the delayed close after Back and 13 the delayed return of the chosen automaker.
 */
public final class BrandSelectListener implements View.OnClickListener, ItemClickListener, Runnable {
    public final DealershipsBrandActivity activity;
    public final int kind;
    public final Automaker automaker;

    public BrandSelectListener(DealershipsBrandActivity activity, int kind) {
        this(activity, kind, null);
    }

    public BrandSelectListener(DealershipsBrandActivity activity, int kind, Automaker automaker) {
        this.activity = activity;
        this.kind = kind;
        this.automaker = automaker;
    }

    @Override
    public void onClick(View view) {
        // kind 6: the back button behaves like the system Back key.
        activity.onBackPressed();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // kind 10: the keyboard is hidden and the choice is returned after 350 ms, but only for a
        // non-null item.
        Automaker selected = (Automaker) item;
        if (selected == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.binding.getRoot().getWindowToken(), 0);
        DelayUtils.runDelayed(activity, new BrandSelectListener(activity, 13, selected), 350L, false);
    }

    @Override
    public void run() {
        if (kind == 13) {
            // The chosen automaker goes back through the activity's own intent, with RESULT_OK.
            activity.getIntent().putExtra("DEALERSHIP_BRAND_EXTRA", automaker);
            activity.setResult(-1, activity.getIntent());
        }
        // kinds 12 and 13 close the screen.
        activity.finish();
        activity.applyCloseTransition();
    }
}
