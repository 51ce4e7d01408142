package app.wrapper

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.profileinstaller.ProfileInstallReceiver
import app.events.FuelingEvent
import app.sheet.AddressFormSheet
import app.sheet.IndexCallback
import app.sheet.TaggedMarkerN
import app.util.messages.AddressSearchView
import app.util.messages.BottomDialog
import app.util.messages.ChooserCallback
import app.util.messages.DismissListener2
import app.util.messages.VehicleCallback
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDetailActivity
import br.com.dormerix.zonaazul.activity.tag.ZalreLorScanActivity
import br.com.dormerix.zonaazul.model.Vehicle
import cj.n9_2
import cj.s8
import com.google.android.gms.common.api.Status
import java.io.EOFException

/**
 * Multi-target handler wrapper.
 *
 * [kind] selects which callback role an instance plays; [target] is the object it forwards to.
 */
class MultiTargetHandler : se.h_2, t7.c_2, VehicleCallback, so.b_2<Any?>, ys.o_2, uj.g_2<Any?>,
    um.a_2, DismissListener2, ChooserCallback, uj.j_2<Any?, Any?>, TaggedMarkerN, o0.c_2<Any?>,
    h8.b_2, IndexCallback, uj.c_2<Any?, Any?>, uh.n_2, BottomDialog {

    /**
     * Each method casts target to the type its role expects, so calling a method meant for another
     * kind throws ClassCastException.
     */
    val kind: Int
    val target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // peekMetadata uses the default target as its scratch buffer.
        this.target = when (kind) {
            23 -> bj.t1.a(du.o_2.a)
            else -> a5.y_2(10)
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(openHelper: i8.c_2) {
        this.kind = 16
        this.target = openHelper
    }

    /**
     * owner is not kept; only the listener is stored.
     */
    constructor(owner: uj.o_2, listener: uj.h_2) {
        this.kind = 7
        this.target = listener
    }

    override fun onIndex(index: Int) {
        val activity = target as FuelControlDetailActivity
        // Only index 1 starts a fueling event.
        if (index == 2 || index != 1) {
            return
        }
        activity.binding.progress.show()
        activity.fuelingEvent = FuelingEvent(activity.fueling?.id)
        org.greenrobot.eventbus.EventBus.getDefault().post(activity.fuelingEvent)
    }

    override fun retry() {
        (target as AddressFormSheet).reload()
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Only kind 7 reacts, by calling the listener's onCanceled. Other kinds ignore
            // success.
            7 -> (target as uj.h_2).onCanceled()
            else -> {}
        }
    }

    /**
     * Pending surfaces are released and cleared under session.a. Only then is the session removed
     * from the repository's set under that set's lock.
     */
    override fun onFailure(e: Throwable) {
        val session = target as y.f1_2
        synchronized(session.a) {
            val pending = session.k
            if (pending != null) {
                for (surface in pending as List<l0.u0_2>) {
                    surface.b()
                }
                session.k = null
            }
        }
        session.u.y()
        val repository = session.b
        repository.g(session)
        synchronized(repository.b) {
            (repository.e as LinkedHashSet<Any?>).remove(session)
        }
    }

    override fun onQueryChanged(query: String?) {}

    override fun onSearchClosed() {
        val view = target as AddressSearchView
        view.reset()
        view.binding.searchField.clearFocus()
    }

    override fun onSearchFocused() {
        val view = target as AddressSearchView
        val binding = view.binding
        val searchJob = view.searchJob
        if (searchJob != null) {
            searchJob.d(null)
        }
        if (!binding.searchField.hasFocus()) {
            binding.searchField.inputText.requestFocus()
        }
        val inputText = binding.searchField.inputText
        // "input_method" is the input method service name, and flag 1 is SHOW_IMPLICIT. Nothing is
        // shown when suppressKeyboard is set.
        if (!view.suppressKeyboard) {
            val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager?
            inputMethodManager?.showSoftInput(inputText, 1)
        }
    }

    override fun onItemChosen(item: String?) {}

    override fun g() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun h(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6 to 8 log as errors with data cast to Throwable, so data must be a Throwable or
        // null. Unknown codes log an empty message. Every code is set as the result code.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun u(extras: Bundle) {
        (target as nm.c_2).a(extras, "clx", "_ae")
    }

    override fun onDismiss() {
        (target as ZalreLorScanActivity).dialogVisible.set(false)
    }

    override fun z(values: Iterable<String>, name: String) {
        val builder = target as ts.y_2
        val encodedName = ts.b_2.f(name, false)
        val encodedValues = values.map { ts.b_2.f(it, true) }
        builder.z(encodedValues, encodedName)
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return (s8.a(target as ts.y_2) as ys.p_2).entries()
    }

    override fun onVehicleSelected(vehicle: Vehicle?) {
        val activity = target as VehicleNewIpvaActivity
        val newId = vehicle?.id
        val current = activity.vehicle
        // IPVA data reloads only when the id changes. Picking the same vehicle, or null while none
        // is set, keeps it.
        if (newId != current?.id) {
            activity.vehicle = vehicle
            activity.vehicleState.value = vehicle
            // Results are cleared before loadIpva, so none from the previous vehicle remain.
            activity.ipvaResult = null
            activity.ipvaDetail = null
            activity.loadIpva(true)
        }
    }

    override fun onIdSelected(id: Long?) {
        (target as VehicleNewIpvaActivity).selectItem(id)
    }

    override fun onAddSelected() {
        (target as VehicleNewIpvaActivity).addVehicle()
    }

    override fun onQuerySubmitted(query: String?) {
        AddressSearchView.search(target as AddressSearchView, query)
    }

    override fun dismiss() {}

    override fun then(task: uj.k_2<Any?>): Any? {
        val source = target as uj.l_2<Location?>
        // Success forwards the location, which may be null. Otherwise the task's exception is
        // forwarded. The return value is always null.
        if (task.m()) {
            source.d(task.j() as Location?)
        } else {
            val exception = task.i()
            source.c(exception)
        }

        return null
    }

    override fun then(result: Any?): uj.k_2<Any?> {
        val settings = result as en.a_2?
        val worker = target as ue.c_2
        // With null settings, cached reports are not sent. A completed task is still returned, as
        // on the normal path.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return n9_2.e(null)
        }
        val controller = worker.c as wm.l_2
        wm.l_2.a(controller)
        controller.m.o(null, controller.e.a)
        controller.q.d(null)
        return n9_2.e(null)
    }

    override fun c(fileName: String): h8.a_2 {
        return y7.a_2((target as i8.c_2).S())
    }

    override fun get(): Any? {
        return to.a_2((target as so.c_2).b as Context)
    }

    override fun toString(): String {
        return when (kind) {
            2 -> super.toString() + "{fragment=" + (target as se.i_2) + "}"
            else -> super.toString()
        }
    }

    override fun accept(client: Any?, completionSource: Any?) {
        val source = completionSource as uj.l_2<Any?>
        val walletClient = client as ck.b_2
        val request = target as yj.j_2
        val walletPaymentDataActivityOptions = walletClient.B()
        walletPaymentDataActivityOptions.putBoolean(
            "com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT",
            true
        )
        val callbacks = ck.d_2(1, source)

        try {
            val parcelMarshaller: bj.a_2 = walletClient.t() as ck.c_2
            val parcelToMarshall = Parcel.obtain()
            // Written in a fixed order: token, request, options, callback binder.
            parcelToMarshall.writeInterfaceToken(parcelMarshaller.f)
            gj.a_2.b(parcelToMarshall, request)
            gj.a_2.b(parcelToMarshall, walletPaymentDataActivityOptions)
            parcelToMarshall.writeStrongBinder(callbacks)

            try {
                // Flag 1 is FLAG_ONEWAY, so there is no reply parcel. The result comes back
                // through callbacks.
                parcelMarshaller.e.transact(19, parcelToMarshall, null, 1)
            } finally {
                // Recycled in finally, so the parcel is returned even if transact throws.
                parcelToMarshall.recycle()
            }
        } catch (t: RemoteException) {
            Log.e(
                "WalletClientImpl",
                "RemoteException getting payment data", t
            )
            Bundle.EMPTY
            // The callback still gets a status here, so source is completed on failure too.
            callbacks.U(Status.g, null)
        }
    }

    /**
     * Scans the input for ID3 tags, decoding the first one found, and leaves the peek position
     * just after the last tag.
     */
    fun peekMetadata(input: s5.q_2, predicate: g6.g_2?, maxSearchBytes: Int): x4.g0_2? {
        val scratch = target as a5.y_2
        var metadata: x4.g0_2? = null
        var peekedTagBytes = 0

        while (true) {
            var searchedBytes = 0

            while (true) {
                // A 10-byte window slides through scratch. Example: at searchedBytes 3 it spans
                // 3..12 and the new byte lands at 12. At 10 the offset wraps to 0 and bytes 10..18
                // move to 0..8.
                val offset = searchedBytes % 10
                val end = offset + 10
                if (offset == 0 && searchedBytes != 0) {
                    val data = scratch.a
                    System.arraycopy(data, 10, data, 0, 9)
                }
                // The first pass fills the whole window. Later passes read one byte to slide it by
                // one.
                val readLength = if (searchedBytes == 0) 10 else 1

                try {
                    input.n(scratch.a, end - readLength, readLength)
                } catch (e: EOFException) {
                    input.f()
                    input.i(peekedTagBytes)
                    return metadata
                }

                scratch.M(offset)
                scratch.L(end)
                if (scratch.a() < 3) {
                    throw IndexOutOfBoundsException("position=" + scratch.b + ", limit=" + scratch.c)
                }
                val id = scratch.C()
                // C consumes the three marker bytes. Stepping back makes headerStart the tag's
                // first byte.
                scratch.b -= 3
                val headerStart = scratch.b

                // 4801587 is the "ID3" tag marker.
                if (id == 4801587) {
                    // Skips the marker, version and flag bytes to reach the size field. The tag is
                    // that size plus the 10-byte header: a size of 1000 gives 1010.
                    scratch.N(6)
                    val framesLength = scratch.y()
                    val tagLength = framesLength + 10
                    // Only the first tag is decoded. Later tags are skipped but still counted in
                    // peekedTagBytes.
                    if (metadata == null) {
                        val tagData = ByteArray(tagLength)
                        System.arraycopy(scratch.a, headerStart, tagData, 0, 10)
                        input.n(tagData, 10, framesLength)
                        metadata = g6.i_2(predicate).d(tagData, tagLength)
                    } else {
                        input.i(framesLength)
                    }
                    peekedTagBytes += tagLength
                    // After a tag, the outer loop restarts the search just past it with
                    // searchedBytes back at 0.
                    break
                }

                // Sliding goes on only while this check yields -1 and maxSearchBytes is not
                // exceeded.
                if (s5.b_2.i(scratch.i()) == -1) {
                    if (searchedBytes == 0) {
                        // Window ends reach index 19, so this runs once before the first one-byte
                        // slide.
                        scratch.c(20)
                    }
                    if (++searchedBytes <= maxSearchBytes) {
                        continue
                    }
                }
                input.f()
                input.i(peekedTagBytes)
                return metadata
            }
        }
    }
}
