/*
 * Passes a fuel question to a single masked input view. setQuestion stores the question and sets
 * bit 0x1, invalidateAll sets bit 0x2, and executeBindings clears the flags and forwards the
 * question when either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.model.FuelQuestion;
import br.com.dormerix.zonaazul.view.CustomMaskedText;

public final class FuelQuestionInputBinding extends MaskedInputBinding  {

    public long mDirtyFlags;

    public FuelQuestionInputBinding(DataBindingComponent bindingComponent, View root, CustomMaskedText maskedInput) {
        super(bindingComponent, root, maskedInput);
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
        // The question is forwarded exactly as stored, including null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.maskedInput.setFuelQuestion(question);
        }
    }
}
