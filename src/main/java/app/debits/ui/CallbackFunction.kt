/*
 * Provides single-argument callbacks for drawing, list building, validation, SQLite reads and
 * Android view setup. The integer fixed at construction picks the branch of invoke that runs on
 * every call. Each branch casts its argument to the type it expects, so a caller must pair a kind
 * with a matching argument or get a ClassCastException. Many branches do nothing but that cast and
 * then return Unit.
 */
package app.debits.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.AppColors.Companion.accent as accentColor
import app.ui3.SharedVisibilityState
import br.com.dormerix.zonaazul.model.Balance
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.RechargeOption
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.dormerix.zonaazul.view.SlideConfirmView
import config.ConfigBuilder
import config.FormConfig
import masks.CurrencyMaskWatcher
import sqlite.SqliteStatement
import app.util.messages.SlideView

/**
 * A set of small single-argument callbacks; [kind] selects which one runs.
 */
class UnaryFunction(val kind: Int) : (Any?) -> Any? {

    constructor(builder: ConfigBuilder) : this(4)

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                (o as DrawScope).drawCircle(accentColor)
                Unit
            }
            1 -> {
                (o as LazyListScope).item(content = DebitsComposables.listItem)
                Unit
            }
            // Returns true if either ValidationUtils check accepts the string; the second check
            // runs only when the first fails, and a null string is passed as is.
            2 -> {
                val s = o as String?
                ValidationUtils.isValidFormat(s) || ValidationUtils.isValidAlternateFormat(s)
            }
            // Returns the argument unchanged, typed as Int.
            3 -> o as Int
            4 -> {
                o as FormConfig
                TODO()
            }
            // Advances the statement by one row and returns the result of step().
            5 -> (o as SqliteStatement).step()
            // Reads column 0 of each remaining row into a set. Duplicates collapse, and toInt
            // keeps only the low 32 bits, so 4294967297 becomes 1.
            6 -> {
                val statement = o as SqliteStatement
                buildSet {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            7 -> {
                o as SlideConfirmView
                Unit
            }
            // Creates the view and sets it shown or hidden from SharedVisibilityState.visible at
            // that moment; kind 9 applies the same check to a view that already exists.
            8 -> {
                val view = LoadingView(o as Context)
                if (SharedVisibilityState.visible.value) {
                    view.show()
                } else {
                    view.hide()
                }
                view
            }
            9 -> {
                val view = o as LoadingView
                if (SharedVisibilityState.visible.value) {
                    view.show()
                } else {
                    view.hide()
                }
                Unit
            }
            // Builds an amount field that accepts only digits, separators and the currency prefix
            // characters, starts at "0" and allows at most 17 characters.
            10 -> {
                val view = FormMaskedInputView(o as Context)
                view.setHideWarningIcon(false)
                view.setTextSize(45.0f)
                view.setInputType(2)
                view.setDigits("0123456789.,R\$ ")
                view.setMaxLength(17)
                view.setText("0")
                view.setHideWarningIcon(false)
                view.setGravity(17)
                view
            }
            // The mask prefix matches the characters that kind 10 allows, so masked text passes
            // the field's digit filter.
            11 -> {
                val view = o as FormMaskedInputView
                view.editText.addTextChangedListener(CurrencyMaskWatcher(view.editText, "R\$ "))
                Unit
            }
            12 -> SlideView(o as Context)
            13 -> {
                o as SlideView
                Unit
            }
            14 -> {
                o as String
                Unit
            }
            15 -> {
                o as Balance
                Unit
            }
            16 -> {
                o as Boolean
                Unit
            }
            17, 18, 19 -> {
                o as Dashboard
                Unit
            }
            20, 21, 22 -> {
                o as String
                Unit
            }
            23 -> {
                o as RechargeOption?
                Unit
            }
            24 -> {
                o as Vehicle?
                Unit
            }
            25 -> {
                o as UserAddress?
                Unit
            }
            // Kind 26 returns an iterator over the sequence, kind 27 returns the argument itself,
            // and kind 28 reports whether it is null.
            26 -> (o as Sequence<*>).iterator()
            27 -> o
            28 -> o == null
            else -> {
                kotlin.collections.c_2.y(o, null)
                // Every kind outside 0 to 28 ends by throwing NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
