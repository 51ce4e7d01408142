/*
 * Serves hard-coded booking data from memory, with no network or storage behind it. getList builds
 * one Booking whose id matches Booking.ID.BOOKING and whose three items carry ids, local ids,
 * images and detail links.
 */
package br.com.dormerix.zonaazul.model

object BookingRepo {
    /**
     * Builds a new list on each call; order stays null, and the first item has no callout while
     * the other two carry airport codes.
     */
    fun getList(): List<Booking> {
        return listOf(
            Booking(id = "BOOKING", title = "Minhas reservas", items = listOf(
                BookingItem(id = "2224", localId = 6, title = "Espaços Positivo", subtitle = "Curitiba", imageUrl = "https://static.parking.example/locals/mvp/EspacoPositivo@3x.png" , detailUrl = "https://www.parking.example/unidades/espacos-positivo/2224?utm_source=booking"),
                BookingItem(id = "1852", localId = 1, callout = "CWB", title = "Afonso Pena - Unidade Próxima", subtitle = "São Jose Dos Pinhais", imageUrl = "https://static.parking.example/locals/mvp/Curitiba@3x.png", detailUrl = "https://www.parking.example/unidades/aeroporto-internacional-afonso-pena-pr-cwb/1852?utm_source=booking"),
                BookingItem(id = "3220", localId = 21, callout = "CGH", title = "Congonhas", subtitle = "São Paulo", imageUrl = "https://static.parking.example/locals/mvp/Congonhas@3x.png", detailUrl = "https://www.parking.example/unidades/congonhas-sp-cgh/3220?utm_source=booking"),
            )),
        )
    }
}
