/*
 * Declares the entry points of a dependency graph. Each accessor returns one object, except
 * provideEvents, which returns a Provider so callers obtain RequestFactory through its get call
 * rather than as a single instance. The nested Builder collects a Context and a nullable
 * CrashlyticsListener before build returns the finished component.
 */
package app.components

import android.content.Context
import app.factory.RequestFactory
import app.injection2.AppLifecycleTracker
import app.push.notify.PushManager
import com.seldelix.interactor.AppLifecycleInteractor
import com.seldelix.interactor.SessionIdInteractor
import com.seldelix.interactor.UserIdInteractor
import com.seldelix.library.notifications.NotificationPermissionRequester
import dagger.internal.Provider
import gateway.CampaignAttributionGateway
import gateway.CrashlyticsListener
import preferences.PreferenceToggle

interface AppComponent {

    fun provideStore(): AppLifecycleTracker

    fun provideNetwork(): PushManager

    fun provideLogger(): CampaignAttributionGateway

    fun provideInteractor(): SessionIdInteractor

    fun provideRepository(): AppLifecycleInteractor

    fun provideCache(): PreferenceToggle

    fun provideNotifications(): NotificationPermissionRequester

    fun provideTracker(): UserIdInteractor

    /**
     * Returns a Provider instead of an instance, so a caller can defer or repeat lookups of
     * RequestFactory.
     */
    fun provideEvents(): Provider<RequestFactory>

    interface Builder {

        fun setContext(context: Context): Builder

        // Accepts null, so the component can be built without a crash listener.
        fun setCrashlyticsListener(crashlyticsListener: CrashlyticsListener?): Builder

        fun build(): AppComponent
    }

}
