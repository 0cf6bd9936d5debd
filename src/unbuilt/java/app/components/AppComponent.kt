package app.components

import android.content.Context
import app.factory.RequestFactory
import app.injection2.AppLifecycleTracker
import app.push.notify.PushManager
import com.seldelix.interactor.H_2
import com.seldelix.interactor.m_2
import com.seldelix.interactor.o_2
import com.seldelix.library.notifications.e_2
import dagger.internal.Provider
import gateway.CampaignAttributionGateway
import gateway.CrashlyticsListener
import preferences.PreferenceToggle

/**
 * Exposes the app-level objects; Builder takes a Context and a CrashlyticsListener before build()
 * creates it.
 */
interface AppComponent {

    fun provideStore(): AppLifecycleTracker

    fun provideNetwork(): PushManager

    fun provideLogger(): CampaignAttributionGateway

    fun provideInteractor(): H_2

    fun provideRepository(): o_2

    fun provideCache(): PreferenceToggle

    fun provideNotifications(): e_2

    fun provideTracker(): m_2

    /**
     * Returns a Provider of RequestFactory rather than a RequestFactory itself.
     */
    fun provideEvents(): Provider<RequestFactory>

    interface Builder {

        fun setContext(context: Context): Builder

        fun setCrashlyticsListener(crashlyticsListener: CrashlyticsListener): Builder

        fun build(): AppComponent
    }

}
