/*
 * Binds concrete implementations to the gateway interfaces the rest of the code depends on, and
 * builds the single-thread schedulers that work is run on. Every gateway provider returns its
 * argument unchanged, typed as the interface, so swapping an implementation means changing only
 * the parameter type here. The module holds no state, and no provider has to be called in any
 * particular order. The three scheduler providers are the only methods that create objects, and
 * each call starts a fresh executor.
 */
package app.di2

import app.inject.AppInstallationStatusGatewayImpl
import app.media.BitmapRequestLoader
import app.media.JsonRequestParser
import app.prefs2.AppPreferences
import app.push.PushPermissionHandler
import app.remote.ImageFetcher
import app.remote.JsonParser
import codec.SeldeLixEventEncoder
import codec.SeldeLixUserProfileCodec
import com.seldelix.gatewayimpl.AdvertisingIdGatewayImpl
import com.seldelix.gatewayimpl.AppLifecycleGatewayImpl
import com.seldelix.gatewayimpl.CampaignNetworkGatewayImpl
import com.seldelix.gatewayimpl.ClockAndIdGatewayImpl
import com.seldelix.gatewayimpl.DeviceInfoGatewayImpl
import com.seldelix.gatewayimpl.EventBusGatewayImpl
import com.seldelix.gatewayimpl.EventNetworkGatewayImpl
import com.seldelix.gatewayimpl.EventQueueGatewayImpl
import com.seldelix.gatewayimpl.GrxCampaignAttributionGatewayImpl
import com.seldelix.gatewayimpl.InappCampaignHelperGatewayImpl
import com.seldelix.gatewayimpl.InappNotificationDataGatewayImpl
import com.seldelix.gatewayimpl.LocationGatewayImpl
import com.seldelix.gatewayimpl.NetworkInformationGatewayImpl
import com.seldelix.gatewayimpl.NotificationCentreNetworkGatewayImpl
import com.seldelix.gatewayimpl.NotificationGatewayImpl
import com.seldelix.gatewayimpl.ProfileEventGatewayImpl
import com.seldelix.gatewayimpl.ProfileQueueGatewayImpl
import com.seldelix.gatewayimpl.StringResourceGatewayImpl
import com.seldelix.gatewayimpl.UserProfileFileStore
import com.seldelix.gatewayimpl.UserProfilePropertiesMapper
import gateway.AdvertisingIdGateway
import gateway.AppInstallationStatusGateway
import gateway.ApplicationLifecycleGateway
import gateway.CampaignAttributionGateway
import gateway.CampaignNetworkGateway
import gateway.ClockAndIdProvider
import gateway.CreateProfileFromMapGateway
import app.gateway.SeldeLixEventSink
import gateway.EventBusGateway
import gateway.EventDetailsCodec
import gateway.EventNetworkGateway
import gateway.EventQueueGateway
import gateway.InAppNotificationDataGateway
import gateway.InappCampaignHelperGateway
import gateway.LocationGateway
import gateway.NetworkInformationGateway
import gateway.NotificationCentreNetworkGateway
import gateway.NotificationGateway
import gateway.PlatformInformationGateway
import gateway.PreferenceGateway
import gateway.ProfileEventSerializer
import gateway.ProfileQueueGateway
import gateway.ResourceGateway
import gateway.UserProfileBufferGateway
import gateway.UserProfileFileGateway
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

internal class GatewayModule {

    /**
     * Same pattern as every gateway provider below: the same reference is returned, with no
     * wrapping or copying, so callers share whatever instance the caller of this method passed in.
     */
    fun provideResourceGateway(resourceGatewayImpl: StringResourceGatewayImpl): ResourceGateway {
        return resourceGatewayImpl
    }

    /**
     * The event queue implementation is exposed as EventQueueGateway, even though the method name
     * speaks of saving events.
     */
    fun provideSaveEventInQueueGateway(saveEventInQueueGatewayImpl: EventQueueGatewayImpl): EventQueueGateway {
        return saveEventInQueueGatewayImpl
    }

