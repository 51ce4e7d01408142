/*
 * Binds list rows for many screens from one adapter class. Each constructor fixes the row layout,
 * the binding variable id and optional ids for the base adapter, and records a viewType code and
 * an owner (usually the calling screen). On every bind, bindItem switches on viewType, casts owner
 * to that code's type, copies the screen's state into the row binding (query text, current
 * selection, flags), and then lets the base adapter finish. updateFirstItem, bindItemExtras,
 * bindHeaderExtras and createItemView add extra work for a few codes, and any other code falls
 * through to the base. Each branch casts owner and the binding unconditionally, so the constructor
 * used must match the screen whose branch runs.
 */
package app.insurer.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.dormerix.zonaazul.activity.DealershipsBrandActivity
import br.com.dormerix.zonaazul.activity.MicroInsuranceAddressActivity
import br.com.dormerix.zonaazul.activity.SelectBankActivity
import br.com.dormerix.zonaazul.activity.SelectPaymentCardActivity
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity
import br.com.dormerix.zonaazul.activity.TollPlannerActivity
import br.com.dormerix.zonaazul.activity.TollPlannerRouteActivity
import br.com.dormerix.zonaazul.activity.TollPlannerRouteDetailActivity
import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity
import br.com.dormerix.zonaazul.activity.VehicleCRLVCheckoutActivity
import br.com.dormerix.zonaazul.activity.VehicleFinesActivity
import br.com.dormerix.zonaazul.activity.VehicleModelVersionActivity
import br.com.dormerix.zonaazul.activity.VehicleModelYearActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchBrandActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity
import br.com.dormerix.zonaazul.activity.WelcomeActivity
import br.com.dormerix.zonaazul.activity.booking.BookingSearchLocalActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchBankActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchCompanyActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchValueActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOptionsActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexVehicleOptionsActivity
import br.com.dormerix.zonaazul.model.BankIssuer
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentType
import br.com.dormerix.zonaazul.model.TollPlanner
import br.com.dormerix.zonaazul.model.VehiclePriceYear
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.view.BalanceGroupView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.dormerix.zonaazul.view.compose.HeaderTaxesDashboard
import br.com.jalravo.bhz.R
import callbacks.PaymentCardCallback
import app.databinding.BankIssuerBinding
import app.databinding.AccountBinding
import app.databinding.BookingAvailabilityItemBinding
import app.databinding.ItemFactorsListBinding
import app.databinding.ItemFactorsTimeBindingImpl
import app.databinding.FineItemBinding
import app.databinding.ItemFormOptionBindingImpl
import app.databinding.InsurerItemBinding
import app.databinding.ItemPreferredBankBinding
import app.databinding.SelectableLabelBinding
import app.databinding.ItemTypeformOptionBinding
import app.databinding.ItemTypeformVehicleOptionBinding
import app.databinding.ItemVehicleModelBinding
import app.databinding.ItemVehicleModelFipeBinding
import app.databinding.VehicleItemBinding
import java.util.Locale
import java.util.WeakHashMap
import adapters.BindingRecyclerAdapter
import adapters.BindingViewHolder
import adapters.DateHeaderItem
import adapters.ItemClickListener
import app.listener.ItemRemovedListener
import app.ui2.ActivationActivityBase
import app.ui2.ClusterMapActivity
import app.ui2.MultiCallback
import app.ui2.VersionPagerClickListener
import app.util.messages.ItemSheet
import app.util.messages.RegisterVehicleNumberBottomSheet
import vehicle.edit.DelayedAction
import app.valtanex.TextChangeListener

/**
 * Binding adapter shared by several screens; [viewType] selects which screen's
 * binding behaviour applies and [owner] is the screen or model it reads from.
 */
class ChoiceOptionsAdapter : BindingRecyclerAdapter {
    /**
     * Set once by the constructor and never reassigned. The code is the only thing that chooses a
     * branch in every override, and several codes (15, 19, 23) have no bindItem branch and are
     * handled only by the other overrides.
     */
    val viewType: Int
    /**
     * Usually the screen that built the adapter. For code 15 it is the TollPlanner passed in,
     * which may be null, and for codes 26 to 29 it is a view or sheet rather than an activity.
     */
    val owner: Any?

