/*
 * Click handler for two kinds of button; the constructor used decides which kind, stored in kind.
 * For a failed request (kind 0), it gathers the failure's timestamp, status code, response body,
 * endpoint path and curl command. It then either opens the support chat composer or, when a link
 * URL is present, opens WebViewActivity with that data plus user data. For the monthly parking
 * dashboard (kind 2), it opens credential details from the Toast payload. target, payload and
 * message hold different things per kind and are cast back in onClick.
 */
package br.com.dormerix.zonaazul.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;
import br.com.dormerix.zonaazul.model.parking.monthly.Toast;


import api.ApiClient;
import app.intercom.AnalyticsLogger;
import failure.BaseFailure;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

public final class ClickActionListener implements View.OnClickListener{

  /**
   * 0 for a request failure, 2 for a monthly parking credential. onClick treats any value other
   * than 0 like 2.
   */
  public final int kind;
  public final Object target;
  public final Object payload;
  public final String message;

  public ClickActionListener(
      final BaseFailure failureObject,
      final String message,
      final String url) {

    // message is the alert text, also used as the fallback response body; url is the link for the
    // WebView and may be null.
    this.kind = 0;
    this.target = failureObject;
    this.message = message;
    this.payload = url;
  }

  // kind 1 (an ImageView overlay, WebView and URL) was an Intercom SDK video block's click; the SDK has its own

  public ClickActionListener(
          final String credentialId,
          final ParkingMonthlyDashboardActivity activity,
          final Toast toast) {

    // Here message holds the credential id; only a non-empty id lets the click open the details.
    this.kind = 2;
    this.message = credentialId;
    this.target = activity;
    this.payload = toast;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {

        BaseFailure failureObject = (BaseFailure) target;
        String url = (String) payload;
        String message = this.message;

        HashMap data = new HashMap<>();
        data.put("timestamp", failureObject.timestamp);

        // Response details are added only when the failure carries a retrofit response; otherwise
        // data holds just the timestamp.
        retrofit2.Response result = failureObject.response;
        if (result != null) {
          Response response = result.raw();
          data.put("status_code", String.valueOf(response.code()));

          String fullCurl = null;
          String responseBody = "";
          Request request = null;

          try {
            // Uses the success body when there is one, otherwise the error body. An exception
            // leaves responseBody empty and fullCurl null, and request too if it happens before
            // the request is read.
            okhttp3.ResponseBody body = result.body() != null
                ? (okhttp3.ResponseBody) result.body() : result.errorBody();
            if (body != null) {
              responseBody = body.string();
            }
            request = response.request();

            fullCurl = ApiClient.buildCurlCommand(request);
          } catch (Exception e) {
            e.printStackTrace();
          }

          // With no body text, a JSON object carrying the alert message is built instead.
          // Backslashes are escaped before quotes so the added escapes are not doubled. A null
          // message becomes the text null through String.valueOf.
          if (responseBody.isEmpty()) {
            responseBody = "{\"message\":\""
                + String.valueOf(message).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
          }
          data.put("response_body", responseBody);

          String URL = "";
          if (request != null) {
            URL = request.url().toString();
          }

          if (URL != null) {
            Matcher matcher = Pattern.compile("/v\\d{1,2}").matcher(URL);

            if (matcher.find()) {
              URL = URL.substring(matcher.end());
            }
          }

          data.put("endpoint", URL);
          // May be null when building the curl command failed.
          data.put("requestCURL", fullCurl);
        }

        Context context = view.getContext();
        // Chat takes precedence over the link: the gathered data is dropped and no WebView opens.
        if (failureObject.supportChat) {
          AnalyticsLogger.displayMessageComposer2();
          return;
        }

        if (url == null || url.isEmpty()) {
          return;
        }

        // The map goes through AppUtils.fillUserData before it is sent as the data extra.
        AppUtils.fillUserData(context, data);

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("url", url);
        context.startActivity(intent);
        break;
      }
      default:
        ParkingMonthlyDashboardActivity activity = (ParkingMonthlyDashboardActivity) target;
        Toast toast = (Toast) payload;
        // Only a non-empty stored id opens the details, but the id passed on comes from the Toast,
        // not from message. A null message throws here.
        if (message.length() > 0) {
          activity.openCredentialDetails(toast.getCredentialId());
        }

      break;
    }
  }
}
