/*
 * Abstract binding for a fine appeal detail screen. It holds the icon, chevron, title and loading
 * views, two included child bindings (header and details), and the appeal and summary values that
 * the subclass setters fill.
 */
package app.databinding;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.FineAppeal;
import br.com.dormerix.zonaazul.view.LoadingView;

public abstract class FineAppealDetailBinding extends ViewDataBinding
{
    public final ImageView chevronImage;
    public final FooterCityBinding detailsView;
    public final TaxDebitOrderBinding headerView;
    public final ImageView iconImage;
    public final LoadingView loadingView;
    public final TextView titleText;
    /**
     * The constructor leaves this null, as it does the summary text below.
     */
    public FineAppeal mFineAppeal;
    public SpannableString mSummaryText;
    
    public FineAppealDetailBinding(final DataBindingComponent dataBindingComponent, final View view, final ImageView iconImage, final TaxDebitOrderBinding headerView, final LoadingView loadingView, final FooterCityBinding detailsView, final TextView titleText, final ImageView chevronImage) {
        // Reserves two local field observer slots in the base binding.
        super((Object) dataBindingComponent, view, 2);
        this.iconImage = iconImage;
        this.headerView = headerView;
        this.loadingView = loadingView;
        this.detailsView = detailsView;
        this.titleText = titleText;
        this.chevronImage = chevronImage;
    }
    
    public abstract void setFineAppeal(final FineAppeal p0);
    
    public abstract void setSummaryText(final SpannableString p0);
}
