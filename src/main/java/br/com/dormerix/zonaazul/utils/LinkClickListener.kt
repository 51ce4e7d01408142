/*
 * One click listener whose behaviour is chosen by actionId, with target and extra cast to whatever
 * that branch expects, so a mismatched pairing fails with a ClassCastException only when the click
 * happens. Branches close payment screens with a cancelled result, open the plate detail screen or
 * a link, dismiss dialogs and sheets, forward row clicks to an adapter, show a date picker, and
 * crop a picture and request its upload. Several branches dismiss a sheet and then post follow-up
 * work to the main looper after a short delay.
 */
package br.com.dormerix.zonaazul.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import app.analytics.AnalyticsTracker
import app.ui2.MultiCallback
import org.greenrobot.eventbus.EventBus
import app.events.VehiclePictureUploadUrlHolder
import app.intercom.AnalyticsLogger
import links.LinkOpener
import app.util.messages.AlertDialogHelper
import app.util.messages.RegisterVehicleNumberBottomSheet
import app.util.messages.RegisterVehicleTask
import parking.monthly.ui.SwitchLambda
import parking.monthly.ui.SwitchRunnable
import adapters.BindingRecyclerAdapter
import adapters.BindingViewHolder
import adapters.DateHeaderItem
import app.sheet.MaintenanceDetailSheet
import app.sheet.UploadImageProgressBottomSheet
import app.sheet.InsurerBonusSheet

import br.com.dormerix.zonaazul.activity.BankSlipActivity
import br.com.dormerix.zonaazul.activity.NoConnectionActivity
import br.com.dormerix.zonaazul.activity.NoConnectionDetailActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.activity.ProductListActivity
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import br.com.dormerix.zonaazul.model.Link
import br.com.dormerix.zonaazul.model.VehiclePictureBody
import br.com.jalravo.bhz.R

import com.google.android.material.datepicker.MaterialDatePicker

import java.util.Date
import java.util.regex.Pattern

