package app.dispatch

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.ToolbarActionBar
import androidx.appcompat.widget.m1
import androidx.core.view.DifferentialMotionFlingTarget
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase
import app.adapter.ServiceAdapter
import app.ui2.ActivationActivityBase
import appcontext.ContextHolder
import arrays.ArrayRanges
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.MicroInsurancePhoneActivity
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity
import br.com.dormerix.zonaazul.activity.WhatsAppLandingActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity
import br.com.dormerix.zonaazul.model.Help
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentTypeItem
import br.com.dormerix.zonaazul.utils.AppUtils
import app.sheet.BooleanCallback
import callbacks.DismissListener
import callbacks.ResultCallback
import checks.ProvisionChecks
import clock.TimeSource
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.s_2
import constraints.ConstraintController
import constraints.MeteredController
import constraints.NotRoamingController
import constraints.TrackerConstraintController
import br.com.dormerix.zonaazul.utils.DeepLinkRouter
import di.Dependency
import dilithium.DilithiumMath
import dilithium.SignatureEngine
import json.EncoderConfig
import json.JsonEncoderContext
import kotlinx.coroutines.launch
import links.LinkCallback
import loader.Loader
import loader.LoaderCache
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.ResourceOpener
import loader.ResourceStreamLoader
import mapcompose.DragPhase
import mapcompose.MapStateHolder
import mapcompose.MarkerApplier
import com.google.android.gms.maps.GoogleMap
import markers.MapOverlayState
import menu.MenuCallback
import menu.OptionsMenu
import network.NetworkRequestController
import poly.Polynomial
import search.SearchFocusListener
import search.SearchQueryListener
import search.SearchTextListener
import services.ServiceClient
import settings.SettingsData
import settings.SettingsTransform
import storage.WorkSpec
import streams.CombinedFlow
import streams.Flow
import streams.FlowUtils
import text.PartJoiner
import textinput.EditTextHelper
import trackers.ConstraintTrackers
import transforms.VersionedTransform
import values.KeyedValue
import java.io.IOException
import java.io.StringWriter
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

/**
 * One delegate serves many unrelated callbacks; target holds a different object per kind, and each
 * method casts target to the type its constructor stored, so calling a method for another kind
 * throws ClassCastException.
 */
