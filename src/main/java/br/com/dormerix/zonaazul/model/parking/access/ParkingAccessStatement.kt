package br.com.dormerix.zonaazul.model.parking.access

/**
 * One page of the parking access statement. The screen replaces items with the same entries
 * plus month header rows, and merges later pages into a copy.
 */
data class ParkingAccessStatement(
    var items: List<ParkingAccessStatementItem>? = null
)
