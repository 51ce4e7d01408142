package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_ticket_code layout: the screen where a ticket code is typed. The label is the
 * field's caption; the flow ("pay" for a parking ticket) is kept for the screen to read.
 */
public class ActivityTicketCodeBinding {
    private final View root;
    public final CustomAppBarHelp appBar;
    public final TextView labelView;
    public final EditText inputField;
    public final AppCompatButton continueButton;
    private String flow;
    private String label;

    private ActivityTicketCodeBinding(View root) {
        this.root = root;
        this.appBar = root.findViewById(R.id.app_bar);
        this.labelView = root.findViewById(R.id.label_view);
        this.inputField = root.findViewById(R.id.input_field);
        this.continueButton = root.findViewById(R.id.continue_button);
    }

    public static ActivityTicketCodeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_ticket_code, null, false));
    }

    public static ActivityTicketCodeBinding bind(View root) {
        return new ActivityTicketCodeBinding(root);
    }

    public View getRoot() {
        return root;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getLabel() {
        return label;
    }

    /** The caption above the code field, also used as the field's hint. */
    public void setLabel(String label) {
        this.label = label;
        labelView.setText(label);
        inputField.setHint(label);
    }
}
