/*
 * Shows the user's paged history as a list grouped under month headers, with a bottom sheet for
 * filtering by entry type and a flow for emailing one month's receipts. onStart resets the paging
 * state and calls onConnectivityChanged. That posts a HistoryEntryHolder for the next page (page 1
 * when none) and the current filter. The PagedResultLoaded handler turns the results into header
 * and entry rows, replaces or appends them in receiptsAdapter, and parses the next page number
 * from the returned URL. nextPage, lastHistory and monthHeaderAdded carry state between pages and
 * must be reset together before reloading from page 1.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.ToolbarRecyclerBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import session.SessionStore;

import br.com.dormerix.zonaazul.model.History;
import br.com.dormerix.zonaazul.model.PagedResult;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.recycler.sticky.StickyHeadersLinearLayoutManager;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.HistoryTypeFormatter;
import br.com.jalravo.bhz.R;

import app.ui.ClickHandler;

import app.intercom.AnalyticsLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import adapters.BindingRecyclerAdapter;

import app.ui2.HistoryListener;
import app.ui2.HistoryAdapter;
import app.ui2.BaseActivity;

import app.analytics2.DialogFactory;

import app.events.MonthlyReceiptsSentEvent;
import app.events.ProfileFailure;
import app.events.ParkingLookupRequest;
import app.events.PagedResultLoaded;
import app.events.HistoryListFailure;
import app.events.HistoryEntryHolder;

import bookingcommon.AnalyticsBundles;

import app.util.messages.AlertDialogHelper;
import app.util.messages.ItemSheet;

public class HistoryActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public BindingRecyclerAdapter adapter;
    public ToolbarRecyclerBinding binding;
    public HistoryAdapter receiptsAdapter;
    public HistoryEntryHolder historyRequest;
    public ParkingLookupRequest receiptRequest;

    public Calendar calendar;

    public ItemSheet filterView;

    public Integer nextPage;
    public History lastHistory = null;
    public boolean monthHeaderAdded = false;
    public History.Type filterType = History.Type.ALL;

    /**
     * Compares the year and month of two epoch-millisecond instants in UTC, so the device time
     * zone never moves an entry into another month. For example, 0 and 2678399999 (last
     * millisecond of January 1970 UTC) match, while 2678400000 does not. A timestamp of -1, used
     * for entries without a date, falls in December 1969.
     */
    public static boolean isSameMonth(long time1, long time2) {
        final TimeZone tz = TimeZone.getTimeZone("UTC");
        final Calendar calUtc = Calendar.getInstance(tz);
        // The clone gives a second calendar already set to the same UTC zone.
        final Calendar calendar = (Calendar) calUtc.clone();
        calUtc.setTime(new Date(time1));
        calendar.setTime(new Date(time2));
        return calendar.get(Calendar.YEAR) == calUtc.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == calUtc.get(Calendar.MONTH);
    }

    @Override
    public final void onConnectivityChanged(boolean connected) {
        if (connected) {
            binding.loadingView.show();
        }
        // Filter ALL is sent as null. The page falls back to 1 while no next page has been parsed.
        // The request is posted whether connected is true or false; only the loading indicator
        // depends on it.
        historyRequest = new HistoryEntryHolder(nextPage == null ? 1 : nextPage, filterType.equals(History.Type.ALL) ? null : filterType);
        EventBus.getDefault().post(historyRequest);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);

        final int navigationBarHeight = AppUtils.getNavigationBarHeight(this);
        binding.recyclerView.setPadding(0, 0, 0, navigationBarHeight);

        setSupportActionBar(binding.appBar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.setTitle(R.string.history_title);

        adapter = new BindingRecyclerAdapter(this, R.layout.item_history_plus, 105, null);
        binding.contentView.getRoot().setOnClickListener(new ClickHandler(this, 18));
        adapter.itemClickListener = new HistoryListener(this);

        calendar = Calendar.getInstance();

        receiptsAdapter = new HistoryAdapter(this, this, adapter, new HistoryListener(this));
        receiptsAdapter.setListener(new HistoryListener(this));

        // The field set-up of the sticky-headers library constructor was inlined here; the
        // manager's own constructor does its set-up (vertical orientation).
        final StickyHeadersLinearLayoutManager<HistoryAdapter> manager = new StickyHeadersLinearLayoutManager<>();

        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(receiptsAdapter);
        binding.contentView.filterTitle.setText(
                String.format(getString(R.string.history_filter_button_title),
                        HistoryTypeFormatter.getTitle(this, filterType)));

        // Sheet choices are the current filterType first (ALL at creation), the two CAD types
        // always, then role-gated types. TAXES appears if any of fines, IPVA or licensing is
        // enabled. BONUS appears only when the session user has a referral with a code.
        List items = new ArrayList<>();
        items.add(filterType);
        items.add(History.Type.CAD_ACTIVATE);
        items.add(History.Type.CAD_BUY);

        boolean showRoleTag = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_TAG", false);
        boolean showFines = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_FINES", false);
        boolean showIpva = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_IPVA", false);
        boolean showLicensing = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_LICENSING", false);
        boolean showFuel = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_FUEL", false);
        boolean showPublicParking = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_PARKING", false);
        User user = SessionStore.getUser();
        boolean showBonus = user != null && user.getReferral() != null && user.getReferral().getCode() != null;

        if (showRoleTag) {
            items.add(History.Type.TAG);
        }
        if (showFines || showIpva || showLicensing) {
            items.add(History.Type.TAXES);
        }
        if (showFuel) {
            items.add(History.Type.FUEL);
        }
        if (showPublicParking) {
            items.add(History.Type.PARKING);
        }
        if (showBonus) {
            items.add(History.Type.BONUS);
        }

        filterView = new ItemSheet(this);
        filterView.setup(getString(R.string.history_filter_title),
                R.layout.item_history_filter, 243, items);
        filterView.setItemEventListener(new HistoryListener(this));

        tag = AnalyticsTracker.getScreenName(null, R.string.screen_history, this);
        AnalyticsLogger.updateUser("HISTORY", user);

    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, tag);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reset on every start so the reload begins at page 1, replaces the list instead of
        // appending, and puts a header before the first entry again.
        monthHeaderAdded = false;
        nextPage = null;
        lastHistory = null;
        onConnectivityChanged(true);
    }

    @Override
    public final void onBackPressed() {
        // An open filter sheet absorbs the back press. Only a second press leaves the screen.
        if (filterView != null && filterView.getShowing()) {
            filterView.dismiss(true);
        } else {
            finish();
            applyExitTransition();
            super.onBackPressed();
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Result code 5 from a child screen is passed on to this screen's caller, and this screen
        // closes. Request 405 returning OK carries a month timestamp. Calendar.MONTH is 0-based,
        // so a date in March gives monthOfYear 3. A missing or non-positive timestamp posts no
        // request, and the loading view stays shown.
        if (resultCode == 5) {
            setResult(5, data);
            finish();
            applyExitTransition();
        } else if (requestCode == 405 && resultCode == RESULT_OK) {
            binding.loadingView.show();
            long monthlyReceipts = data.getLongExtra("monthly_receipts", -1);
            String receiptType = data.getStringExtra("receiptType");
            String mail = data.getStringExtra("email");
            if (monthlyReceipts > 0) {
                // This uses the field calendar, which keeps the device's default time zone, not
                // the UTC used by isSameMonth.
                calendar.setTime(new Date(monthlyReceipts));
                int monthOfYear = calendar.get(Calendar.MONTH) + 1;
                int year = calendar.get(Calendar.YEAR);
                receiptRequest = new ParkingLookupRequest(receiptType, year, monthOfYear, mail);
                EventBus.getDefault().post(receiptRequest);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onEvent(final PagedResultLoaded event) {
        // Identity match against the last posted request; replies to superseded requests are
        // ignored.
        if (event.request == historyRequest) {
            binding.loadingView.hide();
            final PagedResult<History> result = event.result;
            final boolean hasMore = result.getNextPage() != null;
            final List results = result.getResults();

            final List<History> entryList = new ArrayList<>();
            for (Object entry : results) {
                final History receipt = (History) entry;
                final Date date = receipt != null ? receipt.getDate() : null;
                final long timestamp = date != null ? date.getTime() : -1;

                // The month reference is the previous entry, carried across pages through
                // lastHistory, or the entry itself when there is none. Entries dated 30 April and
                // 2 May give rows [header April, 30 April, header May, 2 May]. A later page
                // starting in May continues without a new header.
                final long monthTS = lastHistory != null && lastHistory.getDate() != null ? lastHistory.getDate().getTime() : timestamp;

                // A month header is inserted whenever the month changes
                if (!isSameMonth(timestamp, monthTS) || !monthHeaderAdded) {
                    // A header row is a History built from the entry's date alone.
                    entryList.add(new History(date));
                    monthHeaderAdded = true;
                }

                entryList.add(receipt);
                lastHistory = receipt;
            }

            // nextPage still holds the value from before this response, so null means this was
            // page 1 and the list is replaced. Otherwise, when the new page has more after it,
            // rows go in one position before the current end. With 21 rows they are inserted at
            // 20, ahead of the last row.
            if (nextPage == null) {
                receiptsAdapter.setItems(entryList);
            } else {
                final int oldListSize = receiptsAdapter.getItemCount();
                receiptsAdapter.addItems(oldListSize - (hasMore ? 1 : 0), entryList);
            }

            // Either the list or the empty-state container is shown, never both.
            final boolean isEmpty = receiptsAdapter.getItemCount() == 0;
            binding.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            binding.container.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

            // The next page number is the last path segment of the next page URL
            Integer np = null;
            // Example: "history/3/?type=x" is split at "?", the trailing slash is handled, and the
            // last "/" segment "3" becomes page 3. Without "?", "history/4" gives 4. A last
            // segment that is not a number makes Integer.valueOf throw NumberFormatException.
            final String nextPage = result.getNextPage();
            if (nextPage != null) {
                String[] parts;
                if (nextPage.contains("?")) {
                    parts = nextPage.split("[?]");
                    String url = parts[0];
                    if (url.endsWith("/")) {
                        url = AnalyticsBundles.trimEnd(1, 0, url);
                    }
                    parts = url.split("/");
                } else {
                    parts = nextPage.split("/");
                }
                np = Integer.valueOf(parts[parts.length - 1]);
            }
            // Assigned only after the rows are placed, because the replace-or-append choice above
            // reads the previous value. Null marks the last page, and the footer is hidden with
            // it.
            this.nextPage = np;
            receiptsAdapter.setFooterVisible(hasMore);
        }
    }

    @Subscribe
    public void onEvent(final HistoryListFailure event) {
        if (event.request == historyRequest) {
            binding.loadingView.hide();
            showError(event);
        }
    }

    /**
     * As a sticky subscriber, this still receives a result posted while it was not registered. The
     * event is removed once handled so it is not delivered again on the next registration.
     */
    @Subscribe(sticky = true)
    public void onEvent(final MonthlyReceiptsSentEvent event) {
        if (event.request == receiptRequest) {
            EventBus.getDefault().removeStickyEvent(event);
            binding.loadingView.hide();
            final int id = AlertDialogHelper.DEFAULT_TYPE;
            DialogFactory.createOverlayView(this, null)
                    .showMessage(
                            300L,
                            getString(R.string.history_detail_receipt_confirmation_title), getString(R.string.send_receipt_confirmation_message));
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(final ProfileFailure event) {
        if (event.request == receiptRequest) {
            EventBus.getDefault().removeStickyEvent(event);
            binding.loadingView.hide();
            ValidationUtils.handleError(this, event, 1, tag);
        }
    }
}
