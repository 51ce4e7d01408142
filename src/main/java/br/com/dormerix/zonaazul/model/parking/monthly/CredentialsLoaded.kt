/*
 * Holds the monthly-parking credentials screen state, maps it onto a flat sequence of pages and
 * copies it through an Android Parcel. getPageContent and computeTotalPageCount cover the same
 * sections (pending order, migration garages, credentials, warning and hire button), so the count
 * and the indexed lookup must change together. writeToParcel and CREATOR share one field order, in
 * which every nullable non-string field is preceded by an int flag: 0 for null and 1 for present.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every property defaults to null, so any section may be missing. equals and copy ignore the
 * lazily computed page count.
 */
data class CredentialsLoaded(
    val callToAction: String? = null,
    val showHireButton: Boolean? = null,
    val hireButtonEnabled: Boolean? = null,
    val canHire: Boolean? = null,
    val hireButtonStyle: String? = null,
    val migration: ParkingMonthlyMigration? = null,
    val credentials: List<Credential>? = null,
    val pendingOrder: MonthlyParkingOrder? = null,
    val toast: Toast? = null,
    val warning: Warning? = null,
    /** Set on the result made up for a 404: the user has no credentials at all. */
    val noCredential: Boolean? = null,
) : Parcelable {

    /**
     * Total de paginas exibidas (pending order + garages migration +
     * credentials + warning + hire button). Retorna pelo menos `1` quando
     * a soma e zero.
     */
    val totalPageCount: Int by lazy { computeTotalPageCount(this) }

    /**
     * Resolve o item de conteudo para o indice solicitado: pending order
     * primeiro, depois itens de migration, depois credentials, depois
     * warning, e o botao de "contratar" no fim.
     *
     * Retorna `null` para indices negativos ou quando nao ha item.
     */
    fun getPageContent(index: Int): PageContent? {
        if (index < 0) return null
        // The cursor drops by the size of each present section it passes. With a pending order, 2
        // garages and 3 credentials, index 4 becomes 3, then 1, and returns credentials[1].
        var cursor = index

        pendingOrder?.let { order ->
            if (cursor == 0) return PageContent.PendingOrderItem(order)
            cursor -= 1
        }

        // A migration whose garages list is null adds no pages and leaves the cursor unchanged.
        migration?.garages?.let { garages ->
            if (cursor < garages.size) return PageContent.MigrationItem(garages[cursor])
            cursor -= garages.size
        }

        credentials?.let { list ->
            if (cursor < list.size) return PageContent.CredentialItem(list[cursor])
            cursor -= list.size
        }

        warning?.let { warn ->
            if (cursor == 0) return PageContent.CredentialWarning(warn)
            cursor -= 1
        }

        // The hire page is reached only when showHireButton is true and the cursor is exactly 0
        // after all earlier sections.
        if (showHireButton == true && cursor == 0) return PageContent.HireItem(showHireButton)

        // If every section is absent, totalPageCount still reports 1, while index 0 ends here with
        // null.
        return null
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(callToAction)
        // Each Boolean? is written as a presence flag followed by 1 or 0, and the reader reads the
        // value only after a non-zero flag.
        if (showHireButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showHireButton) 1 else 0)
        }
        if (hireButtonEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hireButtonEnabled) 1 else 0)
        }
        if (canHire == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (canHire) 1 else 0)
        }
        dest.writeString(hireButtonStyle)
        if (migration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            migration.writeToParcel(dest, flags)
        }
        // The list goes out as flag, size, then each element in order; the reader preallocates
        // that size and rebuilds the elements in the same order.
        if (credentials == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(credentials.size)
            for (credential in credentials) {
                credential.writeToParcel(dest, flags)
            }
        }
        if (pendingOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pendingOrder.writeToParcel(dest, flags)
        }
        if (toast == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            toast.writeToParcel(dest, flags)
        }
        if (warning == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            warning.writeToParcel(dest, flags)
        }
        if (noCredential == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (noCredential) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialsLoaded> = object : Parcelable.Creator<CredentialsLoaded> {
            // Reads must mirror writeToParcel step for step, because each read advances the parcel
            // position and one mismatch shifts every later field. warning is rebuilt through the
            // creator that kotlinx.parcelize's parcelableCreator looks up.
            override fun createFromParcel(source: Parcel): CredentialsLoaded = with(source) {
                CredentialsLoaded(
                    callToAction = readString(),
                    showHireButton = if (readInt() == 0) null else readInt() != 0,
                    hireButtonEnabled = if (readInt() == 0) null else readInt() != 0,
                    canHire = if (readInt() == 0) null else readInt() != 0,
                    hireButtonStyle = readString(),
                    migration = if (readInt() == 0) null else ParkingMonthlyMigration.CREATOR.createFromParcel(this),
                    credentials = if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        val list = ArrayList<Credential>(size)
                        for (i in 0 until size) {
                            list.add(Credential.CREATOR.createFromParcel(this))
                        }
                        list
                    },
                    pendingOrder = if (readInt() == 0) null else MonthlyParkingOrder.CREATOR.createFromParcel(this),
                    toast = if (readInt() == 0) null else Toast.CREATOR.createFromParcel(this),
                    warning = if (readInt() == 0) null else parcelableCreator<Warning>().createFromParcel(this),
                    noCredential = if (readInt() == 0) null else readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<CredentialsLoaded?> = arrayOfNulls(size)
        }

        /**
         * Sums the sections getPageContent walks. A pending order, a warning, 2 garages, 3
         * credentials and a shown hire button give 1+1+2+3+1 = 8, so indices 0 to 7 resolve.
         */
        private fun computeTotalPageCount(loaded: CredentialsLoaded): Int {
            var total = 0
            if (loaded.pendingOrder != null) total += 1
            if (loaded.warning != null) total += 1
            loaded.migration?.garages?.let { total += it.size }
            loaded.credentials?.let { total += it.size }
            if (loaded.showHireButton == true) total += 1
            // A fully empty state still counts as one page, never zero.
            return if (total == 0) 1 else total
        }
    }
}
