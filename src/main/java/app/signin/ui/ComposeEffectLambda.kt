/*
 * Runs one of several suspend bodies, chosen by caseIndex, over untyped captured values cast back
 * to their expected types inside each branch. They cover Google credential sign-in, collecting a
 * progress flow that drives a navigation transition, building and running an image task, watching
 * a bottom sheet's state, and cycling loading bullets on a timer. Each case reads the constructor
 * slots in its own layout, so a caller must fill value, first to fourth, in the order its case
 * expects.
 */
package app.signin.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import br.com.dormerix.zonaazul.view.animation.model.LoadingBullet
import app.collectors.ComposeGUrlLambda
import app.credentials.CustomCredential
import app.credentials.GetCredentialRequest
import app.credentials.GetCredentialResponse
import app.credentials.exceptions.GetCredentialException
import app.credentials.model.Credential
import app.flow.ProgressFlowCollector
import app.google.GoogleIdTokenParsingException
import app.google.ParsedGoogleAccount
import app.image.ImageOptions
import app.image.ImageRequest
import app.imaging.ImageTask
import app.lambdas.ComposeGTitleLambda
import app.login.GoogleSignInHelper
import app.navigation.TransitionNavigator
import app.navigation.entries.BottomSheetInformationScope
import app.scope.TaskScope
import app.tasks.GoogleIdTokenParser
import app.transform.ImageTransform
import app.ui2.UserLoginCallback
import app.vector.paths.ListUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

// Holds several coroutine bodies; caseIndex selects the one that runs.
class ComposeEffectLambda(private val value: Any?, private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val caseIndex: Int) {
  /**
   * Fills the slots for case 1: value stays null, navigator goes to first, tips to second,
   * progress to third, loading to fourth.
   */
  constructor(navigator: TransitionNavigator, tips: State<*>, progress: MutableFloatState, loading: MutableState<*>) : this(null, navigator, tips, progress, loading, 1)

