package app.seldelix.messaging

import app.events.ActiveFlag
import app.events.EnabledFlag
import com.seldelix.interactor.AppLifecycleInteractor
import com.seldelix.interactor.InAppMessageInteractor
import com.seldelix.interactor.LiveSegmentInteractor
import com.seldelix.interactor.SessionIdInteractor
import gateway.ApplicationLifecycleGateway
import gateway.EventBusGateway
import gateway.InappCampaignHelperGateway
import gateway.PreferenceGateway
import io.reactivex.Scheduler

/**
 * Keeps the event bus, in-app campaign and session collaborators that incoming messages are
 * processed with.
 */
class PushMessageProcessor(
    private val eventBusGateway: EventBusGateway,
    private val inappScheduler: Scheduler,
    private val liveSegmentInteractor: LiveSegmentInteractor,
    private val activeFlag: ActiveFlag,
    private val inAppMessageInteractor: InAppMessageInteractor,
    private val enabledFlag: EnabledFlag,
    private val appLifecycleInteractor: AppLifecycleInteractor,
    private val inappCampaignHolder: InappCampaignHolder,
    private val inappDialogLauncherInteractor: InappDialogLauncherInteractor,
    private val inappCampaignHelperGateway: InappCampaignHelperGateway,
    private val preferenceGateway: PreferenceGateway,
    private val sessionIdInteractor: SessionIdInteractor,
    private val applicationLifecycleGateway: ApplicationLifecycleGateway
)
