/*
 * Builds the ViewModel for one of the app's activity screens, choosing it only by an integer kind
 * fixed when the factory is made. An activity creates the factory with itself and its kind and
 * hands it to a ViewModelProvider. The provider calls create, which casts the stored activity to
 * the class that kind expects and reads the App from its application. It then gets an API object
 * from the app's apiClient, wraps it in a repository or client, and passes that with a
 * SavedStateHandle from the creation extras to the ViewModel constructor.
 */
package app.insurer.assistance

import app.state.TagCheckoutViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.flows.FuelViewModel
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.activity.clube.ClubeDashboardActivity
import br.com.dormerix.zonaazul.activity.clube.ClubeDetailsActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingCheckoutActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingReceiptActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.AssistanceCheckoutActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.HiredAssistanceActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity
import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity
import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity
import br.com.jalravo.bhz.R
import e5.ApiRepository
import app.insurance.form.AssistanceCheckoutViewModel
import app.insurance.form.FormViewModel
import app.insurance.form.HiredAssistanceViewModel
import app.insurance.form.InsurerDashboardViewModel
import api.AssistanceApi
import api.LeadApi
import app.ui2.BaseActivity
import app.ui2.MultiCallback
import app.fuel.api.ClientWrapper
import app.club.StatefulViewModel
import app.session.FuelRepository

/**
 * [ViewModelProvider.Factory] for the app's activities. The [kind] selects which activity [target]
 * holds and which [ViewModel] is built for it.
 */
class ActivityViewModelFactory : ViewModelProvider.Factory {

    /**
     * Selects the branch of create. Values 0 to 21 other than 8 each name one activity class.
     * Every other value, 8 and negatives included, takes the final branch.
     */
    @JvmField
    val kind: Int

    /**
     * The activity that supplies the App instance. It is typed Any and only cast in create, so a
     * kind that does not match the activity's class surfaces as a ClassCastException when the
     * provider first asks for a ViewModel, not at construction.
     */
    @JvmField
    val target: Any

    /**
     * Stores the activity and kind as given without checking them. The factory keeps the activity
     * reachable for as long as the factory itself is kept.
     */
    constructor(activity: BaseActivity, kind: Int) {
        this.kind = kind
        target = activity
    }

    // (the initializer-array constructor, kind 8, was androidx.lifecycle's InitializerViewModelFactory; the library has its own)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

