package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.messages.BindingListAdapter;
import br.com.dormerix.zonaazul.model.VehicleTaxes;
import br.com.jalravo.bhz.R;

/**
 * Vertical list of tax debit tickets (component_ticket_list); each row is an item_ticket, and the
 * last row is told so through the adapter to drop its divider.
 */
public class TicketListView extends RelativeLayout {

    public final RecyclerView recycler;
    public BindingListAdapter adapter;

    public TicketListView(@NonNull Context context) {
        this(context, null, 0);
    }

    public TicketListView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketListView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.component_ticket_list, this, true);
        recycler = findViewById(R.id.recycler);
        if (!isInEditMode()) {
            adapter = new BindingListAdapter(this, context);
            recycler.setLayoutManager(new LinearLayoutManager(context));
            recycler.setAdapter(adapter);
        }
    }

    /**
     * Replaces the shown tickets; a null list clears it.
     */
    public void setTickets(List<?> tickets) {
        adapter.items = tickets == null ? new ArrayList<>() : new ArrayList<>(tickets);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the debits of the vehicle's taxes as the tickets; null taxes or debits clear the list.
     */
    public void setData(VehicleTaxes vehicleTaxes) {
        setTickets(vehicleTaxes == null ? null : vehicleTaxes.getDebits());
    }

    public int getTicketCount() {
        return adapter == null ? 0 : adapter.items.size();
    }
}
