/*
 * Maps three implementation classes onto the interfaces they satisfy. Each method returns its
 * argument unchanged, typed as the interface.
 */
package app.di;

import app.articleshow.AdsGatewayImpl;
import app.articleshow.ColombiaItemBinder;
import app.articleshow.TimesPointGatewayImpl;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

public class GatewayBindings {

    /**
     * These methods are package-private, so only code in app.di can call them. Nothing is wrapped:
     * the same instance passed in comes back out.
     */
    AdsGateway bindAdsGateway(AdsGatewayImpl adsGateway){
        return adsGateway;
    }

    TimesPointGateway bindTimesPointGateway(TimesPointGatewayImpl timesPointGateway){
        return timesPointGateway;
    }

    ColombiaItemHelper bindColombiaItemHelper(ColombiaItemBinder colombiaItemBinder){
        return colombiaItemBinder;
    }

}
