/*
 * Abstract data-binding holder for a layout with one button that keeps the button and a Message
 * variable; a concrete subclass implements setMessage.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Message;

public abstract class MessageBinding extends ViewDataBinding {
    
    public final AppCompatButton button;
    
    public Message message;
    
    public MessageBinding(DataBindingComponent bindingComponent, View root, final AppCompatButton button) {
        // Passes zero observable local fields to the base binding.
        super((Object) bindingComponent, root, 0);
        this.button = button;
    }
    
    public abstract void setMessage(Message message);
}
