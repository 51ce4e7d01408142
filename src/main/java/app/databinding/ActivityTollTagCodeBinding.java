package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;

/**
 * Binds activity_toll_tag_code, the screen where a tag's serial number is typed: the close
 * button, the title, the masked code field, the confirm button and the loading view. The type
 * (for example "tag") is kept for the screen to read.
 */
public class ActivityTollTagCodeBinding {
    private final View root;
    public final ImageView closeButton;
    public final TextView titleView;
    public final FormMaskedInputView codeInput;
    public final AppCompatButton confirmButton;
    public final LoadingView loadingView;
    private String title;
    private String type;

    private ActivityTollTagCodeBinding(View root) {
        this.root = root;
        this.closeButton = root.findViewById(R.id.close_button);
        this.titleView = root.findViewById(R.id.title_view);
        this.codeInput = root.findViewById(R.id.code_input);
        this.confirmButton = root.findViewById(R.id.confirm_button);
        this.loadingView = root.findViewById(R.id.loading_view);
    }

    public static ActivityTollTagCodeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_toll_tag_code, null, false));
    }

    public static ActivityTollTagCodeBinding bind(View root) {
        return new ActivityTollTagCodeBinding(root);
    }

    public View getRoot() {
        return root;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