  /**
   * Only case 1 reads input, as the flow to collect; only case 2 returns a result other than Unit.
   */
  suspend fun run(input: Any?): Any? {
    when (this.caseIndex) {
      0 -> {
        // In this case fourth receives every error text and third receives the account map,
        // despite the local name.
        val onLoginSuccess: UserLoginCallback = this.fourth as UserLoginCallback
        val sheetContext: Context = this.first as Context
        val bottomSheet: GetCredentialRequest = this.second as GetCredentialRequest
        try {
          val response: GetCredentialResponse = GoogleSignInHelper.getCredential(sheetContext, bottomSheet)
          val credential: Credential = response.credential
          if (credential is CustomCredential) {
            val type: String = credential.type as String
            if (type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
              try {
                val parsedGoogleAccount: ParsedGoogleAccount = GoogleIdTokenParser.parseCredential(credential.data as Bundle)
                val googleAccountCredentials: HashMap<String, String> = HashMap<String, String>()
                googleAccountCredentials["email"] = parsedGoogleAccount.email
                googleAccountCredentials["name"] = parsedGoogleAccount.displayName
                googleAccountCredentials["token"] = parsedGoogleAccount.idToken
                // The map keys name, email and token come from the parsed account, with the
                // provider fixed to "Google".
                googleAccountCredentials["socialProvider"] = "Google"
                (this.third as UserLoginCallback).invoke(googleAccountCredentials)
              } catch (e: GoogleIdTokenParsingException) {
                val errorMessage: String = "${e.message}, cause=${e.cause}"
                onLoginSuccess.invoke(errorMessage)
              }
            } else {
              onLoginSuccess.invoke("Unrecognized credential type: $type")
            }
          } else {
            onLoginSuccess.invoke("Unrecognized credential result: ${credential.type as String}")
          }
        } catch (e: GetCredentialException) {
          val errorMessage: String = "GetCredentialException: message=${e.message}, type=${e.type}, cause=${e.cause}"
          // A cancellation by the user is dropped silently; every other credential failure is
          // reported as text.
          if (e.type != "android.credentials.GetCredentialException.TYPE_USER_CANCELED") {
            onLoginSuccess.invoke(errorMessage)
          }
        } catch (e: CancellationException) {
          // Rethrown before the generic Exception catch so that coroutine cancellation propagates
          // instead of being reported as an unexpected error.
          throw e
        } catch (e: Exception) {
          onLoginSuccess.invoke("Unexpected error: ${e.message}")
        }
      }
      1 -> {
        val progress: MutableFloatState = this.third as MutableFloatState
        val loading: MutableState<Boolean> = this.fourth as MutableState<Boolean>
        val navigator: TransitionNavigator = this.first as TransitionNavigator
        val tipStream: Flow<Any?> = input as Flow<Any?>
        val tips: State<List<BottomSheetInformationScope>> = this.second as State<List<BottomSheetInformationScope>>
        var tickStream: BottomSheetInformationScope? = null
        // With a single entry there is nothing to transition back to, so progress, preparation and
        // the pop are all skipped.
        if (tips.value.size > 1) {
          progress.floatValue = 0.0F
          // The last entry is kept so the same entry is popped after collection finishes.
          tickStream = ListUtils.last<BottomSheetInformationScope>(tips.value)
          navigator.prepareForTransition(tickStream!!)
          navigator.prepareForTransition(tips.value[tips.value.size - 2])
        }
        try {
          // ProgressFlowCollector receives tips, loading and progress, so progress updates during
          // collection happen there, not here.
          tipStream.collect(ProgressFlowCollector(tips, loading, 1, progress))
          if (tips.value.size > 1) {
            loading.value = false
            navigator.popBackStack(tickStream!!, false)
          }
        } catch (e: CancellationException) {
          if (tips.value.size > 1) {
            loading.value = false
          }
        }
      }
      2 -> {
        val scope: TaskScope = this.value as TaskScope
        // The last argument is true only when a Bitmap was supplied in fourth.
        val task: ImageTask = ImageTask(scope, (this.first as ImageRequest).source, 0, scope, this.second as ImageTransform, this.third as ImageOptions, (this.fourth as Bitmap?) != null)
        return task.execute(scope)
      }
      3 -> {
        val scrollState: ModalBottomSheetState = this.value as ModalBottomSheetState
        val listState: FocusRequester = this.first as FocusRequester
        val tips: SoftwareKeyboardController = this.second as SoftwareKeyboardController
        // snapshotFlow emits whenever the state read by ComposeGTitleLambda changes, and collect
        // suspends until this coroutine is cancelled.
        val focusRequester: Flow<Boolean> = snapshotFlow(ComposeGTitleLambda(scrollState, 26))
        focusRequester.collect(ComposeGUrlLambda(listState, tips, this.third as MutableState<*>, this.fourth as MutableState<*>, 0))
      }
      else -> {
        val texts: List<LoadingBullet>? = this.first as List<LoadingBullet>?
        val currentIndex: MutableIntState = this.third as MutableIntState
        // A null interval falls back to 1 second, giving 1000 ms; 0.5 gives 500 ms.
        val seconds: Number? = this.value as Float?
        // The interval is scaled to milliseconds before being converted to a long.
        var animationDuration: Long = ((seconds ?: 1).toFloat() * 1000).toLong()
        // The loop has no exit; it stops only when delay throws on cancellation.
        while (true) {
          delay(animationDuration)
          if (texts != null && texts.isNotEmpty()) {
            // Advances while not yet on the last bullet, or always when second is true; with 3
            // bullets and index 2, the modulo wraps to 0 only in that looping case, otherwise the
            // index stays at 2.
            if (currentIndex.intValue < texts.size - 1 || this.second as Boolean? == true) {
              currentIndex.intValue = (currentIndex.intValue + 1) % texts.size
              (this.fourth as MutableState<LoadingBullet>).value = texts[currentIndex.intValue]
            }
          }
          // Recomputes the same interval from seconds on each pass.
          animationDuration = ((seconds ?: 1).toFloat() * 1000).toLong()
        }
      }
    }
    // Reached by cases 0, 1 and 3 when their work ends normally or an error was handled.
    return Unit
  }
}
