package app.seldelix.messaging

import android.content.Context
import com.seldelix.interactor.AppLifecycleInteractor
import com.seldelix.interactor.InappEventsInteractor
import gateway.InAppNotificationDataGateway
import gateway.InappCampaignHelperGateway
import io.reactivex.Scheduler

/**
 * Keeps what an in-app dialog needs to be launched: the session lifecycle, campaign data, the
 * context, the in-app event tracker, the campaign helper and the in-app scheduler.
 */
class InappDialogLauncherInteractor(
    private val appLifecycleInteractor: AppLifecycleInteractor,
    private val inappNotificationDataGateway: InAppNotificationDataGateway,
    private val context: Context,
    private val inappEventsInteractor: InappEventsInteractor,
    private val inappCampaignHelperGateway: InappCampaignHelperGateway,
    private val inappScheduler: Scheduler
)