    private val otherListeners = WeakHashMap<View, TextChangeListener>()

    /**
     * Row selection listener (the state list of the micro insurance address form); row clicks
     * reach it through itemClickListener.
     */
    var callbacks: ItemRemovedListener? = null
        set(value) {
            // The setter also rebuilds itemClickListener, so assigning callbacks is the only step
            // needed to route row clicks to onItemSelected.
            field = value
            // Assigning null clears itemClickListener as well. Assigning a new listener drops the
            // wrapper around the old one.
            itemClickListener = value?.let { listener ->
                ItemClickListener { view, item, position -> listener.onItemSelected(view, item, position) }
            }
        }

    /**
     * Uses the same layout and variable id as the RegisterVehicleNumberBottomSheet constructor.
     * The two differ only in code (9 or 28) and in where the selected state is read from.
     */
    constructor(activity: MicroInsuranceAddressActivity) : super(activity, R.layout.item_states, 212, null) {
        viewType = 9
        owner = activity
    }

    constructor(activity: VehicleCRLVCheckoutActivity) : super(activity, R.layout.item_vehicle_taxes, 225, null) {
        viewType = 17
        owner = activity
    }

    constructor(activity: VehicleTaxesDashboardActivity) : super(activity, R.layout.item_menu_vehicle_taxes, 48, null) {
        viewType = 23
        owner = activity
    }

    constructor(activity: WelcomeActivity) : super(activity, R.layout.item_account, 1, null) {
        viewType = 24
        owner = activity
    }

    constructor(activity: BookingSearchLocalActivity) : super(activity, R.layout.item_booking_local_option, 151, null) {
        viewType = 25
        owner = activity
    }

    constructor(activity: InsurerQuoteSearchBankActivity) : super(activity, R.layout.item_preferred_bank, 13, null) {
        viewType = 0
        owner = activity
    }

    constructor(activity: InsurerQuoteSearchCompanyActivity) : super(activity, R.layout.item_insurer, 116, null) {
        viewType = 1
        owner = activity
    }

    constructor(activity: InsurerQuoteSearchValueActivity) : super(activity, R.layout.item_form_option, 151, null) {
        viewType = 2
        owner = activity
    }

    constructor(activity: InsurerQuoteSearchVehicleModelActivity) : super(activity, R.layout.item_vehicle_model_fipe, 145, null) {
        viewType = 3
        owner = activity
    }

    constructor(activity: ValtaNexOptionsActivity) : super(activity, R.layout.item_typeform_option, 151, null) {
        viewType = 4
        owner = activity
    }

    constructor(activity: ValtaNexVehicleOptionsActivity) : super(activity, R.layout.item_typeform_vehicle_option, 252, null) {
        viewType = 5
        owner = activity
    }

    /**
     * The layout comes from the caller. Branch 6 casts the binding to ItemFactorsListBinding or
     * ItemFactorsTimeBindingImpl depending on isZoneTypeOnly, so the layout passed must produce
     * the matching binding.
     */
    constructor(activity: ActivationActivityBase, layoutRes: Int) : super(activity, layoutRes, 267, null) {
        viewType = 6
        owner = activity
    }

    constructor(sheet: RegisterVehicleNumberBottomSheet, context: Context) : super(context, R.layout.item_states, 212, null) {
        viewType = 28
        owner = sheet
    }

    constructor(view: BalanceGroupView, context: Context) : super(context, R.layout.item_balance, 154, null) {
        viewType = 26
        owner = view
    }

    constructor(activity: SelectBankActivity, context: SelectBankActivity) : super(context, R.layout.item_bank, 13, null) {
        viewType = 10
        owner = activity
    }

    constructor(activity: VehicleModelYearActivity, context: VehicleModelYearActivity, ids: IntArray?) : super(context, R.layout.item_vehicle_model_year, 145, ids) {
        viewType = 20
        owner = activity
    }

