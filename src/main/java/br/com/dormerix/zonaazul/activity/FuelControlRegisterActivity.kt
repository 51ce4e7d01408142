/*
 * Walks the user through fuel control entry one step at a time. onCreate reads the fuel type from
 * the "bundle" extra and shows it as the first pill. refreshDashboard then posts a
 * FuelTypeRequestEvent, and the FuelTypesLoadedEvent subscriber builds one text-edit pager page
 * per returned item. page, selectedItems and answers act as a stack: back removes the last entry
 * of each list and moves the pager one page back. At page 0, back cancels the screen instead. Only
 * events whose request equals the stored request are handled, so replies to an older request are
 * ignored.
 */
package br.com.dormerix.zonaazul.activity

import adapters.AdditionalInfoAdapter
import app.analytics.AnalyticsTracker as Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import bindings.ComponentItemTextEditBinding
import bindings.ComponentMaskedTextBinding
import bindings.FuelControlRegisterBinding
import br.com.dormerix.zonaazul.adapter.LockableViewPager
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.dormerix.zonaazul.view.CustomMaskedText
import br.com.jalravo.bhz.R
import app.ui2.BaseActivity
import common.FuelControlRegisterClickListener
import common.FuelControlRegisterListener
import common.TutorialPagerAdapter
import db.FuelTypeRequestEvent
import db.FuelTypeRequestFailedEvent
import db.FuelTypesLoadedEvent
import decoration.SpacingItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import store.FuelStoreListFactory
import storage.StorageHelper
import ui.ViewUtils

class FuelControlRegisterActivity : BaseActivity() {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FuelControlRegisterBinding
    var adapter: AdditionalInfoAdapter? = null
    lateinit var lockableViewPager: LockableViewPager

    /**
     * Items from the last matching FuelTypesLoadedEvent; their count sets both the number of pages
     * and the step count.
     */
    var fuelTypes: List<*>? = null
    /**
     * Zero-based index of the visible pager page, kept in step with lockableViewPager by
     * onBackPressed.
     */
    var page: Int = 0
    /**
     * Pill list shown in the header; index 0 is the fuel type passed in, and later entries are
     * removed from the end.
     */
    var selectedItems: ArrayList<FuelType>? = null
    var answers: ArrayList<FuelType>? = null
    /**
     * Compared with each incoming event's request through ==, which calls equals; replacing it
     * makes replies to the previous request fall through.
     */
    var request: FuelTypeRequestEvent? = null
    var extras: Bundle? = null
    var fuelType: FuelType? = null
    val fieldViews = ArrayList<ComponentItemTextEditBinding>()

    // The first step is the fuel type pill, so pager positions are shifted by one
    val pageOffset = 1

