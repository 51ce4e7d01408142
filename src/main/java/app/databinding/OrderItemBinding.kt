/*
 * Binds a ProductOrder, a Redeem and a selected flag onto an order summary row, choosing its
 * texts, colors and which sections are shown. Each setter stores its value, ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits under
 * the object lock, derives every value from the snapshot, and writes only the views whose source
 * bits are set. The local copy of the flags also gathers extra branch bits that decide which later
 * values are recomputed in the same pass. invalidateAll sets the full-rebind bit, so the first
 * pass writes every view.
 */
package app.databinding

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import bindings.TextBindings
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.model.Redeem
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import config.AppConfig2

class OrderItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View?,
    bindings: Array<Any?>
) : HeaderProductPriceBinding(bindingComponent, root, 0) {
    // 1: productOrder, 2: redeem, 4: selected, 8: rebind everything
    var mDirtyFlags: Long = -1
    /**
     * Shown only for an INSURANCE order when there is no redeem.
     */
    val detailText: TextView
    /**
     * Hidden when there is no redeem, or when the redeem total equals the order total.
     */
    val footerContainer: LinearLayout
    /**
     * Shown only when the order has units and there is no redeem.
     */
    val helpText: TextView
    /**
     * Receives the redeem notes parsed as HTML.
     */
    val notesText: TextView
    /**
     * Shows the redeem total as "R$ " plus the formatted value, in the redeem color.
     */
    val priceLabel: TextView
    /**
     * Shown only when a redeem exists and has a total.
     */
    val cashbackText: LinearLayout

    /**
     * Gets the same text color as priceLabel.
     */
    val statusText: TextView

    /**
     * Hidden when the order total is zero or null.
     */
    val summaryContainer: LinearLayout

    /**
     * Hidden while selected is true.
     */
    val titleText: TextView
    /**
     * Shows totalDisplay, or total when totalDisplay is null, and is visible only when there is no
     * redeem.
     */
    val totalDisplayText: TextView
    val totalText: TextView
    val unitsContainer: LinearLayout

    val unitsText: TextView


    /**
     * mapBindings walks root and fills a 14-slot array whose slots 0 to 13 match the indexes read
     * in init; no included layouts or id map are passed.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        mapBindings(
            bindingComponent,
            root,
            14,
            null,
            null
        )
    ) {
    }

    /**
     * Clears the tag each view carried for lookup, links this binding to root through setRootTag,
     * then schedules the first full pass through invalidateAll.
     */
    init {
        val rootLayout = bindings[0] as LinearLayout
        rootLayout.setTag(null)
        this.summaryContainer = bindings[1] as LinearLayout
        this.summaryContainer.setTag(null)
        this.totalText = bindings[10] as TextView
        this.totalText.setTag(null)
        this.priceLabel = bindings[11] as TextView
        this.priceLabel.setTag(null)
        this.statusText = bindings[12] as TextView
        this.statusText.setTag(null)
        this.notesText = bindings[13] as TextView
        this.notesText.setTag(null)
        this.titleText = bindings[2] as TextView
        this.titleText.setTag(null)
        this.unitsContainer = bindings[3] as LinearLayout
        this.unitsContainer.setTag(null)
        this.unitsText = bindings[4] as TextView
        this.unitsText.setTag(null)
        this.helpText = bindings[5] as TextView
        this.helpText.setTag(null)
        this.totalDisplayText = bindings[6] as TextView
        this.totalDisplayText.setTag(null)
        this.detailText = bindings[7] as TextView
        this.detailText.setTag(null)
        this.cashbackText = bindings[8] as LinearLayout
        this.cashbackText.setTag(null)
        this.footerContainer = bindings[9] as LinearLayout
        this.footerContainer.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Bit 1 marks the views that depend on the order; 175 is the same id that setVariable routes
     * to this setter.
     */
    override fun setProductOrder(productOrder: ProductOrder?) {
        this.mProductOrder = productOrder
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1L
        }
        notifyPropertyChanged(175)
        super.requestRebind()
    }

    /**
     * Bit 2 marks the views that depend on the redeem; 182 is the id that setVariable routes here.
     */
    override fun setRedeem(redeem: Redeem?) {
        this.mRedeem = redeem
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2L
        }
        notifyPropertyChanged(182)
        super.requestRebind()
    }

    /**
     * Flags are read and zeroed inside the lock, so a setter that runs concurrently sets bits for
     * the next pass instead of having them lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val productOrder = this.mProductOrder
        val redeem = this.mRedeem
        val selected = this.mSelected
        // Mask 9 is the order bit plus the full-rebind bit; the masks 0xa, 0xb and 0xc below
        // combine that full-rebind bit with the redeem bit, with both bits, and with the selected
        // bit.
        val productOrderFlags = dirtyFlags and 9L
        var productName: String? = null
        var unitsLabel: String? = null
        var orderTotal: Float? = null
        var units: Int? = null
        var totalDisplay: Float? = null
        // Visibility values follow View: 0 is VISIBLE and 8 is GONE.
        var unitsVisibility = 0
        var hasUnits = false
        var hasTotalDisplay = false
        var priceText: String? = null
        var totalDisplayColor = 0
        var summaryVisibility = 0
        if (productOrderFlags != 0L) {
            // The units row is shown for an order unless units are hidden globally
            val showUnits = productOrder != null && !AppConfig2.isCompactMode()
            val context: Context = root.context
            if (productOrder == null) {
                productName = ""
            } else {
                val payLabel = context.getString(R.string.global_pay)
                val orderType = productOrder.type
                val isPending = productOrder.isPending == true
                // Example: with a global_pay text S, type "IPVA" gives "S IPVA: ". An unlisted
                // type with units gives the global_buy text plus ": ", a pending one without units
                // gives "S: ", and any other gives "Contratar: ".
                productName = when (orderType) {
                    "BALANCE", "CORPORATE", "FUEL", "PREBOOKING", "REGULARIZATION", "TAG", "TAG_MANUAL", "TAG_REQUEST" -> {
                        payLabel + ": "
                    }
                    "CRLV" -> {
                        "$payLabel CRLV: "
                    }
                    "FINES" -> {
                        "$payLabel multa: "
                    }
                    "IPVA" -> {
                        payLabel + " IPVA: "
                    }
                    "LICENSING" -> {
                        payLabel + " Licenciamento: "
                    }
                    "PARKING" -> {
                        payLabel + " estacionamento: "
                    }
                    "FINE_APPEAL" -> {
                        "Total: "
                    }
                    else -> when {
                        productOrder.units != null -> context.getString(
                            AppUtils.getResourceId("string", R.string.global_buy, context)
                        ) + ": "
                        isPending -> "$payLabel: "
                        else -> "Contratar: "
                    }
                }
            }

            // A null order gives an empty label; an order without units gives null.
            if (productOrder == null) {
                unitsLabel = ""
            } else if (productOrder.units == null) {
                unitsLabel = null
            } else {
                // Example: 1 unit on TAG_REQUEST gives "1 " plus the tag string; 3 units on any
                // other type gives "3 " plus the plural card name.
                val unitName = if (productOrder.type == "TAG_REQUEST") {
                    context.getString(
                        AppUtils.getResourceId(
                            "string",
                            if (productOrder.units != 1) R.string.tags else R.string.tag,
                            context
                        )
                    )
                } else {
                    if (productOrder.units != 1) AppConfig2.getCardPluralName(context) else AppConfig2.getCardSingularName(context)
                }
                unitsLabel = "${productOrder.units} $unitName"
            }

            if (productOrderFlags != 0L) {
                // Branch bits go only into the local copy, since mDirtyFlags was already cleared,
                // so they steer later checks in this call alone.
                dirtyFlags = dirtyFlags or (if (showUnits) 8589934592L else 4294967296L)
            }
            if (productOrder != null) {
                orderTotal = productOrder.total
                units = productOrder.units
                totalDisplay = productOrder.totalDisplay
            }
            unitsVisibility = if (showUnits) 0 else 8
            val formattedTotal = PriceFormatter.formatDecimal(orderTotal, true)
            // safeUnbox turns a null total into 0f, so an order without a total counts as free
            // below.
            val totalValue = ViewDataBinding.safeUnbox(orderTotal)
            hasUnits = units != null
            hasTotalDisplay = totalDisplay != null
            if ((dirtyFlags and 9L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasUnits) 0x2000L else 0x1000L)
            }
            if ((dirtyFlags and 9L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasTotalDisplay) 128L else 64L)
            }
            priceText = "R$ " + formattedTotal
            val isFree = totalValue == 0.0f
            // Primary text color when the order has units, accent color otherwise.
            totalDisplayColor = if (hasUnits) {
                ViewDataBinding.getColorFromResource(totalDisplayText, R.color.textColorPrimary)
            } else {
                ViewDataBinding.getColorFromResource(totalDisplayText, R.color.colorAccent)
            }
            if ((dirtyFlags and 9L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isFree) 524288L else 262144L)
            }
            // Example: a total of 0.0 or null hides the summary; 12.5 shows it.
            summaryVisibility = if (isFree) 8 else 0
        }

        var redeemTotal: Float? = null
        var redeemPriceText: String? = null
        var notes: String? = null
        var color: String? = null
        var noColor = false
        var hasNotes = false
        var noRedeem = false
        var totalDisplayVisibility = 0
        // Entered for an order, redeem or full-rebind change, but the redeem fields are read only
        // on a redeem change or a full rebind.
        if ((dirtyFlags and 0xbL) != 0L) {
            val redeemFlags = dirtyFlags and 0xaL
            if (redeemFlags != 0L) {
                if (redeem != null) {
                    notes = redeem.notes
                    color = redeem.color
                    redeemTotal = redeem.total
                }
                // Null notes leave notesText empty; a null color falls back to the theme accent
                // further down.
                hasNotes = notes != null
                noColor = color == null
                val formattedRedeemTotal = PriceFormatter.formatDecimal(redeemTotal, true)
                if (redeemFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasNotes) 0x800000L else 0x400000L)
                }
                if ((dirtyFlags and 0xaL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (noColor) 0x200L else 0x100L)
                }
                redeemPriceText = "R$ " + formattedRedeemTotal
            }
            noRedeem = redeem == null
            if ((dirtyFlags and 0xbL) != 0L) {
                // With a redeem, the bits set here include 0x10000L, which makes the block at the
                // total comparison run. Without one, they include 0x80000000L and 0x200000L, which
                // turn on the insurance check and the units recount.
                dirtyFlags = dirtyFlags or (if (noRedeem) 2149711872L else 1074855936L)
            }
            if ((dirtyFlags and 0xaL) != 0L) {
                dirtyFlags = dirtyFlags or (if (noRedeem) 34896609280L else 17448304640L)
            }
            // The total display row is visible only when there is no redeem.
            totalDisplayVisibility = if ((dirtyFlags and 0xaL) != 0L) {
                if (noRedeem) 0 else 8
            } else {
                0
            }
        }

        val selectedFlags = dirtyFlags and 0xcL
        var titleVisibility = 0
        if (selectedFlags != 0L) {
            // A null selected unboxes to false, so the title stays visible until selected is true.
            val isSelected = ViewDataBinding.safeUnbox(selected)
            if (selectedFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (isSelected) 33554432L else 16777216L)
            }
            titleVisibility = if (isSelected) 8 else 0
        }

        var isInsurance = false
        // Each recomputation here runs only when a branch bit set earlier in this call asks for
        // it.
        if ((dirtyFlags and 0x80210040L) != 0L) {
            if ((dirtyFlags and 0x80000000L) != 0L) {
                val type = productOrder?.type
                isInsurance = type != null && type == "INSURANCE"
            }
            if ((dirtyFlags and 0x10040L) != 0L && productOrder != null) {
                orderTotal = productOrder.total
            }
            if ((dirtyFlags and 0x200000L) != 0L) {
                hasUnits = (if (productOrder != null) productOrder.units else units) != null
                if ((dirtyFlags and 9L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasUnits) 0x2000L else 0x1000L)
                }
            }
        }

        var totalsMatch = false
        var noRedeemTotal = false
        if ((dirtyFlags and 0x400010000L) != 0L) {
            if (redeem != null) {
                redeemTotal = redeem.total
            }
            // Float.equals compares the boxed values: a redeem total of 10.0 against an order
            // total of 10.0 matches and later hides the footer, while a null redeem total never
            // matches.
            noRedeemTotal = (dirtyFlags and 0x400000000L) != 0L && redeemTotal == null
            totalsMatch = (dirtyFlags and 0x10000L) != 0L && redeemTotal != null && redeemTotal.equals(orderTotal)
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; bit
        // 0x100L is set only when the redeem has a color.
        var parseColor = if ((dirtyFlags and 0x100L) != 0L) Color.parseColor(color) else 0
        val spanned: Spanned? = if ((dirtyFlags and 0x800000L) != 0L) Html.fromHtml(notes) else null
        val totalDisplaySpanned: Spanned? = if ((dirtyFlags and 9L) != 0L) {
            Html.fromHtml(PriceFormatter.formatSignedCurrency(if (!hasTotalDisplay) orderTotal else totalDisplay, false))
        } else {
            null
        }

        val redeemViewFlags = dirtyFlags and 0xaL
        var hideFooter = true
        var cashbackVisibility = 0
        var notesSpanned: Spanned? = null
        if (redeemViewFlags != 0L) {
            if (noColor) {
                // Without a redeem color, fall back to the theme's accent color
                val context: Context = root.context
                val value = TypedValue()
                val theme: Resources.Theme = context.theme
                theme.resolveAttribute(R.attr.colorAccent2, value, true)
                parseColor = context.getColor(value.resourceId)
            }
            notesSpanned = if (hasNotes) spanned else null
            // Without a redeem there is no cashback, so the cashback row is hidden whatever the
            // totals are.
            if (noRedeem) {
                noRedeemTotal = true
            }
            if (redeemViewFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (noRedeemTotal) 32768L else 16384L)
            }
            cashbackVisibility = if (noRedeemTotal) 8 else 0
        } else {
            parseColor = 0
        }

        val layoutFlags = dirtyFlags and 0xbL
        var helpVisibility = 0
        var footerVisibility = 0
        var detailVisibility = 0
        if (layoutFlags != 0L) {
            // With a redeem, the footer follows totalsMatch and the help and detail rows are
            // forced hidden. Without one, the footer stays hidden, and help and detail follow
            // units and insurance.
            if (!noRedeem) {
                hideFooter = totalsMatch
            }
            if (!noRedeem) {
                hasUnits = false
            }
            if (!noRedeem) {
                isInsurance = false
            }
            if (layoutFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (hideFooter) 2048L else 1024L)
            }
            if ((dirtyFlags and 0xbL) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasUnits) 134217728L else 67108864L)
            }
            if ((dirtyFlags and 0xbL) != 0L) {
                dirtyFlags = dirtyFlags or (if (isInsurance) 32L else 16L)
            }
            helpVisibility = if (hasUnits) 0 else 8
            footerVisibility = if (hideFooter) 8 else 0
            detailVisibility = if (isInsurance) 0 else 8
        }

        // View writes use the same masks as the computations, so a selected-only change touches
        // only titleText.
        if ((dirtyFlags and 9L) != 0L) {
            this.summaryContainer.setVisibility(summaryVisibility)
            TextBindings.bindText(this.totalText, priceText)
            TextViewBindingAdapter.setText(this.titleText, productName)
            this.unitsContainer.setVisibility(unitsVisibility)
            TextViewBindingAdapter.setText(this.unitsText, unitsLabel)
            TextViewBindingAdapter.setText(this.totalDisplayText, totalDisplaySpanned)
            this.totalDisplayText.setTextColor(totalDisplayColor)
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.priceLabel, redeemPriceText)
            this.priceLabel.setTextColor(parseColor)
            this.statusText.setTextColor(parseColor)
            TextViewBindingAdapter.setText(this.notesText, notesSpanned)
            this.totalDisplayText.setVisibility(totalDisplayVisibility)
            this.cashbackText.setVisibility(cashbackVisibility)
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            this.titleText.setVisibility(titleVisibility)
        }
        if ((dirtyFlags and 0xbL) != 0L) {
            this.helpText.setVisibility(helpVisibility)
            this.detailText.setVisibility(detailVisibility)
            this.footerContainer.setVisibility(footerVisibility)
        }
    }

    /**
     * Any set bit counts as pending, including the initial -1 and the full-rebind value 8.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns instead of ORing: bit 8 alone satisfies every mask in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L
        }
        super.requestRebind()
    }

    /**
     * No observable fields are registered here, so this never requests a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Returns false for an unknown id. Id 185 is stored inline, setting bit 4 so that only the
     * title visibility is rebound.
     */
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        var handled = true
        if (175 == variableId) {
            setProductOrder(obj as ProductOrder?)
        } else if (182 == variableId) {
            setRedeem(obj as Redeem?)
        } else if (185 != variableId) {
            handled = false
        } else {
            this.mSelected = obj as Boolean?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4L
            }
            notifyPropertyChanged(185)
            super.requestRebind()
        }
        return handled
    }
}