    constructor(activity: VehicleSearchBrandActivity, ids: IntArray?) : super(activity, R.layout.item_vehicle_model, 24, ids) {
        viewType = 21
        owner = activity
    }

    constructor(activity: TollPlannerRouteActivity, context: TollPlannerRouteActivity) : super(context, R.layout.item_alternative_route, 237, null) {
        viewType = 14
        owner = activity
    }

    constructor(activity: DealershipsBrandActivity, context: DealershipsBrandActivity, ids: IntArray?) : super(context, R.layout.item_automaker, 9, ids) {
        viewType = 8
        owner = activity
    }

    constructor(context: Context, sheet: SelectVehicleBottomSheet, ids: IntArray?) : super(context, R.layout.item_vehicle_select, 252, ids) {
        viewType = 29
        owner = sheet
    }

    constructor(activity: VehicleFinesActivity, ids: IntArray?) : super(activity, R.layout.item_fine_of_vehicle, 224, ids) {
        viewType = 18
        owner = activity
    }

    /**
     * Stores the planner, not the activity, as owner. bindItemExtras reads its summary and treats
     * a null planner as having no summary.
     */
    constructor(activity: TollPlannerRouteDetailActivity, planner: TollPlanner?) : super(activity, R.layout.item_step_route, 236, null) {
        viewType = 15
        owner = planner
    }

    constructor(activity: SelectPaymentCardActivity, context: SelectPaymentCardActivity) : super(context, R.layout.item_card, 34, null) {
        viewType = 11
        owner = activity
    }

    /**
     * The layout comes from the caller. The header row of this list is bound through
     * bindHeaderExtras, which sends it into bindItemExtras with position -1.
     */
    constructor(activity: VehicleModelVersionActivity, context: VehicleModelVersionActivity, layoutRes: Int, ids: IntArray?) : super(context, layoutRes, 258, ids) {
        viewType = 19
        owner = activity
    }

    constructor(activity: SelectPaymentMethodActivity, context: SelectPaymentMethodActivity) : super(context, R.layout.item_payment_method, 165, null) {
        viewType = 12
        owner = activity
    }

    constructor(activity: TollPlannerActivity, context: TollPlannerActivity, ids: IntArray?) : super(context, R.layout.item_address_route, 6, ids) {
        viewType = 13
        owner = activity
    }

    constructor(activity: VehicleSearchModelActivity, context: VehicleSearchModelActivity, ids: IntArray?) : super(context, R.layout.item_vehicle_model, 24, ids) {
        viewType = 22
        owner = activity
    }

    constructor(activity: TrafficRestrictionActivity, context: TrafficRestrictionActivity) : super(context, R.layout.item_traffic_restriction, 261, null) {
        viewType = 16
        owner = activity
    }

    /**
     * Every base argument comes from the caller. On each bind, branch 27 re-applies the sheet's
     * selected item and its stored variables map.
     */
    constructor(sheet: ItemSheet, context: Context, layoutRes: Int, variableId: Int, ids: IntArray?) : super(context, layoutRes, variableId, ids) {
        viewType = 27
        owner = sheet
    }

    constructor(activity: ClusterMapActivity, context: ClusterMapActivity, ids: IntArray?) : super(context, R.layout.item_business_card, 26, ids) {
        viewType = 7
        owner = activity
    }

