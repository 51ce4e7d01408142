/*
 * Keeps process-wide Compose state for the selected vehicle flow, plus a fixed list of Brazilian
 * states with their uf codes. As a singleton object, every screen reading these states sees the
 * same values and recomposes when they change. The values stay set between screens until
 * reassigned.
 */
package app.ui3

import androidx.compose.runtime.mutableStateOf
import br.com.dormerix.zonaazul.model.Vehicle

/**
 * Readers must access .value during composition to be recomposed when it changes.
 */
object SelectedVehicleState {
    // Estado reativo para selected
    val selectedState = mutableStateOf<String?>(null)

    /** Vehicle the current flow works on (the valet screen shows its plate). */
    val vehicle = mutableStateOf<Vehicle?>(null)

    /**
     * A mutable ArrayList of 27 entries, each name ending with its uf in parentheses. Because it
     * is shared, any change to it affects every user.
     */
    val brazilianStates = ArrayList(
        listOf(
            BrazilianState("AC", "Acre (AC)"),
            BrazilianState("AL", "Alagoas (AL)"),
            BrazilianState("AP", "Amap\u00e1 (AP)"),
            BrazilianState("AM", "Amazonas (AM)"),
            BrazilianState("BA", "Bahia (BA)"),
            BrazilianState("CE", "Cear\u00e1 (CE)"),
            BrazilianState("DF", "Distrito Federal (DF)"),
            BrazilianState("ES", "Esp\u00edrito Santo (ES)"),
            BrazilianState("GO", "Goi\u00e1s (GO)"),
            BrazilianState("MA", "Maranh\u00e3o (MA)"),
            BrazilianState("MT", "Mato Grosso (MT)"),
            BrazilianState("MS", "Mato Grosso do Sul (MS)"),
            BrazilianState("MG", "Minas Gerais (MG)"),
            BrazilianState("PA", "Para (PA)"),
            BrazilianState("PB", "Para\u00edba (PB)"),
            BrazilianState("PR", "Paran\u00e1 (PR)"),
            BrazilianState("PE", "Pernambuco (PE)"),
            BrazilianState("PI", "Piau\u00ed (PI)"),
            BrazilianState("RJ", "Rio de Janeiro (RJ)"),
            BrazilianState("RN", "Rio Grande do Norte (RN)"),
            BrazilianState("RS", "Rio Grande do Sul (RS)"),
            BrazilianState("RO", "Rond\u00f4nia (RO)"),
            BrazilianState("RR", "Roraima (RR)"),
            BrazilianState("SC", "Santa Catarina (SC)"),
            BrazilianState("SP", "S\u00e3o Paulo (SP)"),
            BrazilianState("SE", "Sergipe (SE)"),
            BrazilianState("TO", "Tocantins (TO)")
        )
    )
}
