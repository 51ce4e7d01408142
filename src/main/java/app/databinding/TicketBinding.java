/*
 * Fills a ticket bottom sheet with a title that hides when missing, an image chosen from the
 * ticket's image map, and an HTML message built from the ticket's amount and its start and end
 * dates. setTicket stores the ticket and raises bit 0x1, and invalidateAll sets 0x2;
 * executeBindings refreshes everything when either bit is present. The rebind takes and clears the
 * flags under the object lock and computes values from the stored ticket, using a placeholder when
 * it is null. It then writes them to the title, image and message views.
 */
package app.databinding;

import android.view.View;

import br.com.dormerix.zonaazul.utils.PriceFormatter;

import bindings.TextBindings;

public final class TicketBinding extends app.databinding.TicketBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.block, 4);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.bottomSheetBehavior, 5);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.dialog, 6);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.coupon_content, 7);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.submit, 8);
    }
    public final android.widget.TextView mboundView1;
    public final android.widget.ImageView mboundView3;

    public TicketBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Nine slots: 0 is the root, 1 to 3 are views tagged in the layout, and 4 to 8 are the ids
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private TicketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , bindingComponent
            );
        android.widget.RelativeLayout couponContent = (android.widget.RelativeLayout) bindings[7];
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; overwriting a pending 0x1 loses nothing, because
                // the 0x3 mask covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 231 is accepted; other ids return false, and a non-null object of another type
        // fails the cast.
        if (231 == variableId) {
            setTicket((br.com.dormerix.zonaazul.model.Ticket) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicket(br.com.dormerix.zonaazul.model.Ticket Ticket) {
        // A null ticket is allowed; the message then shows "..." and the title and image receive
        // null.
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(231);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen together under the lock, so a setTicket arriving mid-rebind still
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.dormerix.zonaazul.model.Ticket ticket = mTicket;
        java.lang.String ticketTitle = null;
        int ticketTitleVisibility = 0;
        java.util.Map<java.lang.String, java.lang.String> ticketImage;
        android.text.Spanned ticketText;

        // Either the setTicket bit or the invalidateAll bit passes; for example, 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
                if (ticket != null) {
                    // read ticket.image
                    ticketImage = ticket.getImage();
                    // read ticket.title
                    ticketTitle = ticket.getTitle();
                }
                else {
                    // ticketImage has no initial value, so Java's definite-assignment rule
                    // requires it to be set on this path too.
                    ticketImage = null;
                }

                android.content.Context context = getRoot().getContext();
                java.util.Locale locale = PriceFormatter.locale;
                if (ticket == null) {
                    ticketText = new android.text.SpannedString("...");
                }
                else {
                    // The amount formatted by formatReal, then the start and end dates formatted
                    // by formatIsoDateTime, are passed in this order to the format string.
                    java.lang.Object[] formatArgs = new java.lang.Object[]{
                            PriceFormatter.formatReal(ticket.getAmount()),
                            PriceFormatter.formatIsoDateTime(ticket.getStartDate()),
                            PriceFormatter.formatIsoDateTime(ticket.getEndDate())};
                    // String.format applies the device's default locale, and Html.fromHtml then
                    // turns the markup in the result into a Spanned for the message view.
                    ticketText = android.text.Html.fromHtml(java.lang.String.format(java.util.Locale.getDefault(),
                            context.getString(br.com.jalravo.bhz.R.string.micro_insurance_ticket), formatArgs));
                }

                // A null title, including the case of no ticket at all, gives GONE for the title
                // view.
                boolean hasTitle = ticketTitle != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(hasTitle) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read (ticket.title) != (null) ? View.VISIBLE : View.GONE
            ticketTitleVisibility = hasTitle ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
            // Both locals must be definitely assigned for the compiler, even though the views are
            // only written when the 0x3 check below passes, which is never on this path.
            ticketText = null;
            ticketImage = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ticketTitle);
            this.mboundView1.setVisibility(ticketTitleVisibility);
            // The whole image map goes to setImageSources, or null when there is no ticket.
            TextBindings.setImageSources(this.mboundView3, ticketImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, ticketText);
        }
    }
    /**
     * Replaced by 0x2 once the constructor's invalidateAll runs, since field initializers run
     * before the constructor body.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