class LinkClickListener(
	private val actionId: Int,
	private val target: Any?,
	private val extra: Any?
) : View.OnClickListener {

	/**
	 * Lets a NoConnectionActivity build the action 3 listener directly; the plate becomes target
	 * and the activity becomes extra, which is the order branch 3 reads them in.
	 */
	constructor(activity: NoConnectionActivity, plate: String?) : this(3, plate, activity)

	override fun onClick(v: View) {
		when (actionId) {
			0 -> {
				val endpoint = target as String?
				val body = extra as String?
				val params: MutableMap<String, String?> = HashMap()
				params["timestamp"] = PriceFormatter.formatIsoUtc(Date())
				if (endpoint != null) {
					val apiPattern = Pattern.compile("/v\\d{1,2}")
					val apiVersionMatcher = apiPattern.matcher(endpoint)
					if (apiVersionMatcher.find()) {
						params["endpoint"] = endpoint.substring(apiVersionMatcher.end())
					} else {
						params["endpoint"] = endpoint
					}
				} else {
					params["endpoint"] = endpoint
				}
				params["response_body"] = "{\"message\":\"$body\"}"
				v.context
				AnalyticsLogger.displayMessageComposer2()
			}
			1 -> {
				val holder = target as BindingViewHolder<*>
				val adapter = extra as BindingRecyclerAdapter
				// The adapter sends the click to the listener of the row's section: headers, data
				// items or footers, each with its index within that section.
				adapter.dispatchClick(v, holder)
			}
			2 -> {
				val activity = target as BankSlipActivity
				val dialog = extra as AlertDialogHelper
				// Branches 2 and 4 finish the payment screen with RESULT_CANCELED, passing back
				// the intent the screen was started with, and then dismiss the dialog that held
				// the button.
				activity.setResult(Activity.RESULT_CANCELED, activity.intent)
				activity.finish()
				dialog.dismiss()
			}
			3 -> {
				val activity = extra as NoConnectionActivity
				val plate = target as String?
				val intent = Intent(activity, NoConnectionDetailActivity::class.java)
				intent.putExtra("plate", plate)
				activity.startActivity(intent)
			}
			4 -> {
				val activity = target as PixPaymentActivity
				val dialog = extra as AlertDialogHelper
				activity.setResult(Activity.RESULT_CANCELED, activity.intent)
				activity.finish()
				dialog.dismiss()
			}
			5 -> {
				val activity = target as ProductListActivity
				val dialog = extra as AlertDialogHelper
				// Only a product order whose type equals "CAD" records the SECOND_PAYMENT_DENIED
				// flag; any other or missing type goes straight on to the payment method
				// selection.
				if (activity.productOrder != null && activity.productOrder!!.type != null && activity.productOrder!!.type.equals(
						"CAD"
					)
				) {
					Log.i("SECOND>>", "SECOND_PAYMENT_DENIED -> INTERACT!")
					AppUtils.putBooleanPref(activity, "SECOND_PAYMENT_DENIED", true)
				}
				activity.openPaymentMethodSelection(activity.selectedProduct, null, 301)
				dialog.dismiss()
			}
			// (action 6 was a Material Snackbar action internal; the library has its own)
			7 -> {
				val link = target as Link
				val textView = extra as TextView
				// A null or empty URL makes the click do nothing.
				if (link.url != null && !link.url
						.isEmpty()
				) {
					LinkOpener.getInstance().open(textView.context, Uri.parse(link.url))
				}
			}
			8 -> {
				var dialog = target as AlertDialogHelper
				var listener = extra as View.OnClickListener?

				dialog.dismissListener = null
				dialog.dismiss()
				listener?.onClick(v)
			}
			9 -> {
				val surface = target as RegisterVehicleNumberBottomSheet
				val context = extra as Context

				AnalyticsTracker.getInstance(surface.context)
					.trackEvent(
						AnalyticsTracker.screenName(
							null,
							R.string.screen_renavam,
							context
						), "renavam", "click", "back", null, false
					)
				// The sheet is dismissed first, and RegisterVehicleTask(surface, 3) runs 300 ms
				// later on the main thread.
				surface.dismiss()
				Handler(Looper.getMainLooper()).postDelayed(
					RegisterVehicleTask(surface, 3), 300
				)
			}
			10 -> {
				val surface = target as InsurerBonusSheet
				var tabs = extra as Array<RelativeLayout>

				// The clicked view's index among the tabs is turned into a 1-based option: the
				// third tab, index 2, selects option 3. A view that is not in the array gives
				// index -1, so option 0 is selected.
				val index = tabs.indexOf(v)
				val position = index + 1
				surface.selectOption(position)
				Handler(Looper.getMainLooper()).postDelayed(
					SwitchRunnable(surface, 28), 200
				)
			}
			11 -> {
				var handler = target as MaintenanceDetailSheet
				var context = extra as Context

				// A saved revision is read-only, and a sheet without a fragment manager never opens
				// the picker.
				if (!handler.hasMaintenanceItem) {
					handler.hideKeyboard()
					val fragmentManager = handler.fragmentManager
					if (fragmentManager != null) {
						val picker = MaterialDatePicker.Builder.datePicker()
							.setTitleText("Selecione a data")
							.build()
						picker.show(fragmentManager, "")
						// The chosen date reaches the sheet through SwitchLambda(18, ...) and only
						// when the user confirms the picker.
						val onDatePicked = SwitchLambda(18, handler, context)
						picker.addOnPositiveButtonClickListener { selection -> onDatePicked(selection) }
					}
				}
			}
			else -> {
				val surface = target as UploadImageProgressBottomSheet
				val context = extra as Context

				val imageObj = surface.binding;
				// The sheet leaves framing and shows its saving state.
				imageObj.saving = true
				val imageView = imageObj.cropImage;
				// The visible image is redrawn at its current on-screen size into a new ARGB_8888
				// bitmap, and the crop below is cut from that bitmap.
				var size = Point(imageView.width, imageView.height)
				val imageBitmap =
					Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
				imageView.draw(Canvas(imageBitmap))

				val maskRect = Rect();
				val mask = imageObj.cropArea;
				mask.getDrawingRect(maskRect);
				// Maps the crop area's rectangle into the coordinates of the holder view.
				imageObj.holder.offsetDescendantRectToMyCoords(mask, maskRect);
				// The 20 dp offset shifts the crop upward, stopping at the top of the image.
				val topPadding = AppUtils.dpToPx(20f).toInt()
				// Example: with a mask top of 100 px and 20 dp equal to 60 px, the crop starts at
				// y = 40; with a top of 30 px it starts at 0 and keeps the mask's full height.
				var cropedBitmap = Bitmap.createBitmap(
					imageBitmap, maskRect.left, maxOf(0, maskRect.top - topPadding),
					maskRect.width(), maskRect.height()
				)
				imageObj.debug.setImageDrawable(
					BitmapDrawable(
						surface.resources, cropedBitmap
					)
				)
				imageView.visibility = View.GONE;

				surface.imageFile = if (cropedBitmap != null) AppUtils.saveBitmapToFile(
					context, cropedBitmap
				) else null;

				imageObj.debug.visibility = View.VISIBLE;

				// Upload starts only when the sheet's listener is set; the cropped path may be null
				// if saving failed.
				val handler = surface.listener;
				if (handler != null) {
					val file = surface.imageFile;
					val filePath = file?.absolutePath;
					// Assumes the sheet is hosted by UploadGalleryActivity; the activity keeps the
					// saved path and shows its loading view.
					val activity = surface.context as UploadGalleryActivity
					activity.imagePath = filePath
					activity.binding.loading.show()
					// The request holds the vehicle id and the mask position; it is stored on the
					// activity and also posted on the default EventBus.
					activity.uploadRequestId = VehiclePictureUploadUrlHolder(
						activity.vehicle?.id,
						VehiclePictureBody(activity.uploadMask?.position)
					)
					EventBus.getDefault().post(activity.uploadRequestId)
				}
			}
		}
	}
}
