package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import session.SessionStore
import app.databinding.MainBinding
import app.events.DashboardLoaded
import app.events.MicroInsuranceDashboardRequest
import app.events.PublicParkingLoginCallback
import app.events.PublicParkingLoginEvent
import org.greenrobot.eventbus.EventBus
import app.sheet.MicroInsuranceSheet
import app.ui2.BaseMainActivity
import app.ui2.MainClickListener
import app.support.CityProvider
import br.com.dormerix.zonaazul.activity.parking.regularize.RegularizeActivity
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.model.PublicParkingLogin
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home screen for users without the beta role (the beta role gets MainPlusActivity): the selected
 * vehicle with its street parking, credits and micro insurance, under the side menu of
 * BaseMainActivity. MainClickListener handles its buttons.
 */
class MainActivity : BaseMainActivity() {

    @JvmField var binding2: MainBinding? = null
    @JvmField var selectedVehicle: Vehicle? = null
    @JvmField var hasCredits: Boolean = false
    /** Cleared by the park button so a second tap does nothing until the screen resumes. */
    @JvmField var parkEnabled: Boolean = true
    @JvmField var supportsMicroInsurance: Boolean = false
    @JvmField var microInsurance: MicroInsurance? = null
    @JvmField var insuranceRequest: MicroInsuranceDashboardRequest? = null
    @JvmField var balanceDialog: MicroInsuranceSheet? = null
    @JvmField var parkingLogin: PublicParkingLogin? = null

    companion object {
        const val DEFAULT_MODE: Int = 0
        /** Request code of the regularization screen. */
        const val REGULARIZATION_CODE: Int = 350
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val mainBinding = DataBindingUtil.setContentView<MainBinding>(this, R.layout.activity_main)
        binding2 = mainBinding
        screenName = AnalyticsTracker.screenName(null, R.string.screen_home, this)
        appBar = mainBinding.appBar
        drawerLayout = mainBinding.drawer
        swipeRefresh = mainBinding.swipeRefresh
        scrollView = mainBinding.scrollView
        vehicleSheet = mainBinding.vehicleSheet
        vehicleSheet?.activity = this
        floatingButton = mainBinding.addButton
        loading = mainBinding.loadingView
        binding = mainBinding.emptyBinding
        buttons = mainBinding.buttonsBinding

        // The base class runs after the views it needs are assigned above.
        super.onCreate(savedInstanceState)
        setupDrawer()
        // The buttons' action codes are those of MainClickListener.
        mainBinding.headerBinding.root.setOnClickListener(MainClickListener(this, 4))
        mainBinding.leftPanel.setOnClickListener(MainClickListener(this, 1))
        mainBinding.addButton.setOnClickListener(MainClickListener(this, 2))
        mainBinding.rightPanel.setOnClickListener(MainClickListener(this, 3))
        mainBinding.footerBinding.root.setOnClickListener(MainClickListener(this, 4))
        mainBinding.confirmButton.setOnClickListener(MainClickListener(this, 5))
        mainBinding.cancelButton.setOnClickListener(MainClickListener(this, 6))
        mainBinding.promoBinding.root.setOnClickListener(MainClickListener(this, 7))
        mainBinding.appBar.helpButton.setOnClickListener(MainClickListener(this, 8))
        mainBinding.imageView.setOnClickListener(MainClickListener(this, 9))
        mainBinding.emptyView.setOnClickListener(MainClickListener(this, 10))
        // The vehicle's parking card (its running activation or "Estacionar") parks, as the button.
        mainBinding.scrollBinding.root.setOnClickListener(MainClickListener(this, 5))
        balanceDialog = MicroInsuranceSheet(this)
        reloadVehicles()

        // Other screens reach regularization through this one, with a bundle whose "path" names it.
        val zulParking = intent.getBundleExtra("BUNDLE_EXTRAS_ZUL_PARKING")
        if (zulParking?.getString("path") == "regularization") {
            openVehicleRegularization(selectedVehicle, false)
        }
    }

    override fun onResume() {
        super.onResume()
        parkEnabled = true
    }

    override fun setupViews() {
        binding2?.setUser(user)
        binding2?.setVehicle(selectedVehicle)
        binding2?.setParkingLogin(parkingLogin)
        binding2?.setMicroInsurance(microInsurance)
    }

    override fun resetCityData() {
        parkingLogin = null
        microInsurance = null
        supportsMicroInsurance = false
        // The city is applied: the home is drawn for it (which ends the loading that the city's
        // selection put up) and the vehicle's parking login is asked again for it.
        updateZonaAzulDashboard()
    }

    override fun updateZonaAzulDashboard() {
        hasCredits = (user?.funds?.lastKnownCads ?: 0) > 0
        supportsMicroInsurance = parkingLogin?.supportsMicroInsurance ?: false
        setupViews()
        // The home is drawn from the user: the loading that the city lookup and the city's
        // selection put up ends here, as MainPlusActivity's ends with its dashboard.
        hideLoading()
        // The selected vehicle's public parking login (ParkingApiHandler sends it); its reply says
        // whether the city offers micro-insurance.
        selectedVehicle?.let { EventBus.getDefault().post(PublicParkingLoginCallback(it.registrationPlate)) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PublicParkingLoginEvent) {
        parkingLogin = event.login
        supportsMicroInsurance = parkingLogin?.supportsMicroInsurance ?: false
        setupViews()
    }

    /**
     * The session user (BaseMainActivity reads it from the store on start) feeds the credits card;
     * the selected vehicle is read again with it, so its running activation reaches "Estacionar".
     * Without a stored city, the location lookup picks this build's one, as on MainPlusActivity.
     */
    override fun onUserChanged(user: User?) {
        if (CityProvider.getCurrentCity() == null) {
            ensureCityLocation()
        }
        super.onUserChanged(user)
        this.user = user
        reloadVehicles()
    }

    override fun reloadVehicles() {
        selectedVehicle = SessionStore.getSelectedVehicle(this)
        vehicle = selectedVehicle
        updateZonaAzulDashboard()
    }

    /** Opens the regularization of the vehicle (the selected one when null). */
    fun openVehicleRegularization(target: Vehicle?, finishAfter: Boolean) {
        val bundle = Bundle()
        bundle.putParcelable("VEHICLE_EXTRA", target ?: selectedVehicle)
        val intent = Intent(this, RegularizeActivity::class.java)
        intent.putExtra("BUNDLE_VEHICLE_EXTRA", bundle)
        startActivityForResult(intent, REGULARIZATION_CODE)
        transitionFromRight()
        if (finishAfter) {
            finishAfterTransition()
        }
    }

    /** Shows the running activation of the vehicle. */
    fun showActivation(target: Vehicle?) {
        val intent = Intent(this, ActivationDetailActivity::class.java)
        val activation = target?.activation
        if (activation != null) {
            intent.putExtra("activationId", activation.id)
        }
        startActivityForResult(intent, 342)
        transitionFromRight()
    }

    fun openSideMenu() {
        drawerLayout?.openDrawer(GravityCompat.START)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DashboardLoaded) {
        if (event.request !== insuranceRequest) {
            return
        }
        binding2?.setOnline(false)
        microInsurance = event.microInsurance
        binding2?.setMicroInsurance(microInsurance)
        // The entry's tap asked for it; loaded, the tap goes on (the plan, or the hours already bought).
        if (microInsurance != null) {
            MainClickListener(this, 7).onClick(binding2?.promoBinding?.root)
        }
    }
}
