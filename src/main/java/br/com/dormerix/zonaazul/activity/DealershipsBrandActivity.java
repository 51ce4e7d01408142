/*
 * Shows a searchable list of automakers. On creation it wires the search field, the recycler view
 * and its adapter, then posts a MagazineListContext request on the EventBus and keeps that request
 * object. Replies arrive through the two onEvent handlers, which act only when the event carries
 * that same request instance. A success stores the list and runs filterAutomakers with the current
 * search text, while a failure is handed to ValidationUtils. onStart focuses the search input and
 * opens the soft keyboard.
 */
package br.com.dormerix.zonaazul.activity;

import app.databinding.BrandSearchBindingBase;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import br.com.dormerix.zonaazul.model.Automaker;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.jalravo.bhz.R;

import app.insurer.ui.ChoiceOptionsAdapter;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.MultiCallback;
import listeners.BrandSelectListener;

import layout.SpacerHelper;

import app.ui2.ActivityDispatcher;
import app.ui2.BaseActivity;

import app.events.ServiceListEvent;
import app.events.CorporateFailure;
import app.events.MagazineListContext;

public class DealershipsBrandActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;

    public BrandSearchBindingBase binding;
    public List automakers;
    public MagazineListContext automakersRequest;
    public ChoiceOptionsAdapter adapter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dealerships_brand);
        shouldRegisterBus = true;

        // The optional MODEL_QUERY extra only pre-fills the search text. It reaches the list once
        // the automakers arrive, because the success handler re-runs the filter with whatever the
        // field holds.
        final String model = getIntent().getStringExtra("MODEL_QUERY");
        if (model != null) {
            binding.searchInput.getInputText().setText(model);
        }
        binding.layout.setOnClickListener(new BrandSelectListener(this, 6));
        binding.searchInput.setListener(new ActivityDispatcher(this, 1));

        adapter = new ChoiceOptionsAdapter(this, this, new int[] { 0 });
        SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1);
        binding.recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new MultiCallback(this, 10);

        automakersRequest = new MagazineListContext();
        // The request object is kept in automakersRequest because both handlers compare by
        // identity (==), which ignores replies to any other MagazineListContext posted elsewhere.
        EventBus.getDefault().post(automakersRequest);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Focus is taken on every start, not just on creation, so the keyboard opens again when
        // returning to this screen.
        if (!binding.searchInput.hasFocus()) {
            binding.searchInput.getInputText().requestFocus();
        }
        showKeyboard(binding.searchInput.getInputText());
    }

    public void showKeyboard(final View view) {
        // The keyboard is requested only if the view accepts focus. Flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        if (view.requestFocus()) {
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 1);
        }
    }

    @Override
    public final void onBackPressed() {
        // The keyboard is hidden first. The back action itself is a BrandSelectListener posted
        // with a 300 ms delay, and super.onBackPressed is not called here.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);

        DelayUtils.postDelayed(this, new BrandSelectListener(this, 12), 300L, false);
    }

    /**
     * Matching is a case-sensitive substring test on each name: with query "Fi", "Fiat" matches
     * but "fiat" does not. A null or empty query passes the full list through unchanged, even when
     * it is still null. A non-empty query before the list has loaded gives an empty list.
     * Automakers with a null name never match.
     */
    public final void filterAutomakers(final String propertyQuery) {
        List result = automakers;
        if (propertyQuery != null && !propertyQuery.isEmpty()) {
            result = new ArrayList();
            if (automakers != null) {
                for (final Automaker a : (List<Automaker>) automakers) {
                    if (a.getName() != null && a.getName().contains(propertyQuery)) {
                        result.add(a);
                    }
                }
            }
        }
        // The empty view is shown for a null list as well as for an empty one, so it also covers
        // the not-yet-loaded case.
        if (result == null || result.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        adapter.setItems(result);
    }

    @Subscribe
    public void onEvent(final ServiceListEvent event) {
        if (event.request == automakersRequest) {
            binding.loadingView.hide();
            automakers = event.services;
            // Any text already in the search field is re-applied to the freshly loaded list.
            filterAutomakers(binding.searchInput.getInputText().getText().toString());
        }
    }

    @Subscribe
    public void onEvent(final CorporateFailure event) {
        if (event.request == automakersRequest) {
            binding.loadingView.hide();
            // Failures only hide the loading view and delegate. The list stays as it was, and
            // automakers is not cleared.
            ValidationUtils.handleError(this, event, 1, tag);
        }
    }
}
