/*
 * Shows a vertical list of OrderFunds inside a FrameLayout. It inflates view_balance_group, wires
 * its recyclerView to a ChoiceOptionsAdapter, and feeds items through setVehicle. All three
 * constructors end in the three-argument one, which builds the adapter before the binding check,
 * so the adapter exists even in the layout editor, where no RecyclerView is set up.
 */
package br.com.dormerix.zonaazul.view;

import app.databinding.RecyclerBaseBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.insurer.ui.ChoiceOptionsAdapter;

import br.com.dormerix.zonaazul.model.OrderFunds;
import br.com.jalravo.bhz.R;

import decoration.SpacingItemDecoration;


import java.util.List;

public class BalanceGroupView extends FrameLayout {

    public boolean free;

    public void setFree(boolean free) {
        this.free = free;
    }

    public RecyclerBaseBinding binding;

    /**
     * Passes the funds list to adapter.setItems; since the adapter is set in every constructor
     * path, this may be called any time after construction.
     */
    public void setVehicle(List<OrderFunds> funds) {
        adapter.setItems(funds);
    }

    public BalanceGroupView(@NonNull Context context) {
        this(context, null);
    }

    public final ChoiceOptionsAdapter adapter;

    public BalanceGroupView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalanceGroupView(@NonNull final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor binding stays null, so the binding.recyclerView calls below are
        // skipped there.
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.view_balance_group, this, true);
        } else {
            binding = (RecyclerBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_balance_group, this, true);
        }

        // Built before the binding check, so the final adapter field is set even when binding is
        // null.
        adapter = new ChoiceOptionsAdapter(this, context);
        // Balance rows only show their funds; a tap on a row does nothing.
        adapter.itemClickListener = new adapters.ItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
            }
        };

        if (binding == null) {
            return;
        }
        // Spacing, a vertical LinearLayoutManager and the adapter are attached only when the
        // binding exists.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(0, 0, 0, 2, true);
        binding.recyclerView.addItemDecoration(itemDecoration);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }


}
