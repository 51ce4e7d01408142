/*
 * A function object whose type code decides what it does with its argument and a shared Compose
 * MutableState. Most codes store an IntSize through storeSize. Others write a string, an
 * upper-cased string, a boolean or a focus flag into the state, and code 6 builds a hidden
 * WebView. Codes not listed, including any above 28, fall to the last branch and must receive a
 * String. Argument casts throw ClassCastException when a caller passes the wrong kind for its
 * code.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

import app.ui.image.FocusGainedEvent
import app.ui.image.FocusLostEvent
import app.valtanex.ViewTouchListener

import java.util.Locale

class SizeChangeHandler(private val state: MutableState<*>, private val type: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (type) {
            // Codes 6, 10 and 22 are left out of this list because they take other argument kinds.
            0, 1, 2, 3, 4, 5, 7, 8, 9, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 23 -> {
                storeSize(p1 as IntSize, state)
                return Unit
            }
            6 -> {
                val context = p1 as Context
                val v = WebView(context)
                // The view starts hidden and the state is set to true at once. The same state
                // object is then handed to ActivityWebClient.
                v.visibility = View.GONE
                (state as MutableState<Boolean?>).value = true
                val settings = v.settings
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.loadsImagesAutomatically = true
                settings.loadWithOverviewMode = true
                settings.defaultTextEncodingName = "UTF-8"
                // With wide viewport off, pages are laid out at the view's own width, and text
                // autosizing enlarges paragraph text.
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                settings.useWideViewPort = false
                v.webChromeClient = WebChromeClient()
                v.isHorizontalScrollBarEnabled = false
                v.isVerticalScrollBarEnabled = false
                // No scrollbars, no scroll container and zero padding let the page fill the view
                // edge to edge.
                v.isScrollContainer = false
                v.setPadding(0, 0, 0, 0)
                v.clipToPadding = false
                v.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                v.setOnTouchListener(ViewTouchListener(context, 0x6))
                v.setWebViewClient(ActivityWebClient(state as MutableState<Boolean>, 0x2))
                return v
            }
            10 -> {
                (state as MutableState<String?>).value = p1 as String
                return Unit
            }
            22 -> {
                val s = p1 as String
                (state as MutableState<String?>).value = s.uppercase(Locale.ROOT)
                return Unit
            }
            24 -> {
                val b = p1 as Boolean
                (state as MutableState<Boolean?>).value = b
                return Unit
            }
            25, 27 -> {
                // The event is only type-checked; nothing in it is read. Codes 25 and 27 both set
                // the flag to true.
                p1 as FocusGainedEvent
                (state as MutableState<Boolean?>).value = true
                return Unit
            }
            26, 28 -> {
                // Codes 26 and 28 set the flag back to false on focus loss.
                p1 as FocusLostEvent
                (state as MutableState<Boolean?>).value = false
                return Unit
            }
            else -> {
                (state as MutableState<String?>).value = p1 as String
                return Unit
            }
        }
    }
}
