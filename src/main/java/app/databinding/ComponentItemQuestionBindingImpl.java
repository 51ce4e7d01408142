/*
 * Shows the question of a PollQuestions item and hands the layout's two buttons to the parent
 * binding. setPollQuestions stores the item, sets bit 0x1 and requests a rebind. When that bit or
 * the full-rebind bit 0x2 is set, executeBindings clears the flags and writes the item's question
 * into questionText. It writes null when no item is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.PollQuestions;

public final class ComponentItemQuestionBindingImpl extends PollQuestionsBinding {
    
    /**
     * Lets mapBindings place the first_button and second_button views in slots 2 and 3, which go
     * to the parent constructor as AppCompatButtons.
     */
    public static final SparseIntArray viewIds;
    
    public long dirtyFlags;
    
    public final TextView questionText;
    
    static {
        viewIds = new SparseIntArray();
        viewIds.put(br.com.jalravo.bhz.R.id.first_button, 2);
        viewIds.put(br.com.jalravo.bhz.R.id.second_button, 3);
    }
    
    @Override
    public final void setPollQuestions(PollQuestions pollQuestions) {
        this.mPollQuestions = pollQuestions;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0l;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PollQuestions pollQuestions = this.mPollQuestions;
        // Mask 3 covers the item bit and the full-rebind bit.
        final long flagsPollQuestions = dirtyFlags & 3l;
        String questionPollQuestions = null;
        
        // The question is read only when a bit is set and the item is non-null. Otherwise it stays
        // null and the TextView is cleared.
        if ((flagsPollQuestions != 0) && (pollQuestions) != null) {
            questionPollQuestions = pollQuestions.getQuestion();
        }
        if ((dirtyFlags & 3l) != 0) {
            TextViewBindingAdapter.setText(this.questionText, questionPollQuestions);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        
        // Only id 171 is handled, and its value must be a PollQuestions or the cast throws; other
        // ids return false.
        if (171 == variableId) {
            setPollQuestions((br.com.dormerix.zonaazul.model.PollQuestions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public ComponentItemQuestionBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: 0 is the root LinearLayout, 1 the question text, and 2 and 3 the two
        // buttons.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private ComponentItemQuestionBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[2], (AppCompatButton) bindings[3]);
        // -1 marks every bit dirty until invalidateAll narrows the flags to the full-rebind bit.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.questionText = (TextView) bindings[1];
        questionText.setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }
}