    /**
     * Runs the branch for viewType before the base bind. Most branches only push screen state into
     * binding variables, so rows reflect that state as of their last bind and show later changes
     * only after being rebound.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            // Codes 0 to 3 share one pattern. The current search box text is read from the
            // activity on every bind and set as variable 180.
            0 -> {
                ((holder as BindingViewHolder<*>).binding as ItemPreferredBankBinding).apply {
                    val activityVar = owner as InsurerQuoteSearchBankActivity
                    setVariable(
                        180,
                        activityVar.binding.searchView.inputText.text.toString()
                    )
                }
            }
            // Same search-text step as code 0, against the company search activity.
            1 -> {
                ((holder as BindingViewHolder<*>).binding as InsurerItemBinding).apply {
                    val activityVar = owner as InsurerQuoteSearchCompanyActivity
                    setVariable(
                        180,
                        activityVar.binding.searchView.inputText.text.toString()
                    )
                }
            }
            // Same search-text step, against the value search activity.
            2 -> {
                ((holder as BindingViewHolder<*>).binding as ItemFormOptionBindingImpl).apply {
                    val activityVar = owner as InsurerQuoteSearchValueActivity
                    setVariable(
                        180,
                        activityVar.binding.searchView.inputText.text.toString()
                    )
                }
            }
            // Same search-text step, against the vehicle model search activity.
            3 -> {
                ((holder as BindingViewHolder<*>).binding as ItemVehicleModelFipeBinding).apply {
                    val activityVar = owner as InsurerQuoteSearchVehicleModelActivity
                    setVariable(
                        180,
                        activityVar.binding.searchView.inputText.text.toString()
                    )
                }
            }
            // The row has a free-text field named other. Its listener is tracked per view so that
            // a recycled row never keeps a listener from an earlier bind.
            4 -> {
                ((holder as BindingViewHolder<*>).binding as ItemTypeformOptionBinding).apply {
                    val activityVar = owner as ValtaNexOptionsActivity
                    setVariable(196, activityVar.selectedChoice?.id)
                    setVariable(113, activityVar.otherLabel)
                    // Removes the listener added when this view was bound before. Without this,
                    // every rebind of a recycled row with the "other" choice would stack another
                    // listener on the same field. The WeakHashMap lets entries go when the view
                    // itself is collected.
                    otherListeners.remove(other)?.let { other.removeTextChangedListener(it) }
                    // A null selectedChoice or id gives false here, so the field gets no listener
                    // and no delayed action.
                    if (activityVar.selectedChoice?.id.equals("other")) {
                        // Schedules DelayedAction code 22, holding this binding and the activity,
                        // to run 300 ms later.
                        DelayUtils.runDelayed(
                            activityVar,
                            DelayedAction(22, this, activityVar),
                            300L,
                            false
                        )
                        // A new listener with code 0 is created for this bind and recorded under
                        // the view, so the next bind of the same view can remove it.
                        val otherListener = TextChangeListener(
                            activityVar,
                            0
                        )
                        other.addTextChangedListener(otherListener)
                        otherListeners[other] = otherListener
                    }
                }
            }
            5 -> {
                ((holder as BindingViewHolder<*>).binding as ItemTypeformVehicleOptionBinding).apply {
                    val activityVar = owner as ValtaNexVehicleOptionsActivity
                    setVariable(196, activityVar.selectedVehicle?.id)
                }
            }
            // Which binding class the row uses depends on isZoneTypeOnly. The zone-only rows get
            // the selected zone type and index, and the time rows get the selected option and
            // baseOffset.
            6 -> {
                (holder as BindingViewHolder<*>).binding.apply {
                    val activityVar = owner as ActivationActivityBase
                    if (activityVar.isZoneTypeOnly) {
                        val zoneHolder = this as ItemFactorsListBinding
                        zoneHolder.setVariable(196, activityVar.selectedZoneType)
                        // zoneIndex is offset by one, so index 0 is passed as 1.
                        zoneHolder.setVariable(
                            29,
                            activityVar.binding.zoneIndex + 1
                        )
                    } else {
                        val zoneHolder = this as ItemFactorsTimeBindingImpl
                        zoneHolder.setVariable(196, activityVar.selectedOption)
                        zoneHolder.setVariable(263, activityVar.baseOffset)
                    }
                }
            }
            // Three activity flags are copied onto the row on every bind.
            7 -> {
                (holder as BindingViewHolder<*>).binding.apply {
                    val activityVar = owner as ClusterMapActivity
                    setVariable(99, activityVar.showLoading)
                    setVariable(131, activityVar.inSelection)
                    setVariable(193, activityVar.darkMode)
                }
            }
            // The text is checked for null before toString, so with no text, variable 180 keeps
            // whatever the row held before.
            8 -> {
                val activityVar = owner as DealershipsBrandActivity
                if (activityVar.binding.searchInput.inputText.text != null)
                    (holder as BindingViewHolder<*>).binding.setVariable(
                        180,
                        activityVar.binding.searchInput.inputText.text.toString()
                    )
            }
            // Variable 196 receives the activity's current state on every bind.
            9 -> {
                ((holder as BindingViewHolder<*>).binding as SelectableLabelBinding).apply {
                    val activityVar = owner as MicroInsuranceAddressActivity
                    setVariable(196, activityVar.state)
                }
            }
            // Reads the issuer from the activity's issuerAdapter at this position, not from this
            // adapter's own items.
            10 -> {
                val bankIssuer = (owner as SelectBankActivity).issuerAdapter.getItem(position) as BankIssuer?
                (holder as BindingViewHolder<*>).binding.apply {
                    val itemBinding = this as BankIssuerBinding
                    // Only an issuer whose enabled is exactly true clears the strike-through bit.
                    // A null issuer or a false or null enabled sets it. Clearing with and-inv and
                    // setting with or leave the other paint flag bits as they were.
                    if (bankIssuer?.enabled == true) {
                        itemBinding.nameText.paintFlags =
                            itemBinding.nameText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    } else {
                        itemBinding.nameText.paintFlags =
                            itemBinding.nameText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            }
            // Marks the row whose payment method is the selected one, picking one automatically
            // when it is the only choice.
            11 -> {
                (holder as BindingViewHolder<*>).binding.apply {
                    val methodsActivity = owner as SelectPaymentCardActivity
                    val methodSize = methodsActivity.adapter.items.size
                    // Example: with one method in the activity's adapter and nothing selected, the
                    // first bind stores that method as selectedPaymentMethod, so the row is marked
                    // selected.
                    if (methodSize == 1 && methodsActivity.selectedPaymentMethod == null)
                        methodsActivity.selectedPaymentMethod =
                            methodsActivity.adapter.getItem(position) as PaymentMethod?
                    val selected = methodsActivity.selectedPaymentMethod != null &&
                            (methodsActivity.selectedPaymentMethod ==
                                    methodsActivity.adapter.getItem(position))
                    setVariable(196, selected)
                    setVariable(198, true)
                    // Every bind of this code schedules PaymentCardCallback code 15, holding this
                    // adapter, to run 1000 ms later.
                    DelayUtils.runDelayed(methodsActivity, PaymentCardCallback(this@ChoiceOptionsAdapter, 15), 1000L, false)
                }
            }
            // Variable 207 is true when this row's sectionIndex is greater than the previous
            // row's. For example, previous 1 and current 2 gives true, and two rows with 1 give
            // false. Position 0 has no previous row, so it is left untouched.
            12 -> {
                val activity = owner as SelectPaymentMethodActivity
                (holder as BindingViewHolder<*>).binding.apply {
                    if (position > 0) {
                        val prevData = activity.paymentTypes[position - 1] as PaymentType
                        val data = activity.paymentTypes[position] as PaymentType
                        setVariable(207, data.sectionIndex!! > prevData.sectionIndex!!)
                    }
                }
            }
            // Variable 72 marks the first address and 127 the last, and 93 is true once there are
            // more than two addresses. Example: with 3 addresses, position 2 gets 72 false, 127
            // true and 93 true.
            13 -> {
                val activity = owner as TollPlannerActivity
                (holder as BindingViewHolder<*>).binding.apply {
                    setVariable(72, position == 0)
                    setVariable(127, position == activity.addressList.size - 1)
                    setVariable(93, activity.addressList.size > 2)
                }
            }
            // Reads the route from this adapter's items and fills the row's text views directly
            // instead of through binding variables.
            14 -> {
                (holder as BindingViewHolder<*>).binding.apply {
                    val travel = items[position] as TollPlanner
                    val headerView = root.findViewById<TextView>(R.id.route_number)!!
                    val priceView = root.findViewById<TextView>(R.id.sum_value)!!
                    val data = travel as TollPlanner
                    val context = owner as TollPlannerRouteActivity
                    root.findViewById<TextView>(R.id.detail)!!.apply {
                        // The formatted string gets the toll count, "s" when there is more than
                        // one toll, and distance divided by 1000 with integer division. For
                        // example, 2 tolls and a distance of 12345 give "2", "s" and "12".
                        text = Html.fromHtml(
                            context.getString(
                                R.string.toll_planner_detail,
                                data.tolls.size.toString(),
                                if (data.tolls.size > 1) "s" else "",
                                (data.distance!!.toLong() / 1000).toString()
                            )
                        )
                    }
                    // The route number is one-based, so position 0 shows "Rota 1".
                    headerView.text = "Rota ${position + 1}"
                    // Fares are summed as floats. A route with no tolls shows the formatted value
                    // of 0.
                    var toll = 0f
                    for (item in data.tolls) {
                        toll += item.fare
                    }
                    priceView.text = PriceFormatter.formatPrice(toll, false)
                }
            }
            // Variable 196 gets the selected week day, and 127 is true only on the last week-day
            // row.
            16 -> {
                (holder as BindingViewHolder<*>).binding.apply {
                    val activity = owner as TrafficRestrictionActivity
                    setVariable(196, activity.selectedWeekDay)
                    setVariable(127, position == activity.weekDays.size - 1)
                }
            }
            // Variable 150 is true only when selectedTaxes is non-null and contains this row's
            // item, so a null selection list marks no row.
            17 -> {
                (holder as BindingViewHolder<*>).binding.apply {
                    val activity = owner as VehicleCRLVCheckoutActivity
                    setVariable(150, activity.selectedTaxes?.contains(items[position]) == true)
                }
            }
            // currentDebitInfo is overwritten on every bind with the binding's current taxDebit.
            // selectedDebitInfo changes only when that debit is selected, so a non-selected row is
            // rebound with the last selected debit.
            18 -> {
                ((holder as BindingViewHolder<*>).binding as FineItemBinding).apply {
                    val activityVar = owner as VehicleFinesActivity
                    val debitInfo = taxDebit
                    activityVar.currentDebitInfo = debitInfo
                    if (debitInfo != null && debitInfo.selected == true)
                        activityVar.selectedDebitInfo = activityVar.currentDebitInfo
                    setTaxDebit(activityVar.selectedDebitInfo)
                    setExpanded(activityVar.batchPaymentEnabled)
                    setSelected(activityVar.groupedExpanded)
                }
            }
            // Variable 60 is the inverse of pendingVehicleInfo, so it is false while vehicle info
            // is pending.
            20 -> {
                (holder as BindingViewHolder<*>).binding.setVariable(
                    60,
                    !(owner as VehicleModelYearActivity).pendingVehicleInfo
                )
            }
            // As in code 8, a null search text leaves variable 180 as it was.
            21 -> {
                val activityVar: VehicleSearchBrandActivity = owner as VehicleSearchBrandActivity
                if (activityVar.binding.searchInput.inputText.text != null)
                    ((holder as BindingViewHolder<*>).binding as ItemVehicleModelBinding).setVariable(
                        180,
                        activityVar.binding.searchInput.inputText.text.toString()
                    )
            }
            // Same null-guarded search-text step, reading the searchText field of the model search
            // activity.
            22 -> {
                val activityVar: VehicleSearchModelActivity = owner as VehicleSearchModelActivity
                if (activityVar.binding.searchText.inputText.text != null)
                    (holder as BindingViewHolder<*>).binding.setVariable(
                        180,
                        activityVar.binding.searchText.inputText.text.toString()
                    )
            }
            // Positions at or past the size of mItems, or any position when mItems is null, are
            // skipped, so those rows keep their previous account name.
            24 -> {
                val activity = owner as WelcomeActivity
                val count = activity.mItems?.size ?: 0
                if (position < count) {
                    val binding = (holder as BindingViewHolder<*>).binding as AccountBinding
                    val helper = activity.loginManager
                    val account = activity.mItems!![position] as Account?
                    var accountName: String? = null
                    if (account != null) {
                        // If the login manager or its account manager is missing, or the account
                        // entry is null, the name stays null and variable 2 is set to null.
                        val manager = helper?.accountManager as AccountManager?
                        if (manager != null) {
                            try {
                                accountName = manager.getUserData(account, "USER_ACCOUNT_NAME")
                            } catch (e: Exception) {
                                // an unreadable account simply shows no name
                            }
                        }
                    }
                    // Variable 2 gets the stored USER_ACCOUNT_NAME value, or null when it was not
                    // read.
                    binding.setVariable(2, accountName)
                }
            }
            // Sets the query text as variable 180 without a null check, then the activity's type
            // as variable 243.
            25 -> {
                ((holder as BindingViewHolder<*>).binding as BookingAvailabilityItemBinding).apply {
                    val activity = owner as BookingSearchLocalActivity
                    setVariable(
                        180,
                        activity.binding.searchView.inputText.text.toString()
                    )
                    setVariable(243, activity.type)
                }
            }
            // Free groups get a 4 dp bar and the rest get 2 dp.
            26 -> {
                (holder as BindingViewHolder<*>).binding.apply {
                    val activityVar = owner as BalanceGroupView
                    setVariable(77, activityVar.free)
                    val bar = root.findViewById<View>(R.id.green_bar)!!
                    bar.layoutParams.width = AppUtils.dpToPx(if (activityVar.free) 4f else 2f).toInt()
                    // Changing the width field in place does not trigger a new layout by itself,
                    // so the bar is laid out again explicitly.
                    bar.requestLayout()
                }
            }
            // The selected item goes into variable 196 first, so an entry in the variables map
            // with the same id overrides it.
            27 -> {
                (holder as BindingViewHolder<*>).binding.apply {
                    val activityVar = owner as ItemSheet
                    setVariable(196, activityVar.selectedItem)
                    activityVar.variables?.run {
                        // Keys are the variable ids ItemSheet.setVariable stored as boxed ints.
                        for (entry in (this as Map<*, *>).entries) {
                            // Any key that is not an Int throws ClassCastException. Entries whose
                            // id the binding does not define are passed to setVariable like the
                            // rest.
                            setVariable(entry.key as Int, entry.value)
                        }
                    }
                }
            }
            // Variable 196 gets the sheet's selectedState, as code 9 does from the address
            // activity.
            28 -> {
                ((holder as BindingViewHolder<*>).binding as SelectableLabelBinding).setVariable(
                    196,
                    (owner as RegisterVehicleNumberBottomSheet).selectedState
                )
            }
            // Variable 196 gets the vehicle currently selected in the sheet.
            29 -> {
                ((holder as BindingViewHolder<*>).binding as VehicleItemBinding).setVariable(
                    196,
                    (owner as SelectVehicleBottomSheet).selectedVehicle
                )
            }
        }
        // The base bind runs after every branch, and it is the only bind step for codes without a
        // branch here.
        super.bindItem(holder, position)
    }

    /**
     * Only code 15 adds anything before the base call here.
     */
    override fun updateFirstItem(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            15 -> {
                // The first row of the route steps gets variable 127 set to true. Other positions
                // are passed to the base unchanged.
                if (position == 0)
                    (holder as BindingViewHolder<*>).binding.setVariable(127, true)
            }
        }
        super.updateFirstItem(holder, position)
    }

    override fun bindItemExtras(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            // Sets variable 72 on every step row and shows a header with the route summary only
            // when the planner has a non-empty one.
            15 -> {
                (holder as BindingViewHolder<*>).binding.setVariable(72, true)
                val routeView =
                    holder.itemView.findViewById<TextView>(R.id.header_route)!!
                val header = owner as TollPlanner?
                val summary = header?.summary
                // A null planner, null summary or empty summary hides the header.
                routeView.setVisibility(
                    if (summary.isNullOrEmpty()) View.GONE
                    else View.VISIBLE
                )
                if (summary != null)
                    // The summary is upper-cased in the device locale after a fixed prefix. For
                    // example, "br-116" shows as "VIA BR-116". An empty summary still sets the
                    // text, but the view is already hidden.
                    routeView.text = "VIA ".plus(summary.uppercase(Locale.getDefault()))
                super.bindItemExtras(holder, position)
            }
            // The base extras run first here, so every variable set afterwards overrides whatever
            // the base set. This binds the header row (bindHeaderExtras passes position -1); the
            // version rows lack its buttons.
            19 -> if (position >= 0) super.bindItemExtras(holder, position) else {
                // Header path only. The base extras run first, then the brand model, pager flags,
                // year and buttons are applied.
                super.bindItemExtras(holder, position)
                val holder = holder as BindingViewHolder<*>
                val activity = owner as VehicleModelVersionActivity
                holder.binding.apply {
                    setVariable(253, activity.brandModel)
                    // Variable 72 is true when the pager is on the last year. With years null it
                    // is false. Example: 3 years and position 2 give true.
                    setVariable(
                        72,
                        activity.years.let { it != null && activity.position == it.size - 1 }
                    )
                    // Variable 127 is true when the pager is on the first year.
                    setVariable(127, activity.position == 0)
                    // A null or empty years list gives no year. Otherwise the entry at
                    // activity.position is read, so that position must be within the list.
                    val year =
                        if (activity.years?.run { size > 0 } == true) activity.years!![activity.position] as VehiclePriceYear?
                        else null
                    // activity.year changes only when the selected entry has versions and a
                    // non-null year. Otherwise it keeps its previous value.
                    if (year?.versions != null)
                        year.year?.let { activity.year = it }
                    // A year of 0 or less is not shown, leaving variable 266 as it was.
                    if (activity.year > 0)
                        setVariable(266, activity.year.toString())
                    // The minus button is stored on the activity as headerView and gets listener
                    // code 0. The plus button below becomes footerView with code 1.
                    activity.headerView =
                        root.findViewById(R.id.minus_button)
                    activity.headerView.setOnClickListener(
                        VersionPagerClickListener(
                            this@ChoiceOptionsAdapter,
                            0
                        )
                    )
                    activity.footerView =
                        root.findViewById(R.id.plus_button)
                    activity.footerView.setOnClickListener(
                        VersionPagerClickListener(
                            this@ChoiceOptionsAdapter,
                            1
                        )
                    )
                    // While vehicle info is pending, both pager buttons and the vehicle image are
                    // hidden.
                    if (activity.pendingVehicleInfo) {
                        activity.footerView.setVisibility(View.GONE)
                        activity.headerView.setVisibility(View.GONE)
                        root.findViewById<ImageView>(R.id.vehicle_image)!!
                            .setVisibility(View.GONE)
                    }
                }
            }
            else -> super.bindItemExtras(holder, position)
        }
    }

    /**
     * For code 19, the header row is sent through bindItemExtras with position -1, which takes the
     * header branch there. The base header extras then run for every code.
     */
    override fun bindHeaderExtras(holder: RecyclerView.ViewHolder, item: DateHeaderItem) {
        if (viewType == 19) bindItemExtras(holder, -1)
        super.bindHeaderExtras(holder, item)
    }

    /**
     * Only code 23 adds work at view creation. That work runs once per created row view, not on
     * each bind, so recycled rows keep it.
     */
    override fun createItemView(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            23 -> {
                super.createItemView(parent, itemViewType).also {
                    // Rows whose layout has no header_widget are skipped. When one is present, it
                    // must be a HeaderTaxesDashboard, and it gets a MultiCallback with code 13
                    // tied to the dashboard activity.
                    it.itemView.findViewById<View>(R.id.header_widget)
                        ?.apply {
                            (this as HeaderTaxesDashboard).setListener(
                                MultiCallback(
                                    owner as VehicleTaxesDashboardActivity, 13
                                )
                            )
                        }
                }
            }
            else -> super.createItemView(parent, itemViewType)
        }
    }
}
