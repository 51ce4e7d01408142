/*
 * Offers three receipt kinds to choose from and passes results from the next screen back to its
 * caller. onCreate sizes the header, footer and list around the system bars, fills the list with
 * CAD_ACTIVATE, CAD_BUY and FUEL, and preselects the first of them. The confirm button gets the
 * monthly receipt id taken from the intent. onActivityResult closes this screen whenever a child
 * returns code 5 or a RESULT_OK for its own request code.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.dormerix.zonaazul.model.History;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;
import app.ui2.BaseActivity;
import app.ui2.ItemClickListener;
import app.ui2.HistoryFilterAdapter;
import app.ui2.SendReceiptClickListener;
import app.databinding.SelectTypeReceiptBinding;
import app.ui.ClickHandler;

import java.util.ArrayList;

public class SelectTypeReceiptActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;
    /**
     * Only a RESULT_OK paired with this code is passed up. Code 5 is passed up whatever the
     * request code.
     */
    public static final int REQUEST_CODE = 405;
    public HistoryFilterAdapter receiptAdapter;
    /**
     * Starts as the first listed kind, CAD_ACTIVATE, so a choice exists even before any tap.
     */
    public History.Type selectedType;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == 5) {
            setResult(5, data);
            finish();
            transitionFadeIn();
        }
        else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
            transitionFadeIn();
        }
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        transitionFadeIn();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SelectTypeReceiptBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_type_receipt);

        // The header is pushed below the status bar and the footer lifted above the navigation
        // bar. The list's bottom padding copies that same margin.
        binding.header.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.footer.getLayoutParams();
        marginLayoutParams.bottomMargin = AppUtils.getNavigationBarHeight(this);
        binding.footer.setLayoutParams(marginLayoutParams);
        binding.recyclerView.setPadding(0, 0, 0, marginLayoutParams.bottomMargin);

        // Defaults to -1 when the caller sends no id. The value goes unchanged to the confirm
        // listener.
        long monthlyReceipt = getIntent().getLongExtra("monthly_receipts", -1);

        binding.backButton.setOnClickListener(new ClickHandler(this, 28));
        binding.confirmButton.setOnClickListener(new SendReceiptClickListener(this, monthlyReceipt));
        receiptAdapter = new HistoryFilterAdapter(this, this);
        receiptAdapter.itemClickListener = new ItemClickListener(this, 11);
        binding.recyclerView.setAdapter(receiptAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<History.Type> objects = new ArrayList<>();
        objects.add(History.Type.CAD_ACTIVATE);
        objects.add(History.Type.CAD_BUY);
        objects.add(History.Type.FUEL);

        selectedType = objects.get(0);
        receiptAdapter.setItems(objects);
    }
}