    /**
     * Shows the spinner and posts a new request; the reply arrives asynchronously in one of the
     * onEvent subscribers.
     */
    override fun refreshDashboard(refresh: Boolean) {
        binding.loading.show()
        request = FuelTypeRequestEvent(fuelType?.type)
        EventBus.getDefault().post(request)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Drops the last selection and answer on return from another screen; takeUnless skips
        // empty lists, where removeAt(lastIndex) would be removeAt(-1) and throw.
        selectedItems?.takeUnless { it.isEmpty() }?.let { it.removeAt(it.lastIndex) }
        answers?.takeUnless { it.isEmpty() }?.let { it.removeAt(it.lastIndex) }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back inside the flow steps the pager back instead of leaving the screen.
        if (page > 0) {
            selectedItems?.takeUnless { it.isEmpty() }?.let { it.removeAt(it.lastIndex) }
            answers?.takeUnless { it.isEmpty() }?.let { it.removeAt(it.lastIndex) }

            // Rebinds the pills so the removed entry disappears from the header.
            adapter?.setItems(selectedItems)
            page--
            binding.setStep(page + pageOffset)
            lockableViewPager.setCurrentItem(page, true)
        } else {
            // On the first page, back reports RESULT_CANCELED to the caller before the activity
            // finishes.
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
            applyExitTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_register)

        val navigationBarHeight: Int = AppPrefs.getNavigationBarHeight(this)

        val submit: View = binding.submit
        val params = submit.layoutParams as ViewGroup.MarginLayoutParams
        // Lifts the submit button by the navigation bar height so the bar does not cover it.
        params.bottomMargin = navigationBarHeight
        submit.layoutParams = params

        setSupportActionBar(binding.navigation.toolbar)
        supportActionBar?.n(true)

        // Without a "bundle" extra an empty Bundle is used, so fuelType is null and the first pill
        // gets a null type and title.
        extras = intent.getBundleExtra("bundle") ?: Bundle()

        fuelType = extras?.getParcelable("fuelType")
        answers = arrayListOf()
        selectedItems = arrayListOf()
        // Builds a new FuelType from only the type and title of the one passed in.
        selectedItems?.add(0, FuelType(type = fuelType?.type, title = fuelType?.title))
        binding.setStep(pageOffset)

        binding.navigation.titleView.text = getString(R.string.fuel_control_navigation_title)
        binding.navigation.helpButton.setOnClickListener(FuelControlRegisterClickListener(this, 0))
        screenTrackingId = Analytics.buildScreenId(null, R.string.screen_fuel_control, this)

        // Creates a store only when none exists yet, then saves it under "FUEL_CONTROL".
        if (fuelStore == null) {
            fuelStore = FuelStoreListFactory.createFuelStore()
        }

        StorageHelper.save("FUEL_CONTROL", fuelStore)

        adapter = AdditionalInfoAdapter(this, R.layout.item_register_fuel_pill, 80, null)
        binding.pills.adapter = adapter
        ViewUtils.setLinearLayoutManager(binding.pills, 0)
        binding.pills.addItemDecoration(
            SpacingItemDecoration(AppPrefs.dpToPx(5.0f).toInt(), AppPrefs.dpToPx(5.0f).toInt(), 0, 0, false),
        )
        binding.pills.adapter = adapter

        adapter?.listener = FuelControlRegisterListener(this)

        adapter?.setItems(selectedItems)

        lockableViewPager = binding.pager
        // Page changes animate over 400 ms.
        lockableViewPager.setScrollDuration(400)

        binding.submit.setOnClickListener(FuelControlRegisterClickListener(this, 1))

        ViewCompat.g0(binding.container, FuelControlRegisterListener(this))

        // Starts the first load right away; the pager stays empty until the matching reply
        // arrives.
        refreshDashboard(true)
    }

    @Subscribe
    fun onEvent(event: FuelTypesLoadedEvent) {
        // Replies to any other request are ignored, including ones posted by other screens.
        if (event.request == request) {
            binding.loading.hide()
            fuelTypes = event.items
            val size = fuelTypes?.size ?: 0

            // Example: 3 loaded items give a step count of 1 + 3 = 4.
            binding.setStepCount(pageOffset + size)

            // One page per item, and every page uses the same text-edit layout.
            val adapter = TutorialPagerAdapter(this, IntArray(size) { R.layout.component_item_text_edit })

            lockableViewPager.adapter = adapter
            lockableViewPager.setCurrentItem(0, false)
            // Only a single field gets automatic focus; the keyboard is shown only if requestFocus
            // succeeded.
            if (fieldViews.isNotEmpty() && fieldViews.size == 1) {
                val textView: ComponentItemTextEditBinding = fieldViews[0]
                val editText: CustomMaskedText? = textView.maskedText
                if (editText != null) {
                    val editTextBinding: ComponentMaskedTextBinding = editText.binding
                    if (editTextBinding.input.requestFocus()) {
                        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .showSoftInput(editTextBinding.input, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.getInstance(this).trackScreen(this, screenTrackingId)
    }

    @Subscribe
    fun onEvent(event: FuelTypeRequestFailedEvent) {
        // On failure the spinner is hidden and the error is shown; fuelTypes and the pager keep
        // their previous state.
        if (event.request == request) {
            binding.loading.hide()
            showError(event)
        }
    }
}