    fun provideProfileInQueueGateway(profileInQueueGatewayImpl: ProfileQueueGatewayImpl): ProfileQueueGateway {
        return profileInQueueGatewayImpl
    }

    /**
     * The file-backed profile store is bound to UserProfileFileGateway, so profile persistence is
     * reached only through that interface.
     */
    fun provideTrackerProfileStorage(trackerProfileStorageImpl: UserProfileFileStore): UserProfileFileGateway {
        return trackerProfileStorageImpl
    }

    /**
     * GrxCampaignAttributionGatewayImpl is exposed as CampaignAttributionGateway, whatever the
     * method and parameter names say about session properties.
     */
    fun provideUserSessionPropertiesGateway(grxUserSessionPropertiesGatewayImpl: GrxCampaignAttributionGatewayImpl): CampaignAttributionGateway {
        return grxUserSessionPropertiesGatewayImpl
    }

    /**
     * One object supplies both the clock and the id generation behind ClockAndIdProvider.
     */
    fun provideRandomUniqueIdGateway(randomUniqueIDGatewayImpl: ClockAndIdGatewayImpl): ClockAndIdProvider {
        return randomUniqueIDGatewayImpl
    }

    /**
     * The codec class from the codec package fills the UserProfileBufferGateway role.
     */
    fun provideUserProfileBufferGateway(userProfileBufferGatewayImpl: SeldeLixUserProfileCodec): UserProfileBufferGateway {
        return userProfileBufferGatewayImpl
    }

    fun provideAdvertisingIdGateway(advertisingIdGatewayImpl: AdvertisingIdGatewayImpl): AdvertisingIdGateway {
        return advertisingIdGatewayImpl
    }

    /**
     * The preferences class from app.prefs2 fills the PreferenceGateway role, so preference reads
     * and writes go through that interface.
     */
    fun provideSharePreferenceGateway(sharePreferenceGatewayImpl:AppPreferences):PreferenceGateway {
        return sharePreferenceGatewayImpl
    }

    fun provideAppInstallationStatusGateway(appInstallationStatusGatewayImpl: AppInstallationStatusGatewayImpl): AppInstallationStatusGateway {
        return appInstallationStatusGatewayImpl
    }

    /**
     * Every call creates a new executor with its own thread, so two calls yield two independent
     * schedulers. Tasks on one returned scheduler run one at a time, in the order they were
     * submitted.
     */
    fun provideSingleThreadScheduler(): Scheduler {
        return Schedulers.from(Executors.newSingleThreadExecutor())
    }

    /**
     * UserProfilePropertiesMapper is what turns a map into a profile for users of
     * CreateProfileFromMapGateway.
     */
    fun provideCreateProfileFromMapGateway(createProfileFromMapGatewayImpl: UserProfilePropertiesMapper): CreateProfileFromMapGateway {
        return createProfileFromMapGatewayImpl
    }

    /**
     * The event encoder from the codec package is exposed as EventDetailsCodec, despite the
     * flat-buffer wording in the names.
     */
    fun provideFlatBufferGateway(flatBufferGatewayImpl: SeldeLixEventEncoder): EventDetailsCodec {
        return flatBufferGatewayImpl
    }

    fun provideApplicationLifecycleGateway(
        grxApplicationLifecycleGateway: AppLifecycleGatewayImpl
    ): ApplicationLifecycleGateway {
        return grxApplicationLifecycleGateway
    }

    fun provideInappCampaignHelperGateway(
        grxInappCampaignHelperGatewayImpl: InappCampaignHelperGatewayImpl
    ): InappCampaignHelperGateway {
        return grxInappCampaignHelperGatewayImpl
    }

