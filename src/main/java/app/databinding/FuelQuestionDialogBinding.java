/*
 * Binds a fuel question to a dialog: the question's title goes to the label, and the whole
 * question is handed to the masked input. setQuestion sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings clears both under the lock and updates both views if either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.FuelQuestion;
import br.com.dormerix.zonaazul.view.CustomMaskedText;
import br.com.jalravo.bhz.R;

public final class FuelQuestionDialogBinding extends FuelQuestionBinding  {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        viewsWithIds.put(R.id.dialog, 3);
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.close_button, 5);
        viewsWithIds.put(R.id.scroll_view, 6);
        viewsWithIds.put(R.id.confirm_holder, 7);
        viewsWithIds.put(R.id.submit, 8);
    }

    /**
     * The views are passed in directly, and viewsWithIds assigns slots 3 to 8 to the views that
     * carry no binding.
     */
    public FuelQuestionDialogBinding(DataBindingComponent bindingComponent, View root, ImageView closeButton,
            TextView labelText, RelativeLayout dialog, LinearLayout container, CustomMaskedText maskedInput,
            ScrollView scrollView, RelativeLayout confirmHolder, AppCompatButton submit) {
        super(bindingComponent, root, closeButton, labelText, dialog, container, maskedInput, scrollView,
                confirmHolder, submit);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        if (78 == variableId) {
            setQuestion((FuelQuestion) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setQuestion(FuelQuestion Question) {
        this.question = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FuelQuestion question = this.question;
        long questionFlags = dirtyFlags & 0x3L;
        // A null question gives a null label and is still passed on to the masked input.
        String questionTitle = questionFlags != 0 && question != null ? question.getTitle() : null;
        if (questionFlags != 0) {
            TextViewBindingAdapter.setText(this.labelText, questionTitle);
            this.maskedInput.setFuelQuestion(question);
        }
    }
}
