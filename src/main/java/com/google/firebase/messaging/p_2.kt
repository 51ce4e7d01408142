/*
 * Acts as one object for three callbacks: a Realm transaction, a list item click and a Google Pay
 * task completion. Each method casts b to the type it needs, so an instance works only as the
 * callback matching its receiver; any other type throws ClassCastException. The flag a sets
 * snoozing, requests a header update, or is passed on.
 */
package com.google.firebase.messaging

import android.content.Context
import android.view.View

import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.googlepay.GooglePayService
import br.com.dormerix.zonaazul.model.Snooze
import br.com.jalravo.bhz.R

import io.realm.Realm

import adapters.DateHeaderItem
import lists.ItemClickListener

import app.analytics2.DialogFactory

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import app.util.messages.AlertDialogHelper
import app.util.messages.ItemSheet

/** Shared callback: each interface method casts [b] to the target type it expects and uses [a] as its flag. */
class p_2(@JvmField val b: Any,
          @JvmField val a: Boolean) : OnCompleteListener<Boolean>,
    Realm.Transaction, ItemClickListener {
    // (the SharedPreferences "proxy_retention" success listener was Firebase Messaging's proxy
    // notification internal; the library has its own)
    override fun execute(realm: Realm) {
        val activity = b as ActivationDetailActivity
        // Finds this activation's snooze row, or makes a new one carrying that activation id.
        val snooze = realm.where(Snooze::class.java).equalTo("activationId", activity.activation?.id).findFirst()
            ?: Snooze().apply {
                activationId = activity.activation?.id
            }
        activity.updateSnoozeUi(a)
        // The confirmation overlay appears only when snoozing turns on and no switch change is
        // pending.
        if (a && !activity.switchChangePending)
            DialogFactory.createOverlayView(activity, null).showTimedMessage(
                "",
                activity.getString(R.string.public_parking_activation_detail_silence_alerts_confirmation_message),
                300L,
                "SUCCESS"
            )
        snooze.snoozed = a
        // Stores the new object or updates the found one, with the flag set either way.
        realm.copyToRealmOrUpdate(snooze)
    }

    override fun onItemClick(v: View?, dateHeaderItem: DateHeaderItem?, position: Int) {
        val sheet = b as ItemSheet
        sheet.footerListener?.onFooterClick(v)
        sheet.adapter.notifyDataSetChanged()
        if (a)
            sheet.updateHeader(true)
    }

    override fun onComplete(result: Task<Boolean>) {
        GooglePayService.onReadyResult(b as GooglePayService, a, result)
    }
}
