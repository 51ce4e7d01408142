/*
 * Supplies a fixed sample list of three airport booking items; JvmName fixes the class name that
 * Java callers see as BookingItemKt.
 */
@file:JvmName("BookingItemKt")

package br.com.dormerix.zonaazul.model

/**
 * Every entry has id "0" and localId 0, and the last two entries are equal, so neither field tells
 * them apart.
 */
val bookingItemEventList: List<BookingItem> = listOf(
    BookingItem("0", 0L, "CGH", "Congonhas", "São Paulo", detailUrl = "https://google.com"),
    BookingItem("0", 0L, "SDU", "Santos Dummont", "Rio de Janeiro", detailUrl = "https://google.com"),
    BookingItem("0", 0L, "SDU", "Santos Dummont", "Rio de Janeiro", detailUrl = "https://google.com"),
)
