/*
 * Shows a list of CarPartReview items in a two-column grid inside an inflated layout and takes
 * every touch for itself. The adapter is created once in the constructor, and setPartsGroup hands
 * it new items. In the layout editor the layout is inflated without a binding, and the grid is
 * never connected to the adapter.
 */
package br.com.dormerix.zonaazul.view;

import app.databinding.ViewPartsGroupBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import br.com.dormerix.zonaazul.model.CarPartReview;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import java.util.List;

import adapters.BindingRecyclerAdapter;

import decoration.SpacingItemDecoration;

public class PartsGroupView extends FrameLayout {

    public ViewPartsGroupBinding binding;
    /**
     * final, so it must be assigned before the early return that the layout editor takes.
     */
    public final BindingRecyclerAdapter adapter;

    public PartsGroupView(@NonNull Context context) {
        this(context, null, 0);
    }

    public PartsGroupView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartsGroupView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (this.isInEditMode()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.view_parts_group, this, true);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            binding = DataBindingUtil.inflate(inflater, R.layout.view_parts_group, this, true);
        }

        // With the layout editor binding null, the list setup below is skipped there; it runs
        // fully only at runtime.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        // Built on both paths so the final field is always set, using item_parts for each row; 32
        // and null are passed through as they are.
        adapter = new BindingRecyclerAdapter(context, R.layout.item_parts, 32, null);

        if (binding == null) {
            return;
        }
        // Adds a SpacingItemDecoration with 5 dp, converted by dpToPx, in its second and fourth
        // arguments.
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(0, (int) AppUtils.dpToPx(5), 0, (int) AppUtils.dpToPx(5), true));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    // Children never receive touches; the group consumes them all
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every event to this view's own onTouchEvent, so the RecyclerView
        // inside can neither scroll nor react to taps.
        return true;
    }

    public void setPartsGroup(List<CarPartReview> groups) {
        if (groups == null) {
            // A null list is ignored, and the items already shown stay.
            return;
        }

        adapter.setItems(groups);
    }
}