        // modelClass is never read, so the kind alone decides the ViewModel type. The closing
        // unchecked cast to T does not verify it, so requesting a class other than the one this
        // kind builds fails later, where the caller uses the result. The provider calls create
        // only when its store has no instance for the key, so the objects built here are made once
        // per ViewModel.
        return when (kind) {
            // Kinds 0 and 1 build an AssistanceApi service. It comes from the
            // base_insurer_assistance_url resource id with 90 as the second argument to
            // buildService, and is wrapped in an ApiRepository that sets only assistanceApi.
            0 -> {
                // createSavedStateHandle needs the extras to carry the saved-state registry owner
                // and ViewModel store owner, which activity default extras provide. It throws
                // IllegalArgumentException without them. Every branch below makes its handle the
                // same way.
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as AssistanceCheckoutActivity).application as App
                val assistanceApi = app.apiClient.buildService(R.string.base_insurer_assistance_url, 90).create(AssistanceApi::class.java)
                AssistanceCheckoutViewModel(ApiRepository(assistanceApi = assistanceApi), savedStateHandle)
            }
            1 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as HiredAssistanceActivity).application as App
                val assistanceApi = app.apiClient.buildService(R.string.base_insurer_assistance_url, 90).create(AssistanceApi::class.java)
                HiredAssistanceViewModel(ApiRepository(assistanceApi = assistanceApi), savedStateHandle)
            }
            // Kinds 2 to 5 reuse the apiClient's insurerApi instead of building a service. Kinds
            // 2, 4 and 5 make a FormViewModel and kind 3 makes an InsurerDashboardViewModel.
            2 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                // The insurer list screen is the form's first step, InsurerFormActivity.
                val app = (target as InsurerFormActivity).application as App
                FormViewModel(ApiRepository(insurerApi = app.apiClient.insurerApi), savedStateHandle)
            }
            3 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as InsurerDashboardActivity).application as App
                InsurerDashboardViewModel(ApiRepository(insurerApi = app.apiClient.insurerApi), savedStateHandle)
            }
            4 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as InsurerFormActivity).application as App
                FormViewModel(ApiRepository(insurerApi = app.apiClient.insurerApi), savedStateHandle)
            }
            5 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                // InsurerSavedActivity gets a FormViewModel too, but not the same instance as
                // InsurerFormActivity, because each activity has its own ViewModelStore.
                val app = (target as InsurerSavedActivity).application as App
                FormViewModel(ApiRepository(insurerApi = app.apiClient.insurerApi), savedStateHandle)
            }
            // Kinds 6 and 7 build a LeadApi from the base_clube_url resource id with 60 as the
            // second argument, then pass it to MultiCallback with 24. Both screens get a
            // StatefulViewModel, each held in its own activity's store.
            6 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as ClubeDashboardActivity).application as App
                val leadApi = app.apiClient.buildService(R.string.base_clube_url, 60).create(LeadApi::class.java)
                StatefulViewModel(MultiCallback(leadApi, 24), savedStateHandle)
            }
            7 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as ClubeDetailsActivity).application as App
                val leadApi = app.apiClient.buildService(R.string.base_clube_url, 60).create(LeadApi::class.java)
                StatefulViewModel(MultiCallback(leadApi, 24), savedStateHandle)
            }
            // (kind 8 was androidx.lifecycle's InitializerViewModelFactory lookup; the library has its own)
            9 -> {
                // Kinds 9 to 17 give each tag screen its own TagCheckoutViewModel over a new
                // ClientWrapper of the apiClient's zalreLorApi with 21. Only the cast target
                // differs between these branches.
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as TagCheckoutActivity).application as App
                TagCheckoutViewModel(ClientWrapper(app.apiClient.zalreLorApi, 21), savedStateHandle)
            }
            10 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as TagDashboardActivity).application as App
                TagCheckoutViewModel(ClientWrapper(app.apiClient.zalreLorApi, 21), savedStateHandle)
            }
            11 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as TagDeliveryStatusActivity).application as App
                TagCheckoutViewModel(ClientWrapper(app.apiClient.zalreLorApi, 21), savedStateHandle)
            }
            12 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as TagPortabilityActivity).application as App
                TagCheckoutViewModel(ClientWrapper(app.apiClient.zalreLorApi, 21), savedStateHandle)
            }
            13 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as TagRechargeActivity).application as App
                TagCheckoutViewModel(ClientWrapper(app.apiClient.zalreLorApi, 21), savedStateHandle)
            }
            14 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as TagReleaseActivity).application as App
                TagCheckoutViewModel(ClientWrapper(app.apiClient.zalreLorApi, 21), savedStateHandle)
            }
            15 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as TagReplaceActivity).application as App
                TagCheckoutViewModel(ClientWrapper(app.apiClient.zalreLorApi, 21), savedStateHandle)
            }
            16 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as TagRequestActivity).application as App
                TagCheckoutViewModel(ClientWrapper(app.apiClient.zalreLorApi, 21), savedStateHandle)
            }
            17 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as TagRequestConfirmationActivity).application as App
                TagCheckoutViewModel(ClientWrapper(app.apiClient.zalreLorApi, 21), savedStateHandle)
            }
            // Kinds 18 to 21, and every value not matched earlier, build a FuelViewModel over a
            // new FuelRepository of the apiClient's fuelApi.
            18 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as FuelDashboardActivity).application as App
                FuelViewModel(FuelRepository(app.apiClient.fuelApi), savedStateHandle)
            }
            19 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as FuelingCheckoutActivity).application as App
                FuelViewModel(FuelRepository(app.apiClient.fuelApi), savedStateHandle)
            }
            20 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as FuelingCodeActivity).application as App
                FuelViewModel(FuelRepository(app.apiClient.fuelApi), savedStateHandle)
            }
            21 -> {
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as FuelingHomeActivity).application as App
                FuelViewModel(FuelRepository(app.apiClient.fuelApi), savedStateHandle)
            }
            else -> {
                // Reached for 22 and for any other value with no branch of its own, such as 8, 99
                // or -1. For example, a factory made with kind 99 lands here and succeeds only if
                // target is a FuelingReceiptActivity; otherwise the cast throws
                // ClassCastException.
                val savedStateHandle = extras.createSavedStateHandle()
                val app = (target as FuelingReceiptActivity).application as App
                FuelViewModel(FuelRepository(app.apiClient.fuelApi), savedStateHandle)
            }
        } as T
    }
}
