/*
 * Bundles four no-argument checkout actions into one Function0, with kind choosing among them:
 * creating a view model factory, going back, opening the help center and ending the flow, or
 * starting the fuel purchase built from the current checkout state.
 */
package fenneria;

import app.flows.CheckoutState;
import app.insurer.assistance.ActivityViewModelFactory;

import br.com.dormerix.zonaazul.activity.fuel.FuelingCheckoutActivity;
import br.com.dormerix.zonaazul.model.FuelSession;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CheckoutLambda implements Function0
{
    public final FuelingCheckoutActivity activity;
    public final int kind;

    public CheckoutLambda( FuelingCheckoutActivity activity, int kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke()
    {
        int kind = this.kind;
        // Starts null so that the marketplace id stays null when the state has no session.
        Long l = null;
        FuelingCheckoutActivity activity = this.activity;
        switch( kind )
        {
            case 0:
                return new ActivityViewModelFactory( activity, 0x13 );
            case 1:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            case 2:
                activity.openHelpCenter( "FUELING", null );
                activity.finishFlow();
                return Unit.INSTANCE;
            // Any kind above 2 lands here. Each request field is read from the session, so a null
            // session yields a request whose only non-null value is the payment type FUEL.
            default:
                CheckoutState state = activity.getViewModel().getState().getValue();
                FuelSession fuelSession = state.getSession();
                ProductBuyRequest productBuyRequest = new ProductBuyRequest();
                productBuyRequest.setPaymentMethod( fuelSession != null ? fuelSession.getPreferredPaymentMethod() : null );
                PaymentMethod preferredPaymentMethod;
                // The message is null when either the session or its preferred payment method is
                // null; otherwise it is that method's message.
                productBuyRequest.setMessage( ( fuelSession == null || ( preferredPaymentMethod = fuelSession.getPreferredPaymentMethod() ) == null ) ? null : preferredPaymentMethod.getMessage() );
                productBuyRequest.setUnits( fuelSession != null ? fuelSession.getUnits() : null );
                productBuyRequest.setPaymentType( "FUEL" );
                productBuyRequest.setMarketPlaceValue( fuelSession != null ? fuelSession.getTotal() : null );
                if( fuelSession != null )
                {
                    l = fuelSession.getId();
                }
                productBuyRequest.setMarketPlaceId( l );
                activity.startProductBuy( productBuyRequest, 235 );
                return Unit.INSTANCE;
        }
    }
}
