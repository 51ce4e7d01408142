/*
 * Holds eight untyped slots and turns seven of them into an AttributeMap. The slots carry either
 * the calendar's day, year and range styles read from the theme, or, through the second
 * constructor, a set of work components. The theme constructor resolves the materialCalendarStyle
 * attribute, reads resource IDs from the styled array, then recycles it. applyStyle writes into
 * the todayStyle dictionary and buildAttributes reads every slot except rangePaint, so both need
 * those slots to hold AttributeDictionary instances.
 */
package app.work2

import android.content.Context
import android.graphics.Paint

import androidx.work.impl.WorkDatabase

import app.dispatch3.ClickHandler

import app.support.ColorStates
import app.support.ThemeAttributes

import app.util.ValueChainState

import attributes.AttributeDictionary
import attributes.AttributeMap
import attributes.AttributeName
import attributes.AttributeValue

import br.com.jalravo.bhz.R

import foreground.ForegroundProcessor

import storage.WorkSpec

import styleable.StyleableArrays

import taskexec.TaskExecutor

import work.WorkConfiguration

import java.util.ArrayList

class CalendarStyle {
    constructor(context: Context) {
        // The resolved value's data is the style resource passed below as the source of the styled
        // attributes.
        val materialCalendarStyle =
            ThemeAttributes.resolveOrThrow(com.google.android.material.datepicker.m::class.java.getCanonicalName(), R.attr.materialCalendarStyle, context)
        val styledAttributes = context.obtainStyledAttributes(
            materialCalendarStyle.data,
            StyleableArrays.materialCalendar
        )
        // Indices are positions in StyleableArrays.materialCalendar; getResourceId gives 0 when an
        // entry is absent, and that 0 goes to ValueChainState.create unchanged.
        this.dayStyle = ValueChainState.create(context, styledAttributes.getResourceId(4, 0))
        this.selectedDayStyle = ValueChainState.create(context, styledAttributes.getResourceId(2, 0))
        this.invalidDayStyle = ValueChainState.create(context, styledAttributes.getResourceId(3, 0))
        this.todayStyle = ValueChainState.create(context, styledAttributes.getResourceId(5, 0))
        // Index 7 is read as a color state list, and only its default color is kept, as the color
        // of rangePaint.
        val colors = ColorStates.getColorStateList(context, styledAttributes, 7)
        this.rangeStyle = ValueChainState.create(context, styledAttributes.getResourceId(9, 0))
        this.selectedYearStyle = ValueChainState.create(context, styledAttributes.getResourceId(8, 0))
        this.yearStyle = ValueChainState.create(context, styledAttributes.getResourceId(10, 0))
        val paint = Paint()
        this.rangePaint = paint
        paint.setColor(colors.getDefaultColor())
        // Recycling has to come after every read, because the array cannot be used once it is
        // returned.
        styledAttributes.recycle()
    }

    /**
     * Reuses the style slots for unrelated values: each argument lands in one slot, the
     * application context goes into selectedDayStyle, and rangePaint gets a ClickHandler built
     * with 26.
     */
    constructor(
        context: Context,
        configuration: WorkConfiguration?,
        taskExecutor: TaskExecutor?,
        foregroundProcessor: ForegroundProcessor,
        workDatabase: WorkDatabase?,
        processor: WorkSpec?,
        list: ArrayList<*>?
    ) {
        dayStyle = configuration
        invalidDayStyle = taskExecutor
        todayStyle = foregroundProcessor
        rangeStyle = workDatabase
        selectedYearStyle = processor
        yearStyle = list
        selectedDayStyle = context.applicationContext
        rangePaint = ClickHandler(26)
    }

    /**
     * Leaves every slot null, so applyStyle fails until todayStyle is set, and buildAttributes
     * adds null for each key.
     */
    constructor()

    /**
     * Returns the key unchanged, so applyStyle stores each value under the caller's own key.
     */
    fun resolveKey(key: AttributeName?): AttributeName? {
        return key
    }

    /**
     * todayStyle must hold a non-null AttributeDictionary; otherwise the cast throws before
     * anything is stored.
     */
    fun applyStyle(key: AttributeName?, value: AttributeValue?) {
        val translatedKey = resolveKey(key)
        (todayStyle as AttributeDictionary).put(translatedKey, value)
    }

    /**
     * Adds the slots in a fixed order: day, invalid day, today, range, selected year, year,
     * selected day. Each is cast to a nullable AttributeDictionary, so an empty slot adds null
     * while a slot of another type throws ClassCastException.
     */
    fun buildAttributes(): AttributeMap {
        val builder: AttributeMap = AttributeMap()
        val dayKey: AttributeName = AttributeName.DAY_STYLE
        builder.add(dayStyle as AttributeDictionary?, dayKey)
        val invalidDayKey: AttributeName? = AttributeName.INVALID_DAY_STYLE
        builder.add(invalidDayStyle as AttributeDictionary?, invalidDayKey)
        val todayKey: AttributeName? = AttributeName.TODAY_STYLE
        builder.add(todayStyle as AttributeDictionary?, todayKey)
        val rangeKey: AttributeName? = AttributeName.RANGE_STYLE
        builder.add(rangeStyle as AttributeDictionary?, rangeKey)
        val selectedYearKey: AttributeName? = AttributeName.SELECTED_YEAR_STYLE
        builder.add(selectedYearStyle as AttributeDictionary?, selectedYearKey)
        val yearKey: AttributeName? = AttributeName.YEAR_STYLE
        builder.add(yearStyle as AttributeDictionary?, yearKey)
        val selectedDayKey: AttributeName? = AttributeName.SELECTED_DAY_STYLE
        builder.add(selectedDayStyle as AttributeDictionary?, selectedDayKey)
        return builder
    }

    @JvmField
    var dayStyle: Any? = null

    @JvmField
    var selectedDayStyle: Any? = null

    @JvmField
    var invalidDayStyle: Any? = null

    @JvmField
    var todayStyle: Any? = null

    @JvmField
    var rangeStyle: Any? = null

    @JvmField
    var selectedYearStyle: Any? = null

    @JvmField
    var yearStyle: Any? = null

    /**
     * The theme constructor sets this to a Paint; buildAttributes never reads it.
     */
    @JvmField
    var rangePaint: Any? = null
}
