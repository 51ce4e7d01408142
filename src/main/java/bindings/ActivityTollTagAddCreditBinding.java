package bindings;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.Message;
import br.com.dormerix.zonaazul.model.VehicleDebitStatus;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;
import text.HtmlFormatter;

/**
 * Binds the toll tag credit checkout (activity_toll_tag_add_credit): the app bar, the list of
 * summary items, the payment footer and the loader. bindStatus shows the checkout's payment terms
 * in the footer and enables the pay button as the status says; bindMessage shows the checkout
 * message above the list.
 */
public class ActivityTollTagAddCreditBinding extends ViewDataBinding {

    /** The payment footer: its container and the pay button. */
    public static final class Footer {
        public final LinearLayout footerContainer;
        public final TextView statusText;
        public final AppCompatButton payButton;

        Footer(View root) {
            this.footerContainer = root.findViewById(R.id.footer);
            this.statusText = root.findViewById(R.id.bind_status);
            this.payButton = root.findViewById(R.id.pay_button);
        }
    }

    public final LinearLayout container;
    public final CustomAppBarHelp toolbar;
    public final TextView messageText;
    public final RecyclerView itemsList;
    public final Footer footer;
    public final LoadingView loader;

    protected VehicleDebitStatus status;
    protected Message message;

    public ActivityTollTagAddCreditBinding(View root, DataBindingComponent bindingComponent) {
        super((Object) bindingComponent, root, 0);
        this.container = (LinearLayout) root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.messageText = root.findViewById(R.id.bind_message);
        this.itemsList = root.findViewById(R.id.items_list);
        this.footer = new Footer(root);
        this.loader = root.findViewById(R.id.loader);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void bindStatus(VehicleDebitStatus status) {
        this.status = status;
        String terms = status != null ? status.getFooterPaymentText() : null;
        footer.statusText.setText(terms != null ? Html.fromHtml(terms) : null);
        footer.statusText.setVisibility(terms != null ? View.VISIBLE : View.GONE);
        footer.payButton.setEnabled(status != null && status.isPaymentEnabled());
    }

    /** Shows the checkout message (its title in bold, then its body); hidden when there is none. */
    public void bindMessage(Message message) {
        this.message = message;
        String html = null;
        if (message != null) {
            html = HtmlFormatter.format(message.getTitle(), message.getBody(), null);
        }
        boolean shown = html != null && !html.isEmpty();
        messageText.setText(shown ? Html.fromHtml(html) : null);
        messageText.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
