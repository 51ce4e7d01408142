/*
 * Handles clicks on the fuel control summary screen: code 0 opens help, code 1 goes back, and any
 * other code sends the record. Sending shows the loading view, collects the vehicle, the fuel
 * type, the brand, the card and the answers into a FuelControlBody, and posts it as an event.
 */
package y9

import android.view.View
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlResumeActivity
import br.com.dormerix.zonaazul.model.FuelControlBody
import br.com.dormerix.zonaazul.model.FuelType
import app.events.FuelControlEvent
import session.SessionStore
class FuelControlResumeClickListener(
    val activity: FuelControlResumeActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0 -> {
                with(activity){
                    openHelpCenter("FUEL", null)
                }
            }
            1 -> {
                activity.onBackPressed()
            }
            else -> {
                with(activity) {
                    binding.loadingView.show()
                    // The business card's brand is used only when the card has no id but does
                    // carry a brand; in every other case gasStationBrand supplies it.
                    val brand =
                        if (businessCard?.id == null && businessCard?.gasStationBrand?.brand != null) businessCard?.gasStationBrand?.brand else gasStationBrand?.brand

                    // The vehicle is read again from the session just before sending, so the plate
                    // matches the vehicle selected at that moment.
                    vehicle = SessionStore.getCurrentVehicle(activity)

                    val fuelType = extras?.getParcelable<FuelType>("fuelType")
                    val body = FuelControlBody(
                        plate = vehicle?.registrationPlate,
                        type = fuelType?.type,
                        name = fuelType?.subtype,
                        brand = brand,
                        gasStationId = businessCard?.id,
                        creditCard = creditCard,
                        answers = answers
                    )
                    // The event is kept on the activity and also posted to the default EventBus,
                    // which passes it to whatever subscribers are registered.
                    fuelControlEvent = FuelControlEvent(body)
                    org.greenrobot.eventbus.EventBus.getDefault().post(fuelControlEvent)

                }
            }
        }
    }

}
