/*
 * Binds a filter summary whose price, status, title, base price, disclaimer and empty-state views
 * follow seven nullable variables: min price, max price, search query, only-available, sort order,
 * only-free and category. Each setter stores its value, sets one bit (0x1 max, 0x2 query, 0x4
 * only-available, 0x8 sort, 0x10 min, 0x20 only-free, 0x40 category) and schedules a rebind; 0x80
 * means full refresh. executeBindings copies and clears the bits, derives text, colour and
 * visibility only for groups whose bits are set, writes them to views, and then runs the included
 * footer binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;

public final class PriceSummaryBinding extends FilterBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    static {
        includedLayouts =
            new ViewDataBinding.IncludedLayouts(16);
        // There are sixteen slots. The container in slot 5 hosts the included footer_disclaimer
        // layout, whose binding is placed in slot 9 and kept as footerDisclaimer.
        includedLayouts.setIncludes(5,
            new String[] {"footer_disclaimer"},
            new int[] {9},
            new int[] {R.layout.footer_disclaimer});
        // Views without bindings are located by id into slots 10 to 15. Their indices must match
        // the casts passed to FilterBinding in the private constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.app_bar_include, 10);
        viewIdMap.put(R.id.route_indicator, 11);
        viewIdMap.put(R.id.recycler, 12);
        viewIdMap.put(R.id.bottom, 13);
        viewIdMap.put(R.id.footer_price, 14);
        viewIdMap.put(R.id.loading_view, 15);
    }
    /**
     * All bits start set, and invalidateAll in the constructor narrows them to 0x80.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.TextView basePriceText;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final app.databinding.TitleTextBinding footerDisclaimer;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView titleText;

    public PriceSummaryBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }
    /**
     * Slots 5, 7, 10, 11, 12, 13 and 15 go to FilterBinding. Slots 1 to 4, 6, 8 and 9 become
     * fields here, and the root in slot 0 only has its tag cleared.
     */
    private PriceSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (br.com.dormerix.zonaazul.view.LoadingView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        this.chipContainer.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.priceText = (android.widget.TextView) bindings[2];
        this.priceText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.footerDisclaimer = (app.databinding.TitleTextBinding) bindings[9];
        setContainedBinding(this.footerDisclaimer);
        this.basePriceText = (android.widget.TextView) bindings[6];
        this.basePriceText.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[8];
        this.emptyText.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone runs every block in executeBindings, because each variable mask
                // tested there (0x81, 0x82, 0x88, 0x90, 0xa4, 0xc0) includes it. The footer
                // binding is invalidated too.
                mDirtyFlags = 0x80L;
        }
        footerDisclaimer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerDisclaimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps each variable id to its setter. The casts accept null, so null clears a value,
        // while a value of the wrong type throws ClassCastException. Unknown ids return false.
        boolean variableSet = true;
        if (238 == variableId) {
            setMaxPrice((java.lang.Float) variable);
        }
        else if (54 == variableId) {
            setSearchQuery((java.lang.String) variable);
        }
        else if (94 == variableId) {
            setOnlyAvailable((java.lang.Boolean) variable);
        }
        else if (155 == variableId) {
            setSortOrder((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setMinPrice((java.lang.Float) variable);
        }
        else if (90 == variableId) {
            setOnlyFree((java.lang.Boolean) variable);
        }
        else if (58 == variableId) {
            setCategory((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMinPrice(@Nullable java.lang.Float Min_price) {
        // Min price, bit 0x10, drives the price container's visibility and the price text and
        // colour. Like every setter here, this one only schedules the view update.
        this.mMinPrice = Min_price;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSearchQuery(@Nullable java.lang.String Search_query) {
        this.mSearchQuery = Search_query;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setOnlyAvailable(@Nullable java.lang.Boolean Only_available) {
        this.mOnlyAvailable = Only_available;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setSortOrder(@Nullable java.lang.String Sort_order) {
        this.mSortOrder = Sort_order;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    @Override
    public void setMaxPrice(@Nullable java.lang.Float Max_price) {
        this.mMaxPrice = Max_price;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }
    @Override
    public void setOnlyFree(@Nullable java.lang.Boolean Only_free) {
        // Only-free shares mask 0xa4 with only-available, so changing either one recomputes both
        // the empty-text and the expired visibility.
        this.mOnlyFree = Only_free;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable java.lang.String category) {
        this.mCategory = category;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the footer binding on the same lifecycle owner as this one.
        this.footerDisclaimer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so this returns false for every child field change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means setters called during this pass mark bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All variables are read once into locals, so every view sees one consistent snapshot.
        java.lang.Float Max_price = this.mMaxPrice;
        java.lang.String Search_query = this.mSearchQuery;
        java.lang.Boolean Only_available = this.mOnlyAvailable;
        java.lang.String Sort_order = this.mSortOrder;
        java.lang.Float Min_price = this.mMinPrice;
        java.lang.Boolean Only_free = this.mOnlyFree;
        java.lang.String Category = this.mCategory;
        java.lang.String minPriceText = null;
        // The max price text is formatted only when bit 0x1 or 0x80 is set. Otherwise it stays
        // null, and the 0x81 block below is skipped as well, so that null is never applied.
        java.lang.String maxPriceText = (dirtyFlags & 0x81L) != 0 ? PriceFormatter.formatSignedCurrency(Max_price, false) : null;
        boolean onlyAvailableValue;
        boolean onlyFreeIsNull;
        boolean hideExpired = true;

        // safeUnbox turns a null only-available into false. Bit 0x200 (only-available true) and
        // bit 0x10000 (only-free non-null) are added to the local copy to steer the later reads of
        // only-free.
        if ((dirtyFlags & 0xa4L) != 0) {
            onlyAvailableValue = ViewDataBinding.safeUnbox(Only_available);
            onlyFreeIsNull = Only_free == null;
            if (onlyAvailableValue) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            if (onlyFreeIsNull) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
        else {
            // These defaults are never used. Every later read is guarded by the same 0xa4 mask or
            // by bits that are set only inside this block.
            onlyAvailableValue = false;
            onlyFreeIsNull = false;
        }
        int containerVisibility;
        int priceTextColor;
        // A null min price hides the container, and a non-null one shows it. A true result from
        // PriceFormatter.isPositive picks colorAccent, while false or null, unboxed as false,
        // picks the error colour.
        if ((dirtyFlags & 0x90L) != 0) {
            boolean minPriceIsNull = Min_price == null;
            java.lang.Boolean minPricePositive = PriceFormatter.isPositive(Min_price);
            minPriceText = PriceFormatter.formatSignedCurrency(Min_price, false);
            if (minPriceIsNull) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
            containerVisibility = minPriceIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
            boolean minPricePositiveValue = ViewDataBinding.safeUnbox(minPricePositive);
            if (minPricePositiveValue) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            priceTextColor = minPricePositiveValue ? getColorFromResource(priceText, R.color.colorAccent) : getColorFromResource(priceText, R.color.error);
        }
        else {
            priceTextColor = 0;
            containerVisibility = 0;
        }
        boolean onlyFreeValue;
        // Only-free is unboxed here only when only-available is true, since only then does the
        // both-selected test need its value.
        if ((dirtyFlags & 0x200L) != 0) {
            onlyFreeValue = ViewDataBinding.safeUnbox(Only_free);
        }
        else {
            onlyFreeValue = false;
        }
        boolean expiredHiddenByFlags;
        // When only-free is non-null, expired is hidden by flags exactly when only-available is
        // false. When only-free is null, the next block forces the value to true.
        if ((dirtyFlags & 0x10000L) != 0) {
            expiredHiddenByFlags = !onlyAvailableValue;
        }
        else {
            expiredHiddenByFlags = false;
        }
        int emptyTextVisibility;
        if ((dirtyFlags & 0xa4L) != 0) {
            // empty text is shown only when both filters are set
            boolean bothSelected = onlyAvailableValue ? onlyFreeValue : false;
            if (onlyFreeIsNull) {
                expiredHiddenByFlags = true;
            }
            if (bothSelected) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
            if (expiredHiddenByFlags) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            // Example: only-available true with only-free true gives bothSelected true, so
            // emptyText is VISIBLE. Any other pair, nulls included, leaves it GONE.
            emptyTextVisibility = bothSelected ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
            emptyTextVisibility = 0;
            expiredHiddenByFlags = false;
        }
        // Bit 0x4000 means expired was not hidden by flags. Only-free is unboxed again because the
        // earlier read happened only when only-available was true.
        if ((dirtyFlags & 0x4000L) != 0) {
            onlyFreeValue = ViewDataBinding.safeUnbox(Only_free);
        }
        int expiredTextVisibility;
        if ((dirtyFlags & 0xa4L) != 0) {
            // hideExpired stays true unless the flags left it open, in which case only-free
            // decides. Example: only-available true with only-free false gives false, so the value
            // is VISIBLE. Every other pair, including only-free null, gives GONE.
            if (!expiredHiddenByFlags) {
                hideExpired = onlyFreeValue;
            }
            if (hideExpired) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            expiredTextVisibility = hideExpired ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        else {
            expiredTextVisibility = 0;
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // Runs for a min price change or a full refresh. All three values were derived
            // together in the 0x90 block above.
            this.container.setVisibility(containerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, minPriceText);
            this.priceText.setTextColor(priceTextColor);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // The sort order and search query strings are passed straight to the adapter without
            // formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, Sort_order);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, Search_query);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The category goes to the included footer binding rather than to a view here.
            this.footerDisclaimer.setText(Category);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // basePriceText receives the formatted max price computed at the top of this method.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basePriceText, maxPriceText);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // The layout has no view of its own for expiredTextVisibility, so only the empty
            // text's visibility is applied.
            this.emptyText.setVisibility(emptyTextVisibility);
        }
        // batch finished
        executeBindingsOn(footerDisclaimer);
    }

}
