/*
 * Drives product purchase and card payment for the screens that extend it, from choosing a payment
 * method to a completed order. startProductBuy opens either the payment-method picker or the buy
 * dialog, and onActivityResult turns each screen's result into an OrderPaymentRequest through
 * trackSlideToPay, or starts the next screen. When Google Pay is chosen, the order is first stored
 * on the activity's own intent, the Google Pay sheet is opened, and handleGooglePayResult rebuilds
 * a tokenized request and enters startProductBuy again. 3DS fingerprint and challenge steps run
 * over EventBus: requests stored in fields are posted, and replies are matched to them by
 * reference. Empty hooks such as onOrderCompleted and onPaymentEventFailed let subclasses react,
 * while paymentEnabled and paymentInProgress carry the flow state shared between these steps.
 */
package app.ui2;

import android.app.Activity;
import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity;
import br.com.dormerix.zonaazul.activity.ValidatePaymentActivity;
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog;
import br.com.dormerix.zonaazul.googlepay.GooglePayUtils;
import br.com.dormerix.zonaazul.googlepay.model.GooglePay;
import br.com.dormerix.zonaazul.googlepay.model.GooglePayAssuranceDetails;
import br.com.dormerix.zonaazul.googlepay.model.GooglePayData;
import br.com.dormerix.zonaazul.googlepay.model.GooglePayInfo;
import br.com.dormerix.zonaazul.googlepay.model.GooglePaymentMethodData;
import br.com.dormerix.zonaazul.model.ActivationParams;
import br.com.dormerix.zonaazul.model.Extend;
import br.com.dormerix.zonaazul.model.Message;
import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.MonthlyPayment;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.PaymentChallenge;
import br.com.dormerix.zonaazul.model.PaymentChallengeData;
import br.com.dormerix.zonaazul.model.PaymentFingerprint;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentProfile;
import br.com.dormerix.zonaazul.model.Processor;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.Redeem;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.FingerprintUtils;
import br.com.jalravo.bhz.R;

import com.adyen.threeds2.Transaction;
import com.adyen.threeds2.parameters.ChallengeParameters;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;

