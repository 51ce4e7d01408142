package app.dashboard.compose

import androidx.compose.foundation.lazy.LazyListState
import bj.pe
import cj.e7_2
import kotlin.text.Charsets

suspend fun ScrollOrFetchLambda(
  lazyListState: LazyListState,
  currentPage: Int
) {
  // Uses currentPage directly as the list item index.
  lazyListState.animateScrollToItem(currentPage)
}

// Rejects responses with status 300 and above when the call's ks.o_2.a attribute is set;
// the saved call is marked with ks.g_2.a so that it is checked only once.
suspend fun ScrollOrFetchLambda(response: qs.b_2) {
  val expectSuccess = response.b().c().attributes.b(ks.o_2.a) as Boolean
  if (!expectSuccess) return
  val statusCode = response.f().a
  val call = response.b()
  if (statusCode < 300) return
  // This key is set on the saved call below, so a call that was already checked returns here
  // without throwing again.
  if (call.c().attributes.c().containsKey(ks.g_2.a)) return
  val savedCall: fs.b_2 = pe.a(call)

  savedCall.c().attributes.e(ks.g_2.a, Unit)

  val body: qs.b_2 = savedCall.d()
  val bodyString: String = try {
    // Undecodable bodies still produce an exception, with a placeholder text in place of the body.
    e7_2.a(body, Charsets.b) as String
  } catch (e: ft.b_2) {
    "<body failed decoding>"
  }
  when (statusCode) {
    in 300..<400 -> throw ks.e_2(
      body,
      bodyString,
      1
    )
    in 400..<500 -> throw ks.e_2(
      body,
      bodyString,
      0
    )
    in 500..<600 -> throw ks.e_2(
      body,
      bodyString,
      2
    )
  }
  // Statuses of 600 and above fall through to this separate exception type.
  throw fs.i_2(body, bodyString)
}
