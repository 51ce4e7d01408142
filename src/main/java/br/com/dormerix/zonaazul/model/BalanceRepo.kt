/*
 * A singleton holding two Compose state flags, plus getters that expose the fixed balance lists.
 */
package br.com.dormerix.zonaazul.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object BalanceRepo {
    var showValue = mutableStateOf(true)
    var isPending = mutableStateOf(false)
    val list: List<Balance> get() = balanceList
    val valueList: List<Balance> get() = balanceValueList
}