import app.analytics.AnalyticsTracker;
import app.events.Payment3dsCancelledEvent;
import app.events.Payment3dsCancelFailure;
import app.events.FingerprintRequest;
import app.events.IdTextHolder;
import app.events.FingerprintSubmittedEvent;
import app.events.OrderUpdateEvent;
import app.events.PaymentChallengeEvent;
import app.events.PaymentChallengeFailure;
import app.events.FingerprintEvent;
import app.events.PaymentFingerprintRequest;
import app.events.ReportFailure;
import app.events.FingerprintSubmitFailure;
import app.events.PaymentChallengeResultFailure;
import app.events.TimedStringHolder;
import app.events.TransactionInfo;
import app.sheet.ThreeDsChallengeView;
import api.ApiClient;
import crash.CrashReporter;
import app.analytics2.DialogFactory;
import failure.BaseFailure;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class BasePaymentActivity extends BaseActivity {

	/**
	 * Posted by startOrderFingerprint; the FingerprintEvent and ReportFailure handlers act only
	 * when the event's request is this very object (==), so replies to an older request are
	 * ignored once a new one replaces it.
	 */
	public FingerprintRequest fingerprintRequest;
	/**
	 * FingerprintSubmittedEvent and FingerprintSubmitFailure are matched against this object by
	 * reference; its id and fingerprintKey become the order id and category of a challenge started
	 * from a 426 response.
	 */
	public PaymentFingerprintRequest challengeRequestData;
	/**
	 * Posted by startPaymentEvent when a 3DS transaction exists; PaymentChallengeEvent and
	 * PaymentChallengeFailure are matched to it by reference, and its id and text supply the order
	 * id and category.
	 */
	public IdTextHolder challengeRequest;
	public TransactionInfo transactionInfo;
	/**
	 * Posted as a sticky event by startChallengeFlow, so a subscriber that registers after the
	 * post still receives it.
	 */
	public TimedStringHolder orderPaymentEvent;
	/**
	 * The 3DS2 SDK transaction: doChallenge does nothing while it is null, startPaymentEvent takes
	 * the sticky-event route instead, and the order-update, failure and cancel handlers close it.
	 */
	public Transaction transaction;
	/**
	 * Extras of the last buy-dialog intent built by startProductBuy; Intent.getExtras hands back a
	 * new Bundle, so later changes to the intent do not reach it.
	 */
	public Bundle extras;
	/**
	 * Created in onCreate only when the HAS_GOOGLE_SERVICES_UP_DATE preference is true; both
	 * Google Pay branches of onActivityResult call loadPaymentData on it.
	 */
	public com.google.android.gms.wallet.PaymentsClient paymentsClient;
	public PaymentMethod paymentMethod;
	/**
	 * Cleared at the start of every 235 result, then refilled from its data; forwarded to the buy
	 * dialog and into each card or Google Pay OrderPaymentRequest.
	 */
	public MonthlyPayment selectedMonthlyPayment;
	/**
	 * cardNetwork, cardDetails and token are written by handleGooglePayResult from a card response
	 * and stay in the fields until the next card response overwrites them.
	 */
	public String cardNetwork;
	public String cardDetails;
	public String token;
	public OrderPaymentRequest orderRequest;
	/**
	 * productBuyRequest and requestCode carry the request across ValidatePaymentActivity (result
	 * 70, then request 421) so startProductBuy can be run again with the same request code, 235
	 * when none is given.
	 */
	public ProductBuyRequest productBuyRequest;
	public int requestCode;
	public ArrayList<PaymentProfile> paymentProfiles;
	public MicroInsurance microInsurance;
	public OrderPaymentRequest walletRequest;
	// The payment choice of the last slide-to-pay, read back by the activation screens when their request completes.
	public OrderPaymentRequest paymentRequest;
	public PaymentFingerprintBody fingerprintBody;
	public boolean ready;
	/**
	 * Built in onCreate with an ItemClickListener(this, 1) as its event listener.
	 */
	public ThreeDsChallengeView challengeView;
	/**
	 * Reset to TRUE by the cancel, failure and retry branches so the user can pay again; nothing
	 * in this class sets it to FALSE.
	 */
	public Boolean paymentEnabled = Boolean.TRUE;
	public Boolean paymentInProgress;
	/**
	 * The chained assignment starts both paymentInProgress and walletNeedFingerprint at FALSE;
	 * handleGooglePayResult recomputes walletNeedFingerprint for each card result.
	 */
	public Boolean walletNeedFingerprint = paymentInProgress = Boolean.FALSE;
	/** Set when a payment step ends (error, cancel, retry) so the payment UI can be shown again. */
	public boolean showProgress;
	/** True while a 3DS fingerprint/challenge result is still awaited. */
	public boolean fingerprintPending;

	/**
	 * A null value gives an empty string; otherwise the text is decoded with the DEFAULT flags and
	 * turned into a String with the platform charset, and malformed input gives back the
	 * exception's message instead of throwing.
	 */
	public static String decodeBase64(BasePaymentActivity activity, String value) {
		if (value == null) {
			return "";
		}

		try {
			byte[] bytes = Base64.decode(value, Base64.DEFAULT);
			return new String(bytes);
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	/**
	 * Runs the 3DS challenge on the current transaction, and the outcome goes to a
	 * ChallengeResultHandler that carries the order id and category; the last argument is the
	 * timeout passed to the SDK.
	 */
	public final void doChallenge(Bundle extras, ChallengeParameters challengeParameters) {
		// Bundle.getLong yields 0 when the key is missing, so callers put orderId before calling.
		Long orderId = extras.getLong("orderId");
		String category = extras.getString("category");

		if (this.transaction == null) return;

		// Null when the transaction has no authentication request parameters, which leaves the
		// requestor URL unchanged.
		String messageVersion = this.transaction.getAuthenticationRequestParameters() == null ? null :
			this.transaction.getAuthenticationRequestParameters().getMessageVersion();

		// With protocol version 2.1.0 the requestor app URL is left out.
		if (messageVersion != null && messageVersion.equals("2.1.0")) {
			challengeParameters.setThreeDSRequestorAppURL(null);
		}

		// Logged before the SDK call, so it counts attempts rather than completed challenges.
		AnalyticsTracker.getInstance(this).logEvent("submit_card_authentication");
		this.transaction.doChallenge(this, challengeParameters, new ChallengeResultHandler(this, orderId, category), 5);
	}

	/**
	 * Copies the ACS and 3DS-server identifiers and the signed content from the server's challenge
	 * data into SDK parameters, and sets the requestor app URL to the SDK's embedded default for
	 * this activity; doChallenge may clear that URL for protocol 2.1.0.
	 */
	public final ChallengeParameters createChallengeParameters(PaymentChallenge challengeData) {
		String acsTransID = challengeData.getAcsTransID();
		String threeDSServerTransID = challengeData.getThreeDSServerTransID();
		String acsReferenceNumber = challengeData.getAcsReferenceNumber();
		String acsSignedContent = challengeData.getAcsSignedContent();

		ChallengeParameters challengeParameters = new ChallengeParameters();
		challengeParameters.set3DSServerTransactionID(threeDSServerTransID);
		challengeParameters.setAcsTransactionID(acsTransID);
		challengeParameters.setAcsRefNumber(acsReferenceNumber);
		challengeParameters.setAcsSignedContent(acsSignedContent);
		challengeParameters.setThreeDSRequestorAppURL(ChallengeParameters.getEmbeddedRequestorAppURL(this));
		return challengeParameters;
	}

	/**
	 * The request is stored before it is posted, so a reply delivered at once still finds it in
	 * fingerprintRequest for the reference match.
	 */
	public final void startOrderFingerprint(Long orderId, String category) {
		paymentInProgress = Boolean.TRUE;
		fingerprintRequest = new FingerprintRequest(orderId, category);
		org.greenrobot.eventbus.EventBus.getDefault().post(fingerprintRequest);
	}

	/**
	 * Opens the URL in the browser, flagged for external web validation.
	 */
	public final void openExternalValidation(String url) {
		// Chooses the separator by whether a query already exists: "pay" becomes
		// "pay?externalWebValidation=true" and "pay?a=1" becomes
		// "pay?a=1&externalWebValidation=true". A null url throws.
		if (url.contains("?")) {
			url += "&";
		} else {
			url += "?";
		}

		url += "externalWebValidation=true";
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// BROWSABLE restricts the intent to activities that can be opened from a browser link.
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		startActivity(intent);
	}

	/**
	 * Packs the arguments into a ProductBuyRequest and starts it with request code 235, whose
	 * branch in onActivityResult turns the buy dialog's result into a payment request.
	 */
	public final void buyProduct(Product product, PaymentMethod paymentMethod, Message message,
						   String paymentType, Float marketPlaceItemValue,
						   List<PaymentProfile> paymentProfiles,
						    MicroInsurance microInsurance,
							ActivationParams extraParams) {
		ProductBuyRequest productBuyRequest = new ProductBuyRequest();
		productBuyRequest.setMessage(message);
		productBuyRequest.setProduct(product);
		productBuyRequest.setPaymentMethod(paymentMethod);
		productBuyRequest.setPaymentType(paymentType);
		productBuyRequest.setPaymentProfiles(paymentProfiles);
		productBuyRequest.setMicroInsurance(microInsurance);
		productBuyRequest.setExtraParams(extraParams);

		// A null value leaves the request's own default, so startProductBuy does not take the
		// marketplace branch for it.
		if (marketPlaceItemValue != null) {
			productBuyRequest.setMarketPlaceValue(marketPlaceItemValue);
		}

		startProductBuy(productBuyRequest, 235);
	}

	/** Starts the buy flow of a request already filled in by the screen. */
	public final void buyProduct(ProductBuyRequest request, int requestCode) {
		startProductBuy(request, requestCode);
	}

	/**
	 * Starts the buy dialog for an extension without the picker step: showPayment FALSE keeps
	 * startProductBuy from opening SelectPaymentMethodActivity even with no payment method.
	 * Request code 341 has no branch of its own in onActivityResult, so apart from results 7 and 5
	 * it reaches super.onActivityResult.
	 */
	public final void buyExtend(Extend extend, MicroInsurance microInsurance) {
		ProductBuyRequest productBuyRequest = new ProductBuyRequest();
		productBuyRequest.setProduct(extend.getProduct());
		productBuyRequest.setExtend(extend);
		productBuyRequest.setShowPayment(Boolean.FALSE);
		productBuyRequest.setPaymentType("ACTIVATION");

		if (extend.getPaymentProfiles() != null) {
			productBuyRequest.setPaymentProfiles(extend.getPaymentProfiles());
		}

		productBuyRequest.setMicroInsurance(microInsurance);
		startProductBuy(productBuyRequest, 341);
	}

	/**
	 * A null request is ignored. Otherwise the user is sent either to the payment-method picker
	 * (request 303) or to ProductBuyDialog with the given request code, after any missing order
	 * and message are filled in.
	 */
	public final void startProductBuy(ProductBuyRequest request, int requestCode) {
		if (request != null) {
			ProductOrder productOrder = request.getProductOrder();
			Product product = request.getProduct();
			PaymentMethod paymentMethod = request.getPaymentMethod();
			Extend extend = request.getExtend();
			Message message = request.getMessage();
			MicroInsurance microInsurance = request.getMicroInsurance();
			String paymentType = request.getPaymentType();
			Float marketPlaceItemValue = request.getMarketPlaceValue();
			Integer marketPlaceItemQuantity = request.getMarketPlaceQuantity();
			// Only an explicit FALSE hides payment; null counts as shown.
			boolean shownPayment = request.getShowPayment() == null || request.getShowPayment();

			// Without a usable payment method the user picks one first.
			if (shownPayment && (paymentMethod == null || !isPaymentMethodAvailable(paymentMethod)) && request.getPaymentProfiles() == null) {
				// A non-null payment-profile list also skips the picker, even without a payment
				// method.
				Product product2 = request.getProduct();
				String paymentType2 = request.getPaymentType();
				Float marketPlaceItemValue2 = request.getMarketPlaceValue();
				Integer marketPlaceItemQuantity2 = request.getMarketPlaceQuantity();
				Intent intent = new Intent(this, SelectPaymentMethodActivity.class);
				intent.putExtra("product", product2);
				intent.putExtra("productBuyRequest", request);
				intent.putExtra("paymentType", paymentType2);
				intent.putExtra("MARKET_PLACE_ITEM_VALUE", marketPlaceItemValue2);
				intent.putExtra("MARKET_PLACE_QUANTITY", marketPlaceItemQuantity2);
				// The picker's result comes back to the 303 branch of onActivityResult, which
				// either re-enters buyProduct or opens Google Pay.
				startActivityForResult(intent, 303);
				transitionFromRight();
				return;
			}

			// An order is built only when the request carries none, by precedence: product, then
			// marketplace value, then micro-insurance product price. Example: no product, value
			// 12.5 and quantity 2 give buildProductOrder(null, 2, 12.5, null, type). With none of
			// these the dialog gets a null order.
			if (productOrder == null) {
				if (product != null) {
					// When the order is built from a product, only the BALANCE payment type is
					// passed on; any other type is passed as null.
					if (paymentType!=null && paymentType.equals("BALANCE")) {
						productOrder = buildProductOrder(product, null, null, null, paymentType);
					} else {
						productOrder = buildProductOrder(product, null, null, null, null);
					}
				} else if (marketPlaceItemValue != null) {
					productOrder = buildProductOrder(null, marketPlaceItemQuantity, marketPlaceItemValue, null, paymentType);
				} else if (microInsurance != null && microInsurance.getProduct() != null) {
					productOrder = buildProductOrder(null, null, microInsurance.getProduct().getPrice(), null, paymentType);
				}
			}

			// The dialog message falls back from the payment method, to the extension, to the
			// product's preferred payment method, taking the first one that has a message.
			if (message == null) {
				if (paymentMethod != null && paymentMethod.getMessage() != null) {
					message = paymentMethod.getMessage();
				} else if (extend != null && extend.getMessage() != null) {
					message = extend.getMessage();
				} else if (product != null && product.getPreferredPaymentMethod() != null && product.getPreferredPaymentMethod().getMessage() != null) {
					message = product.getPreferredPaymentMethod().getMessage();
				}
			}

			// Empty strings are sent when no message is found.
			String title = "";
			String msg = "";

			if (message != null) {
				title = message.getTitle();
				msg = message.getBody();
			}

			Intent intent = new Intent(this, ProductBuyDialog.class);
			intent.putExtra("title", title);
			intent.putExtra("message", msg);
			intent.putExtra("productOrder", productOrder);
			intent.putExtra("paymentMethod", paymentMethod);
			intent.putExtra("showPayment", request.getShowPayment());
			intent.putExtra("productBuyRequest", request);
			intent.putExtra("selectedMonthlyPayment", selectedMonthlyPayment);

			if (request.getPaymentProfiles() != null) {
				// A new ArrayList built from the request's profiles is what goes into the extra.
				intent.putExtra("paymentProfiles", new ArrayList(request.getPaymentProfiles()));
			}

			intent.putExtra("MARKET_PLACE_ITEM_VALUE", marketPlaceItemValue);
			intent.putExtra("MARKET_PLACE_QUANTITY", marketPlaceItemQuantity);
			intent.putExtra("paymentType", paymentType);
			intent.putExtra("microInsurance", microInsurance);

			extras = intent.getExtras();

			// The caller's request code decides which onActivityResult branch handles the dialog's
			// answer, for example 235 from buyProduct and 341 from buyExtend.
			startActivityForResult(intent, requestCode);
		}
	}

	public void handleFingerprintBundle(final Bundle extras, PaymentFingerprintBody body) {
	}

	/**
	 * Hook called from the 303 branch when the picker returns result code 3, with its endpoint
	 * extra.
	 */
	public void onEndpointReceived(String endpoint) {
	}

	public void onFingerprintBundleReady(Bundle extras, PaymentFingerprintBody body) {

	}

	/**
	 * Ends loading and logs the code; the 302 branch passes -1 when the result carries no status.
	 */
	public void onGooglePayFailed(int errorCode) {
		onRequestFinished();
		String description = String.format("Error code: %d", errorCode);
		Log.w("googlePayment failed", description);
	}

	/**
	 * Parses the Google Pay PaymentData JSON into the GooglePay model. Bank-account results only
	 * show a timed status message. Card results store token, card details and network, work out
	 * walletNeedFingerprint, and rebuild a tokenized PaymentMethod from the extras that
	 * onActivityResult put on this activity's intent before the sheet opened. The rebuilt request
	 * then goes back through startProductBuy with code 235.
	 */
	public void handleGooglePayResult(com.google.android.gms.wallet.PaymentData result) {
		// Loading is ended first, so a null or unparseable result still clears the loading state.
		onRequestFinished();

		if (result != null) {
			Gson gson = new Gson();
			GooglePay googlePay = null;

			// If parsing fails, googlePay stays null and the method goes on to the intent step
			// with the token fields as they already were.
			try {
                googlePay = gson.fromJson(result.toJson(), GooglePay.class);
            } catch (Exception e) {
				e.printStackTrace();
            }

			if (googlePay != null) {
				GooglePaymentMethodData methodData = googlePay.getPaymentMethodData();

				if (methodData != null) {
					String methodType = methodData.getType();
					GooglePayInfo info = methodData.getInfo();

					// A BANK_ACCOUNT result never builds an order here; the method returns after
					// the optional message.
					if (methodType != null && methodType.equals("BANK_ACCOUNT")) {
						GooglePayData processingData = methodData.getProcessingData();
						String paymentStatus = processingData != null ? processingData.getStatus() : null;

						// With no processing status, nothing is shown and the method still
						// returns.
						if (paymentStatus != null) {
							String type;
							String message = methodData.getDescription();

							// PENDING and FAILED replace the description with a localized text,
							// COMPLETED keeps the method's description, and any other status is
							// shown with type FEATURE; the message stays for 1000 ms.
							switch (paymentStatus) {
								case "PENDING":
									type = "WARNING";
									message = getString(R.string.gpay_pix_pending_message);
									break;
								case "FAILED":
									type = "ERROR";
									message = getString(R.string.gpay_pix_error_message);
									break;
								case "COMPLETED":
									type = "SUCCESS";
									break;
								default:
									type = "FEATURE";
							}
							DialogFactory
								.createOverlayView(this, null)
								.showTimedMessage(
									getString(R.string.global_confirmation),
									message, 1000L, type);
						}

						return;
					}

					token = methodData.getTokenizationData() != null ? methodData.getTokenizationData().getToken() : null;
					cardDetails = info != null ? info.getCardDetails() : null;
					cardNetwork = info != null ? info.getCardNetwork() : null;
					GooglePayAssuranceDetails assuranceDetails = info != null ? info.getAssuranceDetails() : null;
					boolean authenticated = assuranceDetails != null && Boolean.TRUE.equals(assuranceDetails.getCardHolderAuthenticated());
					boolean accountVerified = assuranceDetails != null && Boolean.TRUE.equals(assuranceDetails.getAccountVerified());

					// A fingerprint is needed unless the cardholder is authenticated and the
					// account verified; for example, authenticated true with verified false gives
					// true, and missing assurance details also give true.
					walletNeedFingerprint = !authenticated || !accountVerified;
				}
			}

			Intent intent = getIntent();

			// Nothing is rebuilt without a token, so a result with no tokenization data ends here
			// unless an earlier result left a token in the field.
			if (token != null && intent != null) {
				PaymentMethod paymentMethod = getIntent().getParcelableExtra("paymentMethod");
				ProductOrder productOrder = intent.getParcelableExtra("productOrder");
				paymentProfile = intent.getParcelableExtra("selectedPaymentProfile");
				paymentProfiles = intent.getParcelableArrayListExtra("paymentProfiles");
				microInsurance = intent.getParcelableExtra("microInsurance");

				if (paymentMethod != null) {
					paymentMethod.setLastDigits(cardDetails);
					paymentMethod.setToken(token);
					paymentMethod.setWalletNeedFingerprint(walletNeedFingerprint);

					// The network is lower-cased with underscores removed, so "ELO_DEBIT" becomes
					// "elodebit"; that key names the processor, forms its image URL (base_url +
					// "/payment-method/image/elodebit/" + density suffix) and looks up redeems.
					if (cardNetwork != null) {
						Processor processor = new Processor();
						String network = cardNetwork.toLowerCase().replaceAll("_", "");
						String endpoint = getString(R.string.base_url);
						String imageUrl = endpoint + "/payment-method/image/" + network + "/" + AppUtils.getDensitySuffix();
						processor.setImageUrl(imageUrl);
						processor.setName(network);
						paymentMethod.setProcessor(processor);
						paymentMethod.setType(GooglePayUtils.getCardType(cardNetwork));

						// Redeem lookup tries the per-processor map first; the per-card-type map
						// keyed by the GooglePayUtils card type is used only when there is no
						// processor entry. A processor entry without a message blocks the
						// card-type lookup but does not replace the redeem.
						Redeem redeem = paymentMethod.getRedeem();
						boolean redeemExists = false;

						if (redeem != null && redeem.getProcessors() != null) {
							String key = cardNetwork.toLowerCase().replaceAll("_", "");
							Redeem processorRedeem = redeem.getProcessors().get(key);
							redeemExists = processorRedeem != null;

							if (processorRedeem != null && processorRedeem.getMessage() != null) {
								paymentMethod.setRedeem(processorRedeem);
								paymentMethod.setMessage(processorRedeem.getMessage());
							}
						}

						if (!redeemExists && redeem != null && redeem.getCardTypes() != null) {
							Redeem cardTypeRedeem = redeem.getCardTypes().get(paymentMethod.getType());

							if (cardTypeRedeem != null && cardTypeRedeem.getMessage() != null) {
								paymentMethod.setRedeem(cardTypeRedeem);
								paymentMethod.setMessage(cardTypeRedeem.getMessage());
							}
						}
					}

					ProductBuyRequest request = new ProductBuyRequest();
					request.setProductOrder(productOrder);
					request.setPaymentMethod(paymentMethod);
					request.setPaymentProfiles(paymentProfiles);

					// The order type is passed through unchanged for the listed types; any other
					// type, or a null order, becomes "ORDER", for example "PARKING" stays
					// "PARKING" while "ACTIVATION" becomes "ORDER".
					String paymentType = productOrder != null ? productOrder.type : null;
					String apiConst = "ORDER";

					if (paymentType != null) {
						switch (paymentType) {
							case "CRLV":
								apiConst = "CRLV";
								break;
							case "IPVA":
								apiConst = "IPVA";
								break;
							case "LICENSING":
								apiConst = "LICENSING";
								break;
							case "FINES":
								apiConst = "FINES";
								break;
							case "PARKING":
								apiConst = "PARKING";
								break;
							case "TAG":
								apiConst = "TAG";
								break;
							case "TAG_MANUAL":
								apiConst = "TAG_MANUAL";
								break;
							case "TAG_REQUEST":
								apiConst = "TAG_REQUEST";
								break;
							case "INSURANCE":
								apiConst = "INSURANCE";
								break;
							case "REGULARIZATION":
								apiConst = "REGULARIZATION";
								break;
							case "MICRO_INSURANCE":
								apiConst = "MICRO_INSURANCE";
								break;
						}
					}

					request.setPaymentType(apiConst);
					// The request already holds the order and a token, so startProductBuy builds
					// no new order, and the dialog's RESULT_OK takes the 235 Google Pay branch
					// that has a token.
					startProductBuy(request, 235);
				}
			}
		}
	}

	/**
	 * Marks a payment in progress. Without a 3DS transaction it posts the sticky TimedStringHolder
	 * through startChallengeFlow, with loading shown and showChallenge TRUE. With a transaction it
	 * posts an IdTextHolder, which PaymentChallengeEvent or PaymentChallengeFailure answer.
	 */
	public final void startPaymentEvent(Long orderId, String category) {
		Boolean inProgress = Boolean.TRUE;
		paymentInProgress = inProgress;

		if (transaction == null) {
			startChallengeFlow(inProgress, orderId, category, inProgress);
			return;
		}

		challengeRequest = new IdTextHolder(orderId, category);
		org.greenrobot.eventbus.EventBus.getDefault().post(challengeRequest);
	}

	/**
	 * Entry point of the challenge for an order that came back AUTH_CHALLENGE; the same as
	 * startPaymentEvent.
	 */
	public final void startChallengeFlow(Long orderId, String category) {
		startPaymentEvent(orderId, category);
	}

	/**
	 * showLoading is unboxed, so a null value throws; a TRUE value shows loading through
	 * onBeforeLogin before the sticky post.
	 */
	public final void startChallengeFlow(Boolean showLoading, Long orderId, String category, Boolean showChallenge) {
		if (showLoading) {
			onBeforeLogin();
		}

		orderPaymentEvent = new TimedStringHolder(category, orderId, showChallenge);
		org.greenrobot.eventbus.EventBus.getDefault().postSticky(orderPaymentEvent);
	}

	/**
	 * Returns false when a 3DS fingerprint has to be collected first.
	 */
	public final boolean handleFingerprint(PaymentMethod paymentMethod, final OrderPaymentRequest request, final PaymentFingerprintBody body) {
		if (paymentMethod != null) {
			PaymentFingerprint walletFingerprint = null;
			String walletName = paymentMethod.getWallet();

			if (walletName != null && paymentMethod.getWallet().equals("GOOGLEPAY") && paymentMethod.isWalletNeedFingerprint() && paymentMethod.getWalletFingerprintData() != null) {
				Processor processor = paymentMethod.getProcessor();
				String processorName = processor != null ? processor.getName() : null;
				processorName = FingerprintUtils.getProcessorKey(processorName);

				// A null processor key leaves walletFingerprint null, so a Google Pay method that
				// needs a fingerprint but has no matching processor returns true without the
				// card-data fallback.
				if (processorName != null) {
					walletFingerprint = paymentMethod.getWalletFingerprintData().get(processorName);
				}
			} else if (paymentMethod.getFingerprintData() != null) {
				walletFingerprint = paymentMethod.getFingerprintData();
			}

			if (walletFingerprint != null && body == null) {
				Bundle extras = new Bundle();
				extras.putParcelable("orderPaymentRequest", request);
				// AsyncTask.execute runs the task on AsyncTask's serial background executor, off
				// the main thread.
				AsyncTask.execute(new ThreeDsFingerprintTask(this, walletFingerprint, extras));
				return false;
			}
		}

		return true;
	}

	public void onPaymentCancelled() {
	}

	/** The Google Pay sheet was dismissed: loading ends and no payment is in progress any more. */
	public void resetPaymentState() {
		// onRequestFinished runs before the flag is cleared; called from the 302 branch when the
		// sheet is cancelled.
		onRequestFinished();
		paymentInProgress = Boolean.FALSE;
	}

	/**
	 * Hook called with the failure event each time a payment step fails, after paymentEnabled has
	 * been set back to TRUE where the handler does so.
	 */
	public void onPaymentEventFailed(BaseFailure failure) {
	}

	/**
	 * Called from the FingerprintSubmittedEvent and OrderUpdateEvent handlers, only with a
	 * non-null order.
	 */
	public void onOrderCompleted(Order order) {
	}

	/**
	 * Called by both 3DS cancel handlers with the time value of the event's request.
	 */
	public void onOrderIdReceived(Long orderId) {
	}

	/**
	 * Called before finish() on results 7 and 5 and on APPROVED results from the buy dialog or the
	 * picker.
	 */
	public void onPaymentSucceeded() {
	}

	/**
	 * Stores the request and logs "slide_to_pay" with journey_name set to the order type; no event
	 * is logged when the request, its order or the type is null. The fingerprintBody argument is
	 * not read here.
	 */
	public void trackSlideToPay(OrderPaymentRequest request, PaymentFingerprintBody fingerprintBody) {
		paymentRequest = request;
		String flowName = request != null && request.getProductOrder() != null ? request.getProductOrder().type : null;

		if (flowName != null) {
			Bundle eventParameters = new Bundle();
			eventParameters.putString("journey_name", flowName);
			AnalyticsTracker.getInstance(this).logEvent(eventParameters, "slide_to_pay");
		}
	}

	///////////////////////////
	// LIFECYCLE
	///////////////////////////

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Google Pay client is created only when the preference is true and no client exists
		// yet.
		boolean hasGoogleServices = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("HAS_GOOGLE_SERVICES_UP_DATE", false);

		if (paymentsClient == null && hasGoogleServices) {
			paymentsClient = GooglePayUtils.createPaymentsClient(this);
		}

		challengeView = new ThreeDsChallengeView(this);
		challengeView.setEventListener(new ItemClickListener(this, 1));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes 7 and 5 are checked before any request code, so they finish the activity
		// from any screen. After that, requestCode selects the branch: 235 buy dialog, 301 re-buy,
		// 303 picker, 302 Google Pay, 232, 421 validation; anything else goes to super.
		long methodId = -1L;
		String redeemType = null;
		PaymentMethod paymentMethod = null;
		ProductOrder productOrder = null;
		boolean googlePay = false;
		String tfaRedeemCode = null;
		Redeem redeem = null;

		// Result 7 returns this activity's own intent as its result, while 5 forwards the child's
		// data.
		if (resultCode == 7) {
			onPaymentSucceeded();
			setResult(7, getIntent());
			finish();
		} else if (resultCode == 5) {
			onPaymentSucceeded();
			setResult(5, data);
			finish();
		} else if (requestCode == 235) {
			// Cleared before reading, so a null data intent does not reuse the previous monthly
			// choice.
			selectedMonthlyPayment = null;

			if (data != null) {
				this.paymentMethod = data.getParcelableExtra("paymentMethod");
				paymentMethod = this.paymentMethod;
				selectedMonthlyPayment = data.getParcelableExtra("selectedMonthlyPayment");
				tfaRedeemCode = data.getStringExtra("tfa");
				googlePay = data.getBooleanExtra("GOOGLEPAY", false);
				productOrder = data.getParcelableExtra("productOrder");
				methodId = data.getLongExtra("methodId", -1L);
				redeem = data.getParcelableExtra("redeem");
				paymentProfile = data.getParcelableExtra("selectedPaymentProfile");
				paymentProfiles = data.getParcelableArrayListExtra("paymentProfiles");
				microInsurance = data.getParcelableExtra("microInsurance");

				// When no profile extra came back, findSelectedProfile picks one from the returned
				// list.
				if (paymentProfile == null) {
					paymentProfile = findSelectedProfile(paymentProfiles);
				}

				// A profile that names a payment method overrides methodId and, when it has a
				// product, replaces the order with one built from that product.
				if (paymentProfile != null && paymentProfile.getPaymentMethodId() != null) {
					productOrder = paymentProfile.getProduct() != null ? buildProductOrder(paymentProfile.getProduct(), null, null, null, null) : productOrder;
					methodId = paymentProfile.getPaymentMethodId();
				}

				selectedMicroInsuranceProductId = data.getLongExtra("selectedMicroInsuranceProductId", -1L);
			}

			if (resultCode == Activity.RESULT_OK) {
				// An APPROVED status means the dialog already completed the payment, so only
				// success is reported.
				if (data != null && "APPROVED".equals(data.getStringExtra("ORDER_STATUS"))) {
					onPaymentSucceeded();
					setResult(Activity.RESULT_OK, data);
					finish();
					return;
				}

				// The payment method's redeem code takes precedence over the separate redeem
				// extra.
				if (paymentMethod != null && paymentMethod.getRedeem() != null) {
					redeemType = paymentMethod.getRedeem().getCode();
				} else if (redeem != null && redeem.getCode() != null) {
					redeemType = redeem.getCode();
				}

				String paymentToken = null;

				if (paymentMethod != null && paymentMethod.getToken() != null) {
					paymentToken = paymentMethod.getToken();
				}

				// methodId stays -1 when neither the extra nor a profile gave one, and then falls
				// back to the method's own id.
				if (methodId < 0 && paymentMethod != null) {
					methodId = paymentMethod.getId();
				}

				boolean business = paymentProfile != null && paymentProfile.getType().equalsIgnoreCase("BUSINESS");

				// For a non-business profile, the method's wallet decides Google Pay; under a
				// business profile the GOOGLEPAY extra alone decides.
				if (paymentMethod != null && paymentMethod.getWallet() != null && !business) {
					googlePay = paymentMethod.getWallet().equals("GOOGLEPAY");
				}

				if (productOrder != null) {
					if (googlePay) {
						// With a token, the request goes straight to trackSlideToPay as GOOGLEPAY
						// with the processor name and card type from handleGooglePayResult.
						if (paymentMethod != null && paymentToken != null) {
							onBeforeLogin();
							Processor processor = paymentMethod.getProcessor();
							String processorName = processor != null ? processor.getName() : null;
							trackSlideToPay(new OrderPaymentRequest(productOrder, paymentMethod, null, tfaRedeemCode, redeemType, paymentToken, "GOOGLEPAY", processorName, paymentMethod.getType(), null, selectedMonthlyPayment), null);
						} else {
							// Without a token, the order, method, monthly choice, profiles and
							// micro-insurance are put on this activity's intent, where
							// handleGooglePayResult reads them back, and the sheet is opened for
							// the order total with the result routed to 302.
							Float totalToCharge = productOrder.total;
							getIntent().putExtra("productOrder", productOrder);
							getIntent().putExtra("paymentMethod", paymentMethod);
							getIntent().putExtra("selectedMonthlyPayment", selectedMonthlyPayment);

							if (paymentProfiles != null) {
								getIntent().putExtra("paymentProfiles", new ArrayList(paymentProfiles));
							}

							getIntent().putExtra("microInsurance", microInsurance);
							List<String> walletCardTypes =paymentMethod != null ? paymentMethod.getWalletCardTypes() : null;
							onBeforeLogin();
							com.google.android.gms.wallet.PaymentDataRequest request = GooglePayUtils.createPaymentDataRequest(GooglePayUtils.formatValueAsString(totalToCharge), walletCardTypes);
							com.google.android.gms.wallet.AutoResolveHelper.resolveTask(this.paymentsClient.loadPaymentData(request), this, 302);
						}
					} else if (paymentMethod != null) {
						// A plain card or method payment carries methodId, which is -1 only when
						// the method itself had no usable id.
						trackSlideToPay(new OrderPaymentRequest(productOrder, paymentMethod, methodId, tfaRedeemCode, redeemType, paymentToken, null, null, null, null, selectedMonthlyPayment), null);
					} else if (methodId > 0) {
						// Only an id is known: the method is read from the default Realm and
						// copyFromRealm gives a detached copy that stays usable after close. A
						// lookup error is reported and leaves paymentMethod null.
						Realm realm = Realm.getDefaultInstance();

						try {
							PaymentMethod realmMethod = realm.where(PaymentMethod.class).equalTo("id", Long.valueOf(methodId)).findFirst();

							if (realmMethod != null) {
								paymentMethod = realm.copyFromRealm(realmMethod);
							}
						} catch (Exception e){
							CrashReporter.getInstance().report(e);
						}

						realm.close();
						redeemType = paymentMethod != null && paymentMethod.getRedeem() != null ? paymentMethod.getRedeem().getCode() : null;
						paymentToken = paymentMethod != null && paymentMethod.getToken() != null ? paymentMethod.getToken() : null;
						trackSlideToPay(new OrderPaymentRequest(productOrder, paymentMethod, methodId, tfaRedeemCode, redeemType, paymentToken, null, null, null, null, selectedMonthlyPayment), null);
					} else {
						// With neither method nor id, a request is built only for a BANKSLIP on
						// TAG_MANUAL or TAG_REQUEST orders; payment is re-enabled either way.
						String typeExtra = data.getStringExtra("TYPE_EXTRA");

						if (productOrder.type != null && (productOrder.type.equals("TAG_MANUAL") || productOrder.type.equals("TAG_REQUEST")) && typeExtra != null && typeExtra.equals("BANKSLIP")) {
							String document = data.getStringExtra("document");
							String agency = data.getStringExtra("agency");
							String account = data.getStringExtra("account");
							String issuer = data.getStringExtra("issuer");
							redeemType = redeem != null ? redeem.getCode() : null;
							trackSlideToPay(new OrderPaymentRequest(productOrder, typeExtra, document, agency, account, issuer, redeemType), null);
						}

						paymentEnabled = Boolean.TRUE;
					}
				}
			} else {
				// Result 70 sends the request to ValidatePaymentActivity; when data is null the
				// stored productBuyRequest and requestCode are reused, and the 421 result restarts
				// startProductBuy.
				if (resultCode == 70) {
					if (data != null) {
						productBuyRequest = data.getParcelableExtra("productBuyRequest");
						this.requestCode = data.getIntExtra("requestCode", 235);
					}

					Intent intent = new Intent(this, ValidatePaymentActivity.class);
					intent.putExtra("productBuyRequest", productBuyRequest);
					intent.putExtra("requestCode", this.requestCode);
					startActivityForResult(intent, 421);
					transitionFromRight();
				} else {
					// Any other non-OK result, such as a cancel, re-enables payment and is also
					// passed to super.
					paymentEnabled = Boolean.TRUE;
					super.onActivityResult(requestCode, resultCode, data);
				}
			}
		} else if (requestCode == 301) {
			if (resultCode == Activity.RESULT_OK) {
				// The marketplace value defaults to 0F, so buyProduct always receives a non-null
				// value here.
				Product product2 = data.getParcelableExtra("product");
				PaymentMethod paymentMethod2 = data.getParcelableExtra("paymentMethod");
				Message message2 = data.getParcelableExtra("message");
				String paymentType2 = data.getStringExtra("paymentType");
				Float marketPlaceItemValue2 = data.getFloatExtra("MARKET_PLACE_ITEM_VALUE", 0F);
				paymentProfiles = data.getParcelableArrayListExtra("paymentProfiles");
				microInsurance = data.getParcelableExtra("microInsurance");
				buyProduct(product2, paymentMethod2, message2, paymentType2, marketPlaceItemValue2, paymentProfiles, microInsurance, null);
			} else {
				paymentEnabled = Boolean.TRUE;
			}
		} else if (requestCode == 303) {
			// The picker's OK result ends in one of three ways: an APPROVED payment finishes, a
			// bank slip builds a request, any other choice re-enters buyProduct, or a Google Pay
			// choice opens the sheet.
			if (resultCode == Activity.RESULT_OK) {
				boolean googlePay2 = data != null && data.getBooleanExtra("GOOGLEPAY", false);

				if (!googlePay2) {
					boolean success = data != null && "APPROVED".equals(data.getStringExtra("ORDER_STATUS"));

					if (success) {
						onPaymentSucceeded();
						setResult(Activity.RESULT_OK, data);
						finish();
						return;
					}

					Product product3 = data.getParcelableExtra("product");
					ProductOrder productOrder2 = data.getParcelableExtra("productOrder");
					PaymentMethod paymentMethod3 = data.getParcelableExtra("paymentMethod");
					String typeExtra = data.getStringExtra("TYPE_EXTRA");
					Message message3 = data.getParcelableExtra("message");
					String paymentType3 = data.getStringExtra("paymentType");
					Float marketPlaceItemValue3 = data.getFloatExtra("MARKET_PLACE_ITEM_VALUE", 0F);

					// A missing type comes from the order, and a value of 0 or less from the order
					// total; for example, an absent value extra (0F) with an order total of 30.0
					// gives 30.0.
					if (productOrder2 != null) {
						paymentType3 = paymentType3 != null ? paymentType3 : productOrder2.type;
						marketPlaceItemValue3 = marketPlaceItemValue3 <= 0 ? productOrder2.total : marketPlaceItemValue3;
					}

					paymentProfiles = data.getParcelableArrayListExtra("paymentProfiles");

					if (paymentMethod3 == null && typeExtra != null && typeExtra.equals("BANKSLIP")) {
						String type = productOrder2 != null ? productOrder2.type : null;

						if (type != null && (type.equals("TAG_MANUAL") || type.equals("TAG_REQUEST"))) {
							String document = data.getStringExtra("document");
							String agency = data.getStringExtra("agency");
							String account = data.getStringExtra("account");
							String issuer = data.getStringExtra("issuer");
							Redeem redeem2 = data.getParcelableExtra("redeem");
							redeemType = redeem2 != null ? redeem2.getCode() : null;
							trackSlideToPay(new OrderPaymentRequest(productOrder2, typeExtra, document, agency, account, issuer, redeemType), null);
						}

						paymentEnabled = Boolean.TRUE;
					} else {
						microInsurance = data.getParcelableExtra("microInsurance");
						buyProduct(product3, paymentMethod3, message3, paymentType3, marketPlaceItemValue3, paymentProfiles, microInsurance, null);
					}
				} else {
					// Google Pay picked in the picker: the same intent-stash and sheet launch as
					// in the 235 branch, without the monthly-payment extra; with no order, nothing
					// is launched.
					ProductOrder productOrder3 = data.getParcelableExtra("productOrder");
					PaymentMethod paymentMethod4 = data.getParcelableExtra("paymentMethod");

					if (productOrder3 != null) {
						Float totalToCharge = productOrder3.total;
						getIntent().putExtra("productOrder", productOrder3);
						getIntent().putExtra("paymentMethod", paymentMethod4);

						if (paymentProfiles != null) {
							getIntent().putExtra("paymentProfiles", new ArrayList(paymentProfiles));
						}

						getIntent().putExtra("microInsurance", microInsurance);
						List<String> walletCardTypes =paymentMethod4 != null ? paymentMethod4.getWalletCardTypes() : null;
						onBeforeLogin();
						com.google.android.gms.wallet.PaymentDataRequest request2 = GooglePayUtils.createPaymentDataRequest(GooglePayUtils.formatValueAsString(totalToCharge), walletCardTypes);
						com.google.android.gms.wallet.AutoResolveHelper.resolveTask(this.paymentsClient.loadPaymentData(request2), this, 302);
					}
				}
			} else if (resultCode == 3) {
				onEndpointReceived(data.getStringExtra("endpoint"));
				paymentEnabled = Boolean.TRUE;
			} else {
				paymentEnabled = Boolean.TRUE;
			}
		} else if (requestCode == 302) {
			if (resultCode == Activity.RESULT_OK) {
				Parcelable.Creator<com.google.android.gms.wallet.PaymentData> creator = com.google.android.gms.wallet.PaymentData.CREATOR;
				// The PaymentData is rebuilt from the serialized bytes under that extra key;
				// missing bytes give null, for which handleGooglePayResult only ends loading.
				byte[] byteArrayExtra = data.getByteArrayExtra("com.google.android.gms.wallet.PaymentData");
				handleGooglePayResult(byteArrayExtra == null ? null : com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.deserializeFromBytes(byteArrayExtra, creator));
			} else if (resultCode == Activity.RESULT_CANCELED) {
				resetPaymentState();
				onPaymentCancelled();
				paymentEnabled = Boolean.TRUE;
			} else if (resultCode == 1) {
				int resultFlag = com.google.android.gms.wallet.AutoResolveHelper.RESULT_ERROR;
				Status status = data == null
					? null :
					data.getParcelableExtra("com.google.android.gms.common.api.AutoResolveHelper.status");
				onGooglePayFailed(status != null ? status.getStatusCode() : -1);
				onPaymentCancelled();
				paymentEnabled = Boolean.TRUE;
			}
		} else {
			// For 232 a non-OK result closes this activity; an OK result returns without calling
			// super.
			if (requestCode == 232) {
				if (resultCode != Activity.RESULT_OK) {
					finish();
				}

				return;
			}

			if (requestCode == 421) {
				if (resultCode == Activity.RESULT_OK) {
					// The validated request replaces the stored one, its payment method becomes
					// the current one, and the buy flow restarts with the returned request code.
					productBuyRequest = data.getParcelableExtra("productBuyRequest");
					this.requestCode = data.getIntExtra("requestCode", 235);
					this.paymentMethod = productBuyRequest.getPaymentMethod();
					startProductBuy(productBuyRequest, this.requestCode);
				} else {
					paymentEnabled = Boolean.TRUE;
				}
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	///////////////////////////
	// EVENTBUS
	///////////////////////////

	@Subscribe
	public void onEvent(FingerprintEvent event) {
		// Reacts only to replies to the current fingerprintRequest. A set fingerprintFlag
		// schedules PaymentPollRunnable(this, 0) after 1000 ms. Otherwise the fingerprint is
		// computed in the background with FINGERPRINT_LOADED marking the data as already fetched.
		Object safeTag = event.request;

		if (safeTag == fingerprintRequest) {
			if (event.fingerprintFlag) {
				DelayUtils.runDelayed(this, new PaymentPollRunnable(this, 0), 1000L, false);
				return;
			}

			Bundle extras = new Bundle();
			extras.putLong("orderId", fingerprintRequest.orderId);
			extras.putString("category", fingerprintRequest.category);
			extras.putBoolean("FINGERPRINT_LOADED", true);
			PaymentFingerprint fingerprint = event.fingerprint;
			AsyncTask.execute(new ThreeDsFingerprintTask(this, fingerprint, extras));
		}
	}

	public void onFingerprintFetched(Bundle extras, PaymentFingerprintBody body) {
	}

	@Subscribe
	public void onEvent(ReportFailure event) {
		// Matched by reference, so failures of a replaced fingerprint request are dropped.
		if (event.request == fingerprintRequest) {
			paymentEnabled = Boolean.TRUE;
			onPaymentEventFailed(event);
		}
	}

	@Subscribe
	public void onEvent(FingerprintSubmittedEvent event) {
		// A submitted fingerprint ends the in-progress state; onOrderCompleted runs only when the
		// response carried an order.
		Object safeTag = event.request;

		if (safeTag == challengeRequestData) {
			paymentInProgress = Boolean.FALSE;
			Order order = event.order;
			if (order != null) onOrderCompleted(order);
		}
	}

	@Subscribe
	public void onEvent(FingerprintSubmitFailure event) {
		Object safeTag = event.request;
		// The raw Retrofit response is kept on the failure so its status code and error body can
		// be inspected.
		retrofit2.Response responseState = event.response;

		if (safeTag == challengeRequestData) {

			// A 426 response carries the 3DS challenge data.
			if (responseState != null && responseState.code() == 426) {
				ResponseBody body = responseState.errorBody();
				// A converter from ApiClient's Gson factory parses the error body into
				// PaymentChallengeData, with no annotations and no Retrofit instance passed.
				retrofit2.converter.gson.GsonConverterFactory converterFactory = ApiClient.createRetrofit();
				PaymentChallengeData challengeData = null;
				retrofit2.Converter<ResponseBody, ?> converter = converterFactory.responseBodyConverter(PaymentChallengeData.class, null, null);

				try {
					if (body != null) {
						challengeData = (PaymentChallengeData) converter.convert(body);
					}

					if (challengeData != null && challengeData.getData() != null) {
						PaymentChallenge challenge = challengeData.getData();
						ChallengeParameters challengeParameters = createChallengeParameters(challenge);
						Bundle extras = new Bundle();
						extras.putLong("orderId", challengeRequestData.id);
						extras.putString("category", challengeRequestData.fingerprintKey);
						// The return skips the failure reporting below, because the challenge
						// result arrives later through the sticky order-update or failure events.
						doChallenge(extras, challengeParameters);
						return;
					}
				} catch (IOException e) {
					// An unreadable body falls through to the failure path below.
					e.printStackTrace();
				}
			}

			// No challenge could be read from the response, so the failure is reported.
			onRequestFinished();
			paymentInProgress = Boolean.FALSE;
			paymentEnabled = Boolean.TRUE;
			onPaymentEventFailed(event);
		}
	}

	@Subscribe
	public void onEvent(PaymentChallengeEvent event) {
		Object safeTag = event.request;

		if (safeTag == challengeRequest) {
			Bundle extras = new Bundle();
			extras.putLong("orderId", challengeRequest.id);
			extras.putString("category", challengeRequest.text);

			if (event.required) {
				DelayUtils.runDelayed(this, new PaymentPollRunnable(this, 1), 1000L, false);
				return;
			}

			ChallengeParameters challengeParameters;

			PaymentChallenge challenge = event.challenge;

			if (challenge != null) {
				challengeParameters = createChallengeParameters(challenge);
				doChallenge(extras, challengeParameters);
			}
		}
	}

	@Subscribe
	public void onEvent(PaymentChallengeFailure event) {
		// Matched by reference; re-enables payment and passes the failure to the hook.
		if (event.request == challengeRequest) {
			paymentEnabled = Boolean.TRUE;
			onPaymentEventFailed(event);
		}
	}

	@Subscribe(sticky = true)
	public void onEvent(OrderUpdateEvent event) {
		// Removed at once so the sticky event is not delivered again when a subscriber registers
		// later.
		org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
		paymentInProgress = Boolean.FALSE;

		if (transaction != null) {
			transaction.close();
		}

		Order order = event.order;

		if (order != null) {
			onOrderCompleted(order);
		}

		// Logged even when the event carries no order.
		AnalyticsTracker.getInstance(this).logEvent("card_authentication_success");
	}

	@Subscribe(sticky = true)
	public void onEvent(PaymentChallengeResultFailure requestError) {
		// Sticky and not matched to any request, so it applies to whichever flow is active; the
		// transaction is closed before payment is re-enabled.
		org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(requestError);

		if (transaction != null) {
			transaction.close();
		}

		paymentEnabled = Boolean.TRUE;
		AnalyticsTracker.getInstance(this).logEvent("card_authentication_error");
		onPaymentEventFailed(requestError);
	}

	@Subscribe(sticky = true)
	public void onEvent(Payment3dsCancelFailure event) {
		org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
		paymentEnabled = Boolean.TRUE;

		if (transaction != null) {
			transaction.close();
			onRequestFinished();
		}

		// The request is cast to TimedStringHolder, so any other type throws ClassCastException;
		// its time value goes to onOrderIdReceived.
		onOrderIdReceived(((TimedStringHolder) event.request).time);
	}

	@Subscribe(sticky = true)
	public void onEvent(Payment3dsCancelledEvent event) {
		org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
		paymentEnabled = Boolean.TRUE;

		if (transaction != null) {
			transaction.close();
			onRequestFinished();
		}

		onOrderIdReceived(((TimedStringHolder) event.request).time);
	}

}
