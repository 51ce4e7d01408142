package br.com.dormerix.zonaazul.utils

import android.content.Context
import app.databinding2.MonthNames
import br.com.dormerix.zonaazul.model.TrafficRestrictionToday
import br.com.dormerix.zonaazul.model.TrafficRestrictionWeekDay
import br.com.dormerix.zonaazul.model.Vehicle
import io.realm.Realm
import java.util.Calendar

/**
 * Works out the traffic restriction (rodízio) state of the moment for a vehicle, from the
 * restriction week (MonthNames.weekDays, by Calendar.DAY_OF_WEEK) and its two daily periods.
 *
 * States: "SUSPENDED" (today's restriction was suspended), "INACTIVE" (no restriction today for the
 * vehicle), "TODAY_EARLY" (restricted today, before the first period), "TODAY_ACTIVE_EARLY" (inside
 * the first period), "TODAY" (between the periods), "TODAY_ACTIVE" (inside the second period).
 * With no vehicle only the day and the hour count.
 */
object TrafficRestrictionStatusHelper {

    /** First period start and end, second period start and end, in hours of the day. */
    private val RESTRICTION_HOURS = intArrayOf(7, 10, 17, 20)

    /**
     * The hours of the two daily periods: first start, first end, second start, second end; -1
     * for an hour that is not known.
     */
    @JvmStatic
    fun getRestrictionHours(): IntArray = RESTRICTION_HOURS.copyOf()

    /** Today's entry of the restriction week, or null on a day without restriction. */
    @JvmStatic
    fun getTodayWeekDay(): TrafficRestrictionWeekDay? {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        return MonthNames.weekDays.firstOrNull { it.id == today }
    }

    /**
     * The plate endings restricted today, one entry per hour of [getRestrictionHours] (index 1 is
     * the end of the first period, index 3 the end of the second); empty texts on a day without
     * restriction.
     */
    @JvmStatic
    fun getActiveFinalPlates(): List<String> {
        val plates = getTodayWeekDay()?.finalPlate ?: ""
        return RESTRICTION_HOURS.map { plates }
    }

    @JvmStatic
    fun getStatus(context: Context?, vehicle: Vehicle?): String {
        if (isSuspendedToday()) {
            return "SUSPENDED"
        }
        val weekDay = getTodayWeekDay() ?: return "INACTIVE"
        if (vehicle != null) {
            val finalDigit = vehicle.registrationPlate?.lastOrNull { it.isDigit() } ?: return "INACTIVE"
            if (weekDay.finalPlate?.contains(finalDigit) != true) {
                return "INACTIVE"
            }
        }
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val hours = RESTRICTION_HOURS
        return when {
            hour < hours[0] -> "TODAY_EARLY"
            hour < hours[1] -> "TODAY_ACTIVE_EARLY"
            hour < hours[2] -> "TODAY"
            hour < hours[3] -> "TODAY_ACTIVE"
            else -> "INACTIVE"
        }
    }

    /** The restriction of the day stored from the server, as a copy detached from Realm; null when none. */
    @JvmStatic
    fun getTodayRestriction(): TrafficRestrictionToday? {
        return Realm.getDefaultInstance().use { realm ->
            realm.where(TrafficRestrictionToday::class.java).findFirst()?.let { realm.copyFromRealm(it) }
        }
    }

    /** The last digit of the vehicle's plate; -1 with no vehicle or no digit in the plate. */
    @JvmStatic
    fun getPlateEnding(vehicle: Vehicle?): Int {
        return vehicle?.registrationPlate?.lastOrNull { it.isDigit() }?.digitToInt() ?: -1
    }

    /**
     * The day of the vehicle's restriction, as a Calendar.DAY_OF_WEEK (Sunday 1), found from its
     * plate ending in the restriction week; today when the vehicle or its day is not known.
     */
    @JvmStatic
    fun getRestrictionWeekDay(vehicle: Vehicle?): Int {
        val finalDigit = vehicle?.registrationPlate?.lastOrNull { it.isDigit() }
        val day = finalDigit?.let { digit -> MonthNames.weekDays.firstOrNull { it.finalPlate?.contains(digit) == true } }
        return day?.id ?: Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
    }

    /** The hours of the first (morning) or the second (evening) period, for example "7h às 10h". */
    @JvmStatic
    fun getPeriodLabel(first: Boolean): String {
        val start = if (first) RESTRICTION_HOURS[0] else RESTRICTION_HOURS[2]
        val end = if (first) RESTRICTION_HOURS[1] else RESTRICTION_HOURS[3]
        return "${start}h às ${end}h"
    }

    /** True when the stored restriction of the day says it is suspended and was saved today. */
    private fun isSuspendedToday(): Boolean {
        return Realm.getDefaultInstance().use { realm ->
            val stored = realm.where(TrafficRestrictionToday::class.java).findFirst()
            val createdAt = stored?.createdAt
            if (stored?.status != "SUSPENDED" || createdAt == null) {
                false
            } else {
                val saved = Calendar.getInstance().apply { time = createdAt }
                val now = Calendar.getInstance()
                saved.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                    saved.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
            }
        }
    }
}