class TaggedDelegate : OnApplyWindowInsetsListener, KeyedValue, BooleanCallback, LinkCallback,
    DismissListener,
    GoogleMap.OnMarkerDragListener, SearchQueryListener,
    DifferentialMotionFlingTarget,
    LoaderFactory,
    m1, MenuCallback,
    SearchFocusListener, SearchTextListener,
    ResultCallback {
    constructor(engine: SignatureEngine) : this(Array(engine.dimension) { Polynomial(engine) }, 13)
    constructor(database: WorkDatabase) : this(database, 17)
    /**
     * Controllers are built once per tracker; the network-request controller is added only from
     * API 28, and listOfNotNull drops the null below that.
     */
    constructor(trackers: ConstraintTrackers): this(listOfNotNull<ConstraintController>(TrackerConstraintController(
        trackers.batteryChargingTracker,0), TrackerConstraintController(
        trackers.batteryNotLowTracker
    ),
        TrackerConstraintController(trackers.storageNotLowTracker,4),
        TrackerConstraintController(trackers.networkStateTracker,
            2
        ), TrackerConstraintController(
        trackers.networkStateTracker,3), NotRoamingController(
        trackers.networkStateTracker), MeteredController(
        trackers.networkStateTracker
    ),
        if (Build.VERSION.SDK_INT >= 28) {
            NetworkRequestController(trackers.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        } else {
            null
        }
    ), 5)
    constructor(any: Boolean): this(AtomicBoolean(any), 4)
    constructor(context: Context, kind: Int): this(
        when (kind) {
            // Kind 15 wraps the context in a ContextHolder; every other kind uses a ServiceClient.
            15 -> ContextHolder(context, 0)
            else -> ServiceClient(context, null)
        }, kind
    )
    constructor(text: EditText): this(EditTextHelper(
        text
    ), 16)
    /**
     * target is an empty TreeSet; it ends up holding the deduplicated zone names plus, when
     * context is given, the app package name.
     */
    constructor(context: Context?, activationZone: ArrayList<String>): this(TreeSet<String>(), 18) {
        val prefixes = target as TreeSet<String>
        prefixes.clear()
        val enabledSet = HashSet<String>()
        enabledSet.addAll(activationZone)
        if (context != null) {
            enabledSet.add(context.applicationContext.packageName)
        }

        // Keeps only the shortest prefixes: a name already covered by a kept prefix is skipped,
        // a kept name that starts with the new one is replaced by it
        for (item in enabledSet) {
            var itemEnabled = true
            // The inner loop looks only at the first kept prefix before breaking or continuing, so
            // the check depends on TreeSet ordering.
            for (enabledItem in prefixes) {
                if (item.startsWith(enabledItem)) {
                    itemEnabled = false
                    continue
                }
                if (enabledItem.startsWith(item)) {
                    prefixes.remove(enabledItem)
                }
                break
            }
            if (itemEnabled) {
                prefixes.add(item)
            }
        }
    }
    /**
     * Only kind 21 gets a cache, sized 500; other kinds leave target null.
     */
    constructor(kind: Int): this(if (kind == 21) LoaderCache(500L) else null, kind)

    val kind: Int
    var target: Any?

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    // Adds the modulus 8380417 to every negative coefficient
    fun applyForwardTransform() {
        for (record in target as Array<Polynomial>) {
            for (coefficientIndex in 0..<256) {
                val coefficients = record.data as IntArray
                val coefficient = coefficients[coefficientIndex]
                // coefficient shr 31 is -1 for negatives and 0 otherwise, so the mask adds
                // 0x7fe001 (8380417) only to negatives without a branch, e.g. -5 becomes 8380412.
                coefficients[coefficientIndex] = coefficient + ((coefficient shr 31) and 0x7fe001)
            }
        }
    }

    @Throws(IOException::class)
    fun appendQueryParams(builder: StringBuilder, iterator: Iterator<*>) {
        val joiner = target as PartJoiner

        // An empty iterator appends nothing; the separator goes only between pairs, never before
        // the first or after the last.
        if (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>
            builder.append(PartJoiner.toText(entry.key))
            builder.append("=")
            builder.append(PartJoiner.toText(entry.value))
            while (iterator.hasNext()) {
                builder.append(joiner.separator)
                val entry2 = iterator.next() as Map.Entry<*, *>
                builder.append(PartJoiner.toText(entry2.key))
                builder.append("=")
                builder.append(PartJoiner.toText(entry2.value))
            }
        }
    }

    // Inverse number-theoretic transform on a copy of each polynomial, leaving the result in Montgomery form
    fun applyInverseTransform() {
        for (poly in target as Array<Polynomial>) {
            val source = poly.data as IntArray
            // The copy keeps the full source length, but the transform only touches the first 256
            // coefficients.
            val copyLength = ArrayRanges.lengthOf(0, source.size)
            val coefficients = IntArray(copyLength)
            System.arraycopy(source, 0, coefficients, 0, Math.min(source.size, copyLength))

            // Each pass doubles step from 1 to 128 and walks zetaIndex down from 256, so 255 zetas
            // are consumed in reverse of the forward order.
            val length = 256
            var zetaIndex = 256
            var step = 1
            while (step < length) {
                var j = 0

                while (j < length) {
                    zetaIndex--
                    val zeta = DilithiumMath.ZETAS[zetaIndex] * -1
                    for (i in j..<j + step) {
                        val u = coefficients[i]
                        // Sum goes to the lower slot and difference, scaled by the zeta, to the
                        // upper slot; u is saved first because the lower slot is overwritten.
                        coefficients[i] = coefficients[i + step] + u
                        coefficients[i + step] = u - coefficients[i + step]
                        coefficients[i + step] = DilithiumMath.montgomeryReduce(zeta.toLong() * coefficients[i + step])
                    }
                    j += 2 * step
                }

                step = step shl 1
            }

            for (i in 0..<length) {
                val coefficient = coefficients[i]
                // Final scaling by 41978 folds in the division by 256 together with the Montgomery
                // factor.
                coefficients[i] = DilithiumMath.montgomeryReduce(coefficient * 41978L)
            }

            // The polynomial is given the new array; the original array is left untouched.
            poly.data = coefficients
        }
    }


    fun evaluateSpec(spec: WorkSpec): Flow<*> {
        @Suppress("UNCHECKED_CAST")
        val specs = target as List<ConstraintController>
        val constraintControllers = ArrayList<ConstraintController>()
        for (value in specs) {
            // Only controllers that report a constraint for this spec are tracked; with none
            // matching, an empty array is combined.
            if (value.hasConstraint(spec)) {
                constraintControllers.add(value)
            }
        }

        val flows = constraintControllers.map { controller -> controller.track(spec.constraints) }
        val channels = flows.toList().toTypedArray()
        // distinctUntilChanged keeps repeated identical combined states from being emitted again.
        return FlowUtils.distinctUntilChanged(CombinedFlow(channels, 3))
    }


    @Throws(JSONException::class)
    fun parseSettings(settingsJson: JSONObject): SettingsData {
        // getInt throws JSONException when settings_version is missing or not a number.
        val settingsVersion = settingsJson.getInt("settings_version")
        // Only settings version 3 has a dedicated transform; any other version logs and falls back
        // to default values instead of failing.
        val settingsJsonTransform: SettingsTransform = if (settingsVersion != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.", null)
            ServiceAdapter(7)
        } else {
            VersionedTransform(7)
        }

        return settingsJsonTransform.buildFromJson(target as TimeSource, settingsJson)
    }

    override fun createAdapter(registry: LoaderRegistry): Loader {
        return ResourceStreamLoader(target as Resources, ResourceOpener.DEFAULT)
    }

    override fun focusInput() {
        val searchActivity = target as InsurerQuoteSearchVehicleModelActivity
        InsurerQuoteSearchVehicleModelActivity.searchModels(searchActivity, null)
        // Focus is requested on the inner text field only when the search container does not
        // already hold it.
        if (!searchActivity.binding.searchInput.hasFocus()) {
            searchActivity.binding.searchInput.inputText.requestFocus()
        }

        val inputText = searchActivity.binding.searchInput.inputText
        searchActivity.showKeyboard(inputText)
    }

    override fun startDifferentialMotionFling(velocityY: Float): Boolean {
        // A zero velocity starts no fling and reports that nothing was handled.
        if (velocityY == 0.0F) {
            return false
        }

        // A running fling is stopped first so the new velocity replaces it instead of stacking.
        stopDifferentialMotionFling()
        (target as NestedScrollView).fling(velocityY.toInt())

        return true
    }

    override fun get(): Any {
        val instance = (target as s_2).e as Dependency
        ProvisionChecks.checkProvided(instance)
        return instance
    }

    override fun getScaledScrollFactor(): Float {
        // Negated because the scroll axis is opposite to the view's vertical scroll factor.
        return -(target as NestedScrollView).getVerticalScrollFactorCompat()
    }

    override fun hideKeyboard() {
        val searchActivity = target as InsurerQuoteSearchVehicleModelActivity
        searchActivity.binding.searchInput.clearFocus()
        val inputMethodManager = searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            searchActivity.binding.root.windowToken, 0
        )
    }

    override fun onApplyWindowInsets(navBar: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsView = target as InsetsFrameLayout
        // The insets Rect is created lazily once and then reused on every dispatch.
        if (insetsView.insets == null) insetsView.insets = Rect()
        insetsView.insets!!.set(
            insets.systemWindowInsetLeft,
            insets.systemWindowInsetTop,
            insets.systemWindowInsetRight,
            insets.systemWindowInsetBottom
        )
        insetsView.onInsetsChanged(insets)
        // Drawing is skipped when there are no system insets or no foreground to paint in them.
        insetsView.setWillNotDraw(!insets.hasSystemWindowInsets() || insetsView.insetForeground == null)
        insetsView.postInvalidateOnAnimation()
        // The system window insets are consumed so child views do not apply them again.
        return insets.consumeSystemWindowInsets()
    }

    override fun onDismiss() {
        when (kind) {
            2 -> {
                val persist = target as AccountUserEditActivity
                val loginManager = persist.loginManager
                // The email is pushed only when a login manager exists, but the welcome screen
                // opens either way.
                if (loginManager != null) loginManager.updateEmail(persist.user.email)
                persist.openWelcome(true)
            }
            else -> {
                val savedActivity = target as InsurerSavedActivity
                val viewModel = savedActivity.viewModel
                val plate = savedActivity.vehicle?.registrationPlate
                val fromQuote = savedActivity.fromQuote
                viewModel.viewModelScope.launch {
                    viewModel.loadSavedInsurances(plate, fromQuote)
                }
            }
        }
    }

    override fun onFlag(allow: Boolean) {
        val currentActivity = target as ActivationActivityBase
        var selectedPaymentMethod: PaymentMethod?
        if (allow) {
            val paymentMethodsIntent = Intent(currentActivity, SelectPaymentMethodActivity::class.java)
            paymentMethodsIntent.putExtra("paymentType", "ACTIVATION")
            paymentMethodsIntent.putExtra("product", currentActivity.selectedExtend?.product)
            paymentMethodsIntent.putExtra("paymentTypeItem", PaymentTypeItem("CREDIT", "GOOGLEPAY", true, true))
            // Request code 301 identifies the payment method result when it returns to this
            // activity.
            currentActivity.startActivityForResult(paymentMethodsIntent, 301)
        } else {
            val extend = AppUtils.findZoneExtend(currentActivity.selectedZoneType, currentActivity.options, currentActivity.viewModel.selectedOptionIndex)
                ?: currentActivity.options?.options?.get(currentActivity.viewModel.selectedOptionIndex)
            currentActivity.selectedExtend = extend
            selectedPaymentMethod = extend?.preferredPaymentMethod
            currentActivity.activateWithPayment(extend, selectedPaymentMethod)
        }
    }

    override fun onMarkerDrag(mapOverlayState: MapOverlayState) {
        for (marker in (target as MarkerApplier).nodes) {
            if (marker is MapStateHolder && marker.overlayState == mapOverlayState) {
                val position = mapOverlayState.position
                val mutableState = marker.state
                mutableState.dragging.value = true
                mutableState.position.value = position
                mutableState.dragPhase.value = DragPhase.DRAG
            }
        }
    }

    override fun onMarkerDragEnd(mapOverlayState: MapOverlayState) {
        val pinsState = (target as MarkerApplier).nodes
        for (mapOverlay in pinsState) {
            if (mapOverlay is MapStateHolder && mapOverlay.overlayState == mapOverlayState) {
                val position = mapOverlayState.position
                val mutableState = mapOverlay.state
                // dragging is set true before being cleared, so observers see the final position
                // while still dragging, then the drag end.
                mutableState.dragging.value = true
                mutableState.position.value = position
                mutableState.dragging.value = false
                mutableState.dragPhase.value = DragPhase.END
            }
        }
    }

    override fun onMarkerDragStart(mapOverlayState: MapOverlayState) {
        val pinsState = (target as MarkerApplier).nodes
        for (marker in pinsState) {
            if (marker is MapStateHolder && marker.overlayState == mapOverlayState) {
                val position = mapOverlayState.position
                val mutableState = marker.state
                mutableState.dragging.value = true
                mutableState.position.value = position
                mutableState.dragPhase.value = DragPhase.START
            }
        }
    }

    override fun onMenuItemClick(menu: OptionsMenu, item: MenuItem): Boolean {
        return false
    }

    override fun onQueryChanged(query: String) {
    }

    override fun onResult(openDetailedActivity: Boolean) {
        val activationItem = target as ActivationDetailActivity
        if (openDetailedActivity) {
            val microInsurance = activationItem.completeActivation?.microInsurance
            val help: Help? = microInsurance?.ticket?.help

            // WhatsApp help wins over phone help; a plain web page opens only when help exists and
            // neither applies.
            if (help?.type != null && (help.type == "WHATSAPP")) {
                val microInsuranceWhatsAppIntent = Intent(activationItem, WhatsAppLandingActivity::class.java)
                microInsuranceWhatsAppIntent.putExtra("microInsurance", microInsurance)
                activationItem.startActivityForResult(microInsuranceWhatsAppIntent, 0)
            } else if (help?.needsPhoneNumber != null && (help.needsPhoneNumber == true)) {
                val microInsurancePhoneIntent = Intent(activationItem, MicroInsurancePhoneActivity::class.java)
                microInsurancePhoneIntent.putExtra("microInsurance", microInsurance)
                activationItem.startActivityForResult(microInsurancePhoneIntent, 0)
            } else if (help != null) {
                val source = target as ActivationDetailActivity
                val helpUrl = help.url
                val currentLocation = activationItem.screenName
                source.openWebPage(null as LatLng?, helpUrl, currentLocation, null as String?, false)
            }
        }
    }

    override fun onSearch(query: String) {
        InsurerQuoteSearchVehicleModelActivity.searchModels(target as InsurerQuoteSearchVehicleModelActivity, query)
    }

    override fun onSearchPrefix(query: String) {
    }

    override fun onText(text: String) {
        DeepLinkRouter.handleDeepLink(target as ActivationActivityBase, Uri.parse(text), false, true, false)
    }

    override fun openOverflowMenu(menu: OptionsMenu) {
        val actionBar = target as ToolbarActionBar
        val overflowMenuCallback = actionBar.mWindowCallback
        // If the overflow menu is already open the call closes it instead, acting as a toggle.
        if (actionBar.a.a.isOverflowMenuShowing()) {
            overflowMenuCallback.onPanelClosed(108, menu)
            return
        }
        // The menu opens only when preparing the panel reports it should be shown.
        if (overflowMenuCallback.onPreparePanel(0, null, menu)) {
            overflowMenuCallback.onMenuOpened(108, menu)
        }
    }

    // Reduces each coefficient to a small representative modulo 8380417
    fun reduceModular() {
        for (record in target as Array<Polynomial>) {
            for (coefficientIndex in 0..<256) {
                val coefficients = record.data as IntArray
                val coefficient = coefficients[coefficientIndex]
                // Adding 2^22 then shifting by 23 rounds coefficient/2^23 to the nearest integer;
                // since 8380417 is 2^23 - 2^13 + 1, subtracting that multiple leaves a value near
                // zero, e.g. 8380418 gives remainder 1 and result 1.
                val remainder = (coefficient + (1 shl 22)).shr(23)
                coefficients[coefficientIndex] = coefficient - (remainder * 8380417)
            }
        }
    }

    fun serialize(value: Any?): String {
        val stringWriter = StringWriter()
        // IOExceptions are swallowed, so a failed encode returns whatever was written so far,
        // possibly an empty string.
        try {
            val config = target as EncoderConfig
            val jsonWriter = JsonEncoderContext(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            jsonWriter.add(value)
            jsonWriter.close()
            // Flushing after close makes sure buffered output reaches the StringWriter before it
            // is read.
            jsonWriter.writer.flush()
        } catch (ignored: IOException) {
        }

        return stringWriter.toString()
    }

    // Splits each coefficient into a high part kept here and a low 13-bit remainder stored in lowParts
    fun splitPowerOfTwo(lowParts: TaggedDelegate) {
        for (i in (target as Array<Polynomial>).indices) {
            val highPoly = (target as Array<Polynomial>)[i]
            // lowParts must hold at least as many polynomials as target, each with 256
            // coefficients, or indexing throws.
            val lowPoly = (lowParts.target as Array<Polynomial>)[i]

            for (j in 0..<256) {
                val coefficientDecomposition = IntArray(2)
                val coefficient = (highPoly.data as IntArray)[j]
                // Adding 4095 before shifting by 13 rounds so the low part falls in -4095..4096,
                // e.g. coefficient 12288 gives high 2 and low -4096, and 12289 gives high 2 and
                // low -4095.
                val high = (coefficient + 4095) shr 13
                coefficientDecomposition[0] = high
                coefficientDecomposition[1] = coefficient - (high shl 13)
                (highPoly.data as IntArray)[j] = coefficientDecomposition[0]
                (lowPoly.data as IntArray)[j] = coefficientDecomposition[1]
            }
        }
    }

    override fun stopDifferentialMotionFling() {
        val scroller = (target as NestedScrollView).mScroller
        scroller.abortAnimation()
    }

    override fun toString(): String {
        // Only kind 13, the polynomial array, gets a custom listing of index and polynomial, one
        // per line.
        if (kind != 13) {
            return super.toString()
        }
        var result = "["

        for (i in (target as Array<*>).indices) {
            result = result + i + " " + (target as Array<*>)[i].toString()
            if (i != (target as Array<*>).size - 1) {
                result = result + ",\n"
            }
        }

        return result + "]"
    }
}
