/*
 * Shows one insurance quote's detail in Compose, built from the quote, call-to-action and
 * live-chat flag in the launch intent. Hiring hands the launch intent back as RESULT_OK and logs
 * an analytics event. The chat button posts a QuoteChatHolder on the EventBus and keeps it in
 * chatId. The two subscribers react only to replies whose request equals that holder: success
 * opens the chat-requested screen, failure shows an error dialog. Footer links go by type to the
 * PDF viewer or the browser.
 */
package br.com.dormerix.zonaazul.activity.insurer

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.dormerix.zonaazul.model.form.FormCallToAction
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import org.greenrobot.eventbus.Subscribe
import app.events.FeedFailure
import app.events.InsuranceChatRequestedEvent
import app.events.QuoteChatHolder
import app.theme.AppTheme
import app.insurer.ui.BaseComposeActivity
import app.insurer.ui.QuoteResultDetail
import android.net.Uri
import app.insurer.ui.DocumentLinkType
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.model.form.InsurerQuoteChatBody
import br.com.dormerix.zonaazul.utils.AppUtils
import org.greenrobot.eventbus.EventBus

class InsurerQuoteResultDetailActivity : BaseComposeActivity(0) {
   /**
    * Holds the latest chat request, compared with == against each reply's request; it stays null
    * until the chat button is used.
    */
   var chatId: QuoteChatHolder? = null
   var quote: InsuranceQuote? = null
   var quoteResult: FormCallToAction? = null
   var enabledLiveChat: Boolean = false

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // API 33 added the typed getParcelableExtra, and older versions use the deprecated form. A
      // missing extra leaves quote null, and it is passed to QuoteResultDetail as is.
      quote = if (Build.VERSION.SDK_INT >= 33) {
         intent?.getParcelableExtra("quote", InsuranceQuote::class.java)
      } else {
         @Suppress("DEPRECATION")
         intent?.getParcelableExtra<InsuranceQuote>("quote")
      }

      quoteResult = if (Build.VERSION.SDK_INT >= 33) {
         intent?.getParcelableExtra("callToAction", FormCallToAction::class.java)
      } else {
         @Suppress("DEPRECATION")
         intent?.getParcelableExtra<FormCallToAction>("callToAction")
      }

      // Falls back to false both when the extra is absent and when there is no intent, which hides
      // the chat button.
      enabledLiveChat = intent?.getBooleanExtra("enabledLiveChat", false) ?: false

      val screenName = AnalyticsTracker.buildScreenName("quotation_results/item-detail/", R.string.screen_insurance, this)
      @Suppress("UNCHECKED_CAST")
      AnalyticsTracker.getInstance(this).trackScreen(this, screenName, analyticsProperties as HashMap<String, Any>)
      setContent {
         Scaffold(
            topBar = {
               Column {
                  ToolBar(
                     stringResource(R.string.insurer_quotation_navigation_title),
                     onBackClick = { navigateBack() },
                     action = "HELP",
                     onActionClick = { openHelp() }
                  )
               }
            },
            backgroundColor = AppTheme.colors.primary
         ) { paddingValues ->
            QuoteResultDetail(
               Modifier.padding(paddingValues),
               quote,
               callToAction = quoteResult,
               onClickContract = { openCallToAction() },
               showChatButton = enabledLiveChat,
               onChat = { requestLiveChat() },
               onClickFooter = { title, description -> showInfo(title, description) }
            )
            // The unchecked cast relies on the inherited loadingState holding a
            // MutableState<Boolean>.
            @Suppress("UNCHECKED_CAST")
            LoadingViewCompose(loadingState as MutableState<Boolean>)
         }
      }
   }

   /**
    * Hiring the quote returns RESULT_OK with the launch intent to the quote screen, then logs
    * quotation_start_hire with the company, plate, the title stripped of HTML tags and the journey.
    */
   fun openCallToAction() {
      // finish() only schedules the close, so the analytics lines after it still run.
      setResult(RESULT_OK, intent)
      finish()
      transitionFromLeft()
      val bundle = Bundle()
      bundle.putString("insurance_company", quote?.insuranceCompany?.name)
      bundle.putString("registration_plate", vehicle?.registrationPlate)
      bundle.putString("insurance_value", quote?.title?.replace(Regex("<[^>]+>"), ""))
      bundle.putString("journey_version", journeyVersion ?: "")
      AnalyticsTracker.getInstance(this).logEvent(bundle, "quotation_start_hire")
   }

   /**
    * Asks for a live chat for the vehicle; the reply is matched against the holder kept in chatId.
    */
   fun requestLiveChat() {
      onBeforeLogin()
      // A new holder is built on every tap, so the subscribers below act on replies matching only
      // the latest request.
      chatId = QuoteChatHolder(
         InsurerQuoteChatBody(vehicle?.registrationPlate),
         AppUtils.getConfigString("insurance_chat_experiment_id")
      )
      EventBus.getDefault().post(chatId)
      val bundle = Bundle()
      bundle.putString("registration_plate", vehicle?.registrationPlate)
      bundle.putString("journey_version", journeyVersion ?: "")
      AnalyticsTracker.getInstance(this).logEvent(bundle, "open_whatsapp_chat")
   }

   fun openHelp() {
      openHelpCenter("INSURER", "INSURANCE")
   }

   /**
    * An info link of the detail: a PDF opens in the PDF viewer, an external link in the browser;
    * other types are ignored.
    */
   fun showInfo(type: String?, url: String?) {
      // The type is compared with the enum's string values, so a null or unknown type matches
      // neither branch and nothing opens.
      if (type == DocumentLinkType.PDF.value) {
         val intent = Intent(this, PDFRendererActivity::class.java)
         intent.putExtra("imageUrl", url)
         startActivity(intent)
         transitionFromRight()
      } else if (type == DocumentLinkType.EXTERNAL_LINK.value) {
         startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
      }
   }

   @Subscribe
   fun onEvent(event: InsuranceChatRequestedEvent) {
      // Replies to other requests are ignored. On a match, loading is hidden before moving on.
      if (event.request == chatId) {
         hideLoading()
         val intent = Intent(this, InsurerQuoteChatRequestedActivity::class.java)
         intent.putExtra("chatRequested", event.insuranceChatRequested)
         startActivity(intent)
         // Runs after startActivity, so the chat-requested screen is already launched when this
         // one navigates back.
         navigateBack()
      }
   }

   @Subscribe
   fun onEvent(event: FeedFailure) {
      if (event.request == chatId) {
         hideLoading()
         DialogUtils.showError(this, event, 1, tag)
      }
   }
}
