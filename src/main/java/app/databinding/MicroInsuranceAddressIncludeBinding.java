/*
 * Finds the address row and the edit action inside an included address block and keeps them with
 * the block's root view. bind looks up both views by id and throws if either is absent, so any
 * binding it returns holds non-null views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import br.com.jalravo.bhz.R;

/**
 * Holds the address block of the micro insurance screen (address_include): the address row,
 * exposed as its own binding, and the action that edits the address.
 */
public final class MicroInsuranceAddressIncludeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ViewBinding addressBinding;

    @NonNull
    public final View addressAction;

    private MicroInsuranceAddressIncludeBinding(@NonNull View rootView, @NonNull View addressRow,
            @NonNull View addressAction) {
        this.rootView = rootView;
        // A ViewBinding lambda whose getRoot returns the row gives callers a binding-shaped handle
        // for the row without a separate class.
        this.addressBinding = () -> addressRow;
        this.addressAction = addressAction;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MicroInsuranceAddressIncludeBinding bind(@NonNull View rootView) {
        View addressRow = rootView.findViewById(R.id.address_row);
        View addressAction = rootView.findViewById(R.id.address_action);
        if (addressRow == null || addressAction == null) {
            // The message names the root view's resource; getResourceName throws if the root has
            // no id resource.
            throw new NullPointerException("Missing required view in address_include: "
                    + rootView.getResources().getResourceName(rootView.getId()));
        }
        return new MicroInsuranceAddressIncludeBinding(rootView, addressRow, addressAction);
    }
}