    /**
     * PushPermissionHandler fills the SeldeLixEventSink role.
     */
    fun provideCustomPopupHelperGateway(
        grxCustomPopupHelperGatewayImpl: PushPermissionHandler
    ): SeldeLixEventSink {
        return grxCustomPopupHelperGatewayImpl
    }

    fun provideInternalEventTrackingGateway(
        grxInternalEventTrackingGatewayImpl: EventBusGatewayImpl
    ): EventBusGateway {
        return grxInternalEventTrackingGatewayImpl
    }

    /**
     * BitmapRequestLoader is returned as ImageFetcher, so image downloads go through the
     * app.remote interface.
     */
    fun provideImageDownloader(imageDownLoader: BitmapRequestLoader): ImageFetcher {
        return imageDownLoader
    }

    fun provideInappNotificationDataGateway(
        inappNotificationDataGatewayImpl: InappNotificationDataGatewayImpl
    ): InAppNotificationDataGateway {
        return inappNotificationDataGatewayImpl
    }

    /**
     * Also single-threaded, but the thread factory gives the worker a fixed name, which makes
     * in-app work easy to pick out in thread dumps.
     */
    fun provideInappScheduler(): Scheduler {
        return Schedulers.from(Executors.newSingleThreadExecutor { r -> createInappSchedulerThread(r) })
    }

    /**
     * The executor calls this when it needs its worker thread. The thread is only created here and
     * not started, and it inherits daemon status and priority from the thread that creates it.
     */
    private fun createInappSchedulerThread(r: Runnable): Thread {
        val thread = Thread(r, "InappSchedulerThread")
        return thread
    }

    fun provideLocationGateway(locationGatewayImpl: LocationGatewayImpl): LocationGateway {
        return  locationGatewayImpl
    }

    fun provideNetworkInformationGateway(networkInformationGateway: NetworkInformationGatewayImpl
    ):NetworkInformationGateway{
        return networkInformationGateway
    }

    /**
     * This and the next provider both take a parameter named networkGatewayImpl, but they bind
     * different classes: event traffic and campaign traffic.
     */
    fun provideNetworkGateway(
        networkGatewayImpl: EventNetworkGatewayImpl
    ): EventNetworkGateway {
        return networkGatewayImpl
    }

    fun provideCampaignNetworkGateway(
        networkGatewayImpl: CampaignNetworkGatewayImpl
    ): CampaignNetworkGateway {
        return networkGatewayImpl
    }
    /**
     * A separate executor from the other schedulers, so work queued here never waits behind tasks
     * on them.
     */
    fun provideNetworkScheduler(): Scheduler {
        return Schedulers.from(Executors.newSingleThreadExecutor())
    }

    fun provideNotificationCentreNetworkGateway(notificationCentreNetworkGatewayImpl: NotificationCentreNetworkGatewayImpl):NotificationCentreNetworkGateway{
        return notificationCentreNetworkGatewayImpl
    }

    /**
     * JsonRequestParser serves as JsonParser, whatever the parameter is called.
     */
    fun provideMoshiProcessor(moshiProcessor: JsonRequestParser): JsonParser {
        return moshiProcessor
    }

    /**
     * NotificationGatewayImpl is exposed as NotificationGateway, though the method name speaks of
     * a permission network gateway.
     */
    fun providePermissionNetworkGateway(permissionNetworkGatewayImpl: NotificationGatewayImpl): NotificationGateway{
        return permissionNetworkGatewayImpl
    }

    fun providePlatformInformationGateway(platformInformationGatewayImpl: DeviceInfoGatewayImpl): PlatformInformationGateway{
        return platformInformationGatewayImpl
    }

    /**
     * ProfileEventGatewayImpl fills the ProfileEventSerializer role that the method name describes
     * as profile-to-byte-array.
     */
    fun provideProfileToByteArrayGateway(profileToByteArrayGatewayImpl: ProfileEventGatewayImpl): ProfileEventSerializer{
        return profileToByteArrayGatewayImpl
    }

}
