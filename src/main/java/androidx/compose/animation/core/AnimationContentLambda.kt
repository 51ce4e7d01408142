/*
 * One Function1 class carries two unrelated bodies, and the constructor used fixes which one runs:
 * the constructor taking a FocusRequester sets case 1, and the one taking a Ref.ObjectRef sets
 * case 0. Both constructors write into the same generic capture fields, so what captureOne through
 * captureFive hold depends on the case. invoke casts them back to the types that constructor
 * received. In case 0 the argument must be a Long and goes with every capture to
 * SuspendAnimationKt.g; in case 1 it must be a LazyListScope that receives four items.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import app.account.view.FocusLambda
import tag.TagLambda
import tag.TagLambdas
import kotlin.jvm.internal.Ref

// Case 0 advances a suspended animation frame; case 1 fills a LazyColumn.
class AnimationContentLambda : Function1<Any?, Any?> {
    /**
     * Set only by the constructors; invoke treats 0 as the animation branch and any other value as
     * the list branch.
     */
    val caseIndex: Int
    val floatValue: Float
    val callback: Function1<Any?, Unit>
    /**
     * Like the other capture fields, this slot has a different type per case: an ObjectRef in case
     * 0 and a FocusRequester in case 1.
     */
    val captureOne: Any?
    val captureTwo: Any?
    val captureThree: Any?
    val captureFour: Any?
    val captureFive: State<*>

    constructor (
        floatValue: Float,
        captureOne: FocusRequester,
        callback: Function1<Any?, Unit>,
        captureTwo: MutableState<*>,
        captureThree: MutableState<*>,
        captureFour: PaddingValues,
        captureFive: MutableState<*>
    ) : super() {
        // Case 1 depends on these exact types, because the list branch casts the fields back to
        // them.
        this.caseIndex = 1
        this.floatValue = floatValue
        this.captureOne = captureOne
        this.callback = callback
        this.captureTwo = captureTwo
        this.captureThree = captureThree
        this.captureFour = captureFour
        this.captureFive = captureFive
    }

    constructor (
        captureOne: Ref.ObjectRef<Any>,
        captureTwo: Any?,
        captureThree: Animation<*, *>,
        captureFour: AnimationVector,
        captureFive: AnimationState<*, *>,
        floatValue: Float,
        callback: Function1<in Any?, Unit>
    ) : super() {
        // Case 0 must only be paired with this layout of captures, since invoke casts each field
        // to the type stored here.
        this.caseIndex = 0
        this.captureOne = captureOne
        this.captureTwo = captureTwo
        this.captureThree = captureThree
        this.captureFour = captureFour
        this.captureFive = captureFive
        this.floatValue = floatValue
        this.callback = callback
    }

    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            // The casts hold because only the second constructor selects case 0. The result of
            // SuspendAnimationKt.g becomes the return value.
            0 -> SuspendAnimationKt.g(captureOne as Ref.ObjectRef<Any>, captureTwo, captureThree as Animation<Any, AnimationVector>, captureFour as AnimationVector, captureFive as AnimationState<Any, AnimationVector>, floatValue, callback, value as Long)
            else -> {
                // If the argument is not a LazyListScope, this cast throws.
                val scope = value as LazyListScope
                // Items are added in this order: fixed confirm-email content, the focus content,
                // fixed info content, then the tag content.
                scope.item(
                    key = null,
                    contentType = null,
                    content = TagLambdas.confirmEmailLambda
                )
                // FocusLambda gets captureThree as the Boolean state and captureTwo as the String?
                // state, in that order, with the literal 2 passed through.
                scope.item(
                    key = null,
                    contentType = null,
                    content = composableLambdaInstance(
                        2037228737,
                        true,
                        FocusLambda(floatValue, 2, captureThree as MutableState<Boolean>, captureOne as FocusRequester, callback, captureTwo as MutableState<String?>)
                    )
                )
                scope.item(
                    key = null,
                    contentType = null,
                    content = TagLambdas.infoLambda
                )
                // captureFive is declared as State but cast to MutableState<Int>; the first
                // constructor stores a MutableState there.
                scope.item(
                    key = null,
                    contentType = null,
                    content = composableLambdaInstance(
                        -1967393921,
                        true,
                        TagLambda(captureFour as PaddingValues, captureFive as MutableState<Int>, 3)
                    )
                )
                // The list branch returns Unit, unlike case 0.
                Unit
            }
        }
    }
}
