/*
 * Supplies one value per call, chosen by the kind given at construction, so one class can serve as
 * many different no-argument suppliers. Most branches build a new object on every call, so a
 * caller that needs one shared instance must keep the first result. Kinds 12 to 28 return whatever
 * the named static calls return, and any other kind falls through to building an initializer
 * factory.
 */
package app.vehicle.selection

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.f1_2
import app.counter.BookingUserClickAction
import app.counter.ScreenViewModel
import app.help.InitializerFactory
import io.intercom.android.sdk.AppIdentityInjector
import io.intercom.android.sdk.m5.conversation.usecase.FallbackPollingUseCase
import io.intercom.android.sdk.m5.conversation.usecase.PushNotificationsBannerUseCase
import io.intercom.android.sdk.m5.conversation.usecase.SendMediaUseCase
import io.intercom.android.sdk.m5.conversation.usecase.TrackLastReceivedPartsUseCase
import io.intercom.android.sdk.post.PostActivityV2
import io.intercom.android.sdk.survey.ui.components.ErrorComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt
import io.intercom.android.sdk.ui.theme.IntercomColorsKt
import io.intercom.android.sdk.ui.theme.IntercomThemeKt
import io.intercom.android.sdk.ui.theme.IntercomTypographyKt
import kotlin.random.Random
import okhttp3.OkHttpClient
import state.EmptyState
import state.StateCell

/** Shared supplier; [kind] selects which value is produced. */
class InitialStateFactory(val kind: Int) : Function0<Any?> {

    /**
     * The return type is Any?, so callers must cast the result to the type their kind produces.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            // Kinds 3, 4 and 6 each give a new state holder that starts at false, and no holder is
            // shared between calls.
            3 -> mutableStateOf(false)
            4 -> mutableStateOf(false)
            5 -> StateCell(EmptyState, 0)
            6 -> mutableStateOf(false)
            7 -> OkHttpClient()
            // The result lies in 65536 to Int.MAX_VALUE: nextInt(2147418112) yields 0 to
            // 2147418111, and adding 65536 reaches at most exactly 2147483647, so the sum never
            // overflows.
            8 -> Random.Default.nextInt(2147418112) + 65536
            9 -> Unit
            10 -> Unit
            // Kind 11 is the only branch that returns a literal null.
            11 -> null
            12 -> AppIdentityInjector.k()
            13 -> FallbackPollingUseCase.a()
            14 -> PushNotificationsBannerUseCase.a()
            15 -> SendMediaUseCase.a()
            16 -> TrackLastReceivedPartsUseCase.a()
            17 -> PostActivityV2.q()
            18 -> ErrorComponentKt.d()
            19 -> SurveyComponentKt.d()
            20 -> SurveyComponentKt.a()
            21 -> SurveyComponentKt.m()
            22 -> SurveyCtaButtonComponentKt.b()
            23 -> SurveyTopBarComponentKt.e()
            24 -> SurveyTopBarComponentKt.d()
            25 -> IntercomColorsKt.a()
            26 -> IntercomThemeKt.a()
            27 -> IntercomTypographyKt.a()
            28 -> f1_2()
            else -> {
                // Reached for any kind outside 0 to 28, negative kinds included: it registers
                // BookingUserClickAction(0) as the initializer for ScreenViewModel and returns
                // what build produces.
                val factoryBuilder = InitializerFactory(0)
                val initializer = BookingUserClickAction(0)
                factoryBuilder.addInitializer(ScreenViewModel::class, initializer)
                factoryBuilder.build()
            }
        }
    }
}
