/*
 * A settings screen where the user turns push notifications, a sticky card, game, gvm and cricket
 * alerts, a quiet period and per-topic tags on or off, and each change is written to a preference
 * store as it happens. onCreate loads arguments and stored values into fields and copies them into
 * previous* snapshots. Binding the view copies those fields into switches and spinners and builds
 * one row per configured topic. onCheckedChanged writes each toggle back and reapplies channel
 * tags on the push component. onDestroy compares stored values with the snapshot so only changed
 * settings produce analytics events.
 */
package app.offline2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.SpinnerAdapter
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import analytics.AnalyticsEvents
import app.feed.AppUtils
import app.feed.DmpAnalytics
import app.fragment.BaseAdFragment
import app.logging2.RemoteLogger
import app.prefs.PreferenceStore2
import app.resources2.ResourceIds
import app.resources2.ViewIds
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.core.application.AppComponentManager
import com.ixvevel.np.data.model.analytics.ScreenTemplate
import com.ixvevel.np.data.model.master.TRANSLATIONS
import com.ixvevel.np.shared.manager.ManagersHub
import com.ixvevel.np.shared.manager.SharedApplication

/**
 * Serves as the single OnCheckedChangeListener for every fixed switch and for each topic row added
 * at runtime; fixed switches are told apart by identity and topic rows by the Int tag on the
 * button.
 */
class ManageNotificationFragment :
    BaseAdFragment<ManageNotificationFragment.NotificationViewHolder>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Each enabled flag has a previous* twin; the twins are set once by savePreviousState at the
     * end of readArguments and are compared in trackSettingChanges during onDestroy to decide
     * which change events to send.
     */
    private var previousSilentPeriodEnabled = false
    private var silentPeriodEnabled = false
    private var previousNotificationEnabled = false
    private var notificationEnabled = false
    private var previousStickyCardEnabled = false
    private var stickyCardEnabled = false
    private var previousGameNotifEnabled = false
    private var gameNotifEnabled = false
    private var previousGvmNotifEnabled = false
    private var gvmNotifEnabled = false
    private var previousCricketNotifEnabled = false
    private var cricketNotifEnabled = false
    /**
     * Taken from the "screenPath" argument and joined with the screen name to build the screen
     * event path in onResume.
     */
    private var screenPath: String? = null
    /**
     * Spinner positions 0..23; each equals the hour part of the matching stored "HH:00" time.
     */
    private var startTimeIndex = 0
    private var endTimeIndex = 0
    /**
     * Holds the last tag set written by updatePushTag; it stays null until a topic row is toggled
     * on this screen, and in that case trackAlertTags and sendAlertTypeEvents send nothing.
     */
    private var pushTags: MutableSet<String>? = null
    /**
     * Only gates trackNotificationStatus; the other analytics calls ignore it.
     */
    private var sendGaEvent = false
    private var flashCardFeatureEnabled = false
    /**
     * Times use the "HH:00" form with a 24-hour hour, e.g. "22:00"; validateTimes replaces these
     * defaults from preferences.
     */
    private var pushStartTime: String? = "00:00"
    private var pushEndTime: String? = "00:00"
    private var previousPushStartTime: String? = "00:00"
    private var previousPushEndTime: String? = "00:00"

    /**
     * Builds "<name>-on" or "<name>-off", e.g. ("GameNotification", true) gives
     * "GameNotification-on".
     */
    private fun sendAlertToggleEvent(eventName: String, status: Boolean) {
        trackAlertEvent("$eventName-${if (status) "on" else "off"}")
    }

    /**
     * Sends one "AlertType:<tag>" event per tag, but only when notifications are on and pushTags
     * is non-null and non-empty.
     */
    private fun sendAlertTypeEvents(notificationEnabled: Boolean) {
        if (notificationEnabled) {
            val tags = pushTags
            if (tags != null && !tags.isEmpty()) {
                for (item in tags) {
                    // The comparison ignores case, so "ACROSS_PUBS" or "yesconsent" are skipped as
                    // well.
                    if (!"across_pubs".equals(item, ignoreCase = true) && !"Yesconsent".equals(
                            item,
                            ignoreCase = true
                        )
                    ) {
                        DmpAnalytics.sendEventIfAllowed(activity, "ua", "AlertType:$item")
                    }
                }
            }
        }
    }

    /**
     * Every alert event goes out under the same "MyAlertsSelect" action, with the given string as
     * its label.
     */
    private fun trackAlertEvent(notificationTagsString: String) {
        AnalyticsEvents.trackPushNotification(activity, pubLang, "MyAlertsSelect", notificationTagsString)
    }

    /**
     * Sends "On" or "Off" only when the send_ga_event argument was true.
     */
    private fun trackNotificationStatus(isEnabled: Boolean) {
        if (!sendGaEvent) {
            return
        }
        val status = if (isEnabled) "On" else "Off"
        AnalyticsEvents.trackEnablePushCard(activity, pubLang, "Notification Status", status)
    }

    private fun trackOptEvent(status: Boolean) {
        trackAlertEvent(if (status) "optin" else "optout")
    }

    /**
     * When the period is on, an event is sent only if it was off before or either boundary
     * changed, e.g. previous 22:00-06:00 and now 23:00-06:00 sends the label with "23:00-06:00".
     * When it is off, an event is sent only if it was on before, so off to off sends nothing.
     */
    private fun trackQuietTime(status: Boolean) {
        if (status) {
            if (!previousSilentPeriodEnabled || !previousPushStartTime.equals(pushStartTime, ignoreCase = true) || !previousPushEndTime.equals(
                    pushEndTime,
                    ignoreCase = true
                )
            ) {
                val status = "Quite time-on-" + pushStartTime + "-" + pushEndTime
                AnalyticsEvents.trackPushNotification(activity, pubLang, "MyAlertsSelect", status)
            }
        } else if (previousSilentPeriodEnabled) {
            val status = "Quite time-" + "off"

            AnalyticsEvents.trackPushNotification(activity, pubLang, "MyAlertsSelect", status)
        }
    }

    /**
     * Null means no topic was toggled on this screen, so nothing is sent; an empty set reports an
     * opt-out. Otherwise the tags are joined with commas, e.g. {"Sports","Tech"} gives
     * "all-Sports,Tech", and the order follows HashSet iteration, which is not fixed.
     */
    private fun trackAlertTags() {
        val tags = pushTags
        if (tags == null) {
            return
        }
        if (tags.isEmpty()) {
            trackAlertEvent("optout")
            return
        }
        val tagString = tags.joinToString(",")
        // The check is against the whole joined string, so the bare tag is sent only when
        // "Important" is the only tag.
        if ("Important".equals(tagString, ignoreCase = true)) {
            trackAlertEvent(tagString)
        } else {
            trackAlertEvent("all-$tagString")
        }
    }

    /**
     * Picks the on or off text from the translations for the pub language's code (or its default).
     */
    private fun showPushStatusToast(status: Boolean) {
        val translations: TRANSLATIONS = ManagersHub.getInstance(context)
            .getTranslationsById(AppUtils.getLanguageCodeOrDefault(context, pubLang.languageId))
        AppUtils.showShortToast(context, if (status) translations.getStickySwitchOn() else translations.getStickySwitchOff())
    }

    /**
     * Builds a new mutable set from the stored tags, adds or removes the one tag, keeps it in
     * pushTags, persists it and applies it as channel tags. Adding a tag that is already present,
     * or removing one that is absent, leaves the set unchanged but still writes and reapplies it.
     */
    private fun updatePushTag(toAdd: Boolean, tag: String) {
        val tags: HashSet<String>
        val existingTags: Set<String>? =
            preferencesLazyValue().getStringSet("notifcationPushTags", null)
        tags = if (existingTags == null || existingTags.isEmpty()) {
            HashSet<String>()
        } else {
            HashSet<String>(
                existingTags
            )
        }
        if (toAdd) {
            tags.add(tag)
        } else {
            tags.remove(tag)
        }
        pushTags = tags
        preferencesLazyValue().putStringSet("notifcationPushTags", tags)
        (AppComponentManager.getInstance(activity) as SharedApplication).adTrackingManager.pushComponent.applyChannelTags(
            tags
        )
    }

    /**
     * The tags may be null and are passed on unchanged; nothing happens when the push component is
     * null.
     */
    private fun savePushTags(tags: Set<String>?) {
        val adRequestManager =
            (AppComponentManager.getInstance(activity) as SharedApplication)
                .adTrackingManager.pushComponent
        if (adRequestManager != null) {
            adRequestManager.applyChannelTags(tags)
        }
    }

    /**
     * Resolved from adConfig on first access and reused for the rest of the fragment's life.
     */
    private val preferencesLazy: PreferenceStore2 by lazy { adConfig }

    private fun preferencesLazyValue(): PreferenceStore2 = preferencesLazy

    override fun shouldShowNavigationIcon(): Boolean
        = false

    /**
     * Built once and shared by both spinner adapters.
     */
    private val hourLabelsLazy by lazy { buildHourLabels() }
    private val hourLabels: MutableList<CharSequence>
        get() = hourLabelsLazy

    /**
     * Item positions 0..23 line up with hours, so a selected position maps straight to "%02d:00"
     * in the spinner listeners.
     */
    private fun createTimeAdapter(): SpinnerAdapter {
        val adapter =
            ArrayAdapter(requireContext(), ResourceIds.timeSpinnerItem, android.R.id.text1, hourLabels)
        adapter.setDropDownViewResource(ResourceIds.timeSpinnerDropdownItem)
        return adapter
    }

    /**
     * The row's position is stored as the tag of both label and switch; onCheckedChanged uses the
     * switch tag to find the topic slug. The listener is detached while the initial state is set
     * so that building the row does not call updatePushTag, and the row is enabled only while
     * notifications are on.
     */
    private fun addTagRow(
        holder: NotificationViewHolder,
        inflater: LayoutInflater,
        position: Int,
        text: String,
        selected: Boolean
    ) {
        val row = inflater.inflate(ResourceIds.notificationTagItem, holder.tagsContainer, false)
        val label: LanguageFontTextView = row.findViewById<LanguageFontTextView>(ViewIds.tagTitle)
        val tagSwitch: SwitchCompat = row.findViewById<SwitchCompat>(ViewIds.tagSwitch)
        label.setLanguage(pubLang.languageId)
        label.setText(text)
        label.setTag(position)
        tagSwitch.setTag(position)
        tagSwitch.setOnCheckedChangeListener(null)
        tagSwitch.setChecked(selected)
        tagSwitch.setOnCheckedChangeListener(this)
        tagSwitch.setEnabled(notificationEnabled)
        holder.tagsContainer.addView(row)
    }

    /**
     * Clears and rebuilds the topic rows on every call; when the pub has no topics, the container
     * is left empty.
     */
    private fun populateTags(holder: NotificationViewHolder) {
        val existingTags: Set<String>? =
            preferencesLazyValue().getStringSet("notifcationPushTags", null)
        val selectedTags: HashSet<String>
        selectedTags = if (existingTags == null || existingTags.isEmpty()) {
            HashSet<String>()
        } else {
            HashSet<String>(
                existingTags
            )
        }
        val managersHub = ManagersHub.getInstance(activity)
        val languageCode = AppUtils.getLanguageCode(activity)
        val pubConfig = managersHub.getPubConfig(pubLang)
        val pushTopics: List<String>? = pubConfig.getUaPushTags()
        holder.tagsContainer.removeAllViews()
        if (pushTopics == null || pushTopics.isEmpty()) {
            return
        }
        val labels: List<String>? =
            managersHub.getTranslationsById(languageCode).getUaTagDisplayName()
        // Translated labels are used only when they line up one-to-one with the topics
        val topicLabels =
            if (labels != null && labels.size == pushTopics.size) labels else pushTopics
        // With no stored tags, every row starts unchecked.
        val noSelectedTags = selectedTags.isEmpty()
        val inflater: LayoutInflater = LayoutInflater.from(context)
        var labelIndex = 0
        // labelIndex indexes pushTopics in step with topicLabels; both lists have the same length
        // in either branch above.
        for (label in topicLabels) {
            val slug = pushTopics[labelIndex]
            addTagRow(holder, inflater, labelIndex, label, !noSelectedTags && selectedTags.contains(slug))
            labelIndex++
        }
    }

    /**
     * holder.bind wires listeners, texts, visibility and spinner adapters, and updateSwitches then
     * applies the field state. The override below calls this and then updateSwitches again, so
     * switches and topic rows are set twice per bind.
     */
    private fun bindViews(holder: NotificationViewHolder) {
        holder.bind()
        updateSwitches()
    }

    /**
     * Copies the current flags and times into the previous* fields; readArguments calls it after
     * validateTimes so the snapshot holds normalized times.
     */
    private fun savePreviousState() {
        previousNotificationEnabled = notificationEnabled
        previousStickyCardEnabled = stickyCardEnabled
        previousGameNotifEnabled = gameNotifEnabled
        previousGvmNotifEnabled = gvmNotifEnabled
        previousCricketNotifEnabled = cricketNotifEnabled
        previousSilentPeriodEnabled = silentPeriodEnabled
        previousPushStartTime = pushStartTime
        previousPushEndTime = pushEndTime
    }

    override fun getLayoutRes(): Int
        = ResourceIds.manageNotificationFragment

    override fun getScreenName(): String
        = "Manage Notification"

    /**
     * Always reports false.
     */
    val isAlwaysLoadEnabled: Boolean
        get() = false

    /**
     * Blocks leaving the screen, and shows a toast, only when notifications are on, the quiet
     * switch is checked and both spinners show the same hour, e.g. 22:00 to 22:00. Every other
     * case defers to the base class.
     */
    override fun isNavigationLocked(): Boolean {
        val holder = this.holder
        if (isUnavailable || holder == null) {
            return super.isNavigationLocked()
        }
        if (!notificationEnabled || !holder.silentPeriodSwitch.isChecked || holder.startTimeSpinner.selectedItemPosition != holder.endTimeSpinner.selectedItemPosition) {
            return super.isNavigationLocked()
        }
        AppUtils.showShortToast(activity, "There should be 1 hour difference between set timings")
        return true
    }

    /**
     * Position equals the 24-hour hour: 0 gives "12:00 AM", 11 gives "11:00 AM", 12 gives "12:00
     * PM", 13 gives "01:00 PM" and 23 gives "11:00 PM". The null locale means the digits are not
     * localized.
     */
    private fun buildHourLabels(): MutableList<CharSequence> {
        val labels: MutableList<CharSequence> = ArrayList<CharSequence>(24)
        for (hour in 0..23) {
            val displayHour = if (hour == 0) 12 else (if (hour > 12) hour - 12 else hour)
            val suffix: kotlin.String? = if (hour < 12) "AM" else "PM"
            labels.add(kotlin.String.format(null, "%02d:00 %s", displayHour, suffix))
        }
        return labels
    }

    /**
     * Arguments are optional, but preferences are always read. Most switches default to on and the
     * quiet period defaults to off; flashCardFeatureEnabled only controls whether the sticky card
     * views are shown.
     */
    private fun readArguments(args: Bundle?) {
        if (args != null) {
            sendGaEvent = args.getBoolean("send_ga_event", false)
            screenPath = args.getString("screenPath")
        }
        stickyCardEnabled = AppUtils.isFlashCardEnabled(activity)
        notificationEnabled = preferencesLazyValue().getBoolean("notificationEnabled", true)
        flashCardFeatureEnabled = preferencesLazyValue().getBoolean("flashCardFeaturenew", true)
        gameNotifEnabled = preferencesLazyValue().getBoolean("key_game_notif_enabled", true)
        gvmNotifEnabled = preferencesLazyValue().getBoolean("key_gvm_notif_enabled", true)
        cricketNotifEnabled = preferencesLazyValue().getBoolean("key_cricket_notif_enabled", true)
        silentPeriodEnabled =
            preferencesLazyValue().getBoolean("notificationSilentPeriodEnabled", false)
        // Must run before savePreviousState so that the snapshot holds the same times the spinners
        // will show.
        validateTimes()
        savePreviousState()
    }

    /**
     * Reads both times and takes the number before the colon as the spinner index, e.g. "07:00"
     * gives 7. A null or unparsable value, e.g. "abc", is reset to "00:00" with index 0.
     */
    private fun validateTimes() {
        pushStartTime = preferencesLazyValue().getString("pushStartTime", "00:00")
        pushEndTime = preferencesLazyValue().getString("pushEndTime", "00:00")
        startTimeIndex = pushStartTime?.split(":")?.get(0)?.toIntOrNull() ?: 0
        endTimeIndex = pushEndTime?.split(":")?.get(0)?.toIntOrNull() ?: 0
        if (pushStartTime?.split(":")?.get(0)?.toIntOrNull() == null) {
            pushStartTime = "00:00"
            startTimeIndex = 0
        }
        if (pushEndTime?.split(":")?.get(0)?.toIntOrNull() == null) {
            pushEndTime = "00:00"
            endTimeIndex = 0
        }
    }

    /**
     * Reads current values back from preferences rather than from the fields and compares each one
     * with the snapshot. The last three calls run every time and apply their own checks.
     */
    private fun trackSettingChanges() {
        val notificationOn = preferencesLazyValue().getBoolean("notificationEnabled", true)
        val stickyOn = AppUtils.isFlashCardEnabled(activity)
        val silentOn = preferencesLazyValue().getBoolean("notificationSilentPeriodEnabled", false)
        val gameOn = preferencesLazyValue().getBoolean("key_game_notif_enabled", true)
        val gvmOn = preferencesLazyValue().getBoolean("key_gvm_notif_enabled", true)
        val cricketOn = preferencesLazyValue().getBoolean("key_cricket_notif_enabled", true)
        if (notificationOn != previousNotificationEnabled) {
            trackOptEvent(notificationOn)
        }
        if (stickyOn != previousStickyCardEnabled) {
            val status = if (stickyOn) "On" else "Off"
            AnalyticsEvents.trackPushNotification(
                context,
                pubLang,
                "MyAlertsSelect",
                "Sticky Notification Card-$status"
            )
        }
        if (cricketOn != previousCricketNotifEnabled) {
            sendAlertToggleEvent("NewCricketScore", cricketOn)
        }
        if (gameOn != previousGameNotifEnabled) {
            sendAlertToggleEvent("GameNotification", gameOn)
        }
        if (gvmOn != previousGvmNotifEnabled) {
            sendAlertToggleEvent("GVMNotification", gvmOn)
        }
        trackAlertTags()
        trackQuietTime(silentOn)
        sendAlertTypeEvents(notificationOn)
    }

    /**
     * All switch listeners are detached while states are set, so setting states from code does not
     * re-enter onCheckedChanged; they are attached again at the end.
     */
    private fun updateSwitches() {
        if (isUnavailable) {
            return
        }
        val holder = this.holder ?: return
        holder.notificationSwitch.setOnCheckedChangeListener(null)
        holder.flashCardSwitch.setOnCheckedChangeListener(null)
        holder.gameSwitch.setOnCheckedChangeListener(null)
        holder.gvmSwitch.setOnCheckedChangeListener(null)
        holder.cricketSwitch.setOnCheckedChangeListener(null)
        holder.notificationSwitch.setChecked(notificationEnabled)
        holder.flashCardSwitch.setChecked(stickyCardEnabled)
        holder.gameSwitch.setChecked(gameNotifEnabled)
        holder.gvmSwitch.setChecked(gvmNotifEnabled)
        holder.cricketSwitch.setChecked(cricketNotifEnabled)
        holder.endTimeSpinner.setSelection(endTimeIndex)
        holder.startTimeSpinner.setSelection(startTimeIndex)
        holder.silentPeriodSwitch.setChecked(silentPeriodEnabled)
        holder.gameSwitch.setEnabled(notificationEnabled)
        holder.gvmSwitch.setEnabled(notificationEnabled)
        holder.cricketSwitch.setEnabled(notificationEnabled)
        holder.tagsContainer.setEnabled(notificationEnabled)
        // The time spinners are usable only when both the quiet period and notifications are on.
        holder.startTimeSpinner.setEnabled(if (silentPeriodEnabled) notificationEnabled else false)
        holder.endTimeSpinner.setEnabled(if (silentPeriodEnabled) notificationEnabled else false)
        holder.silentPeriodSwitch.setEnabled(notificationEnabled)
        holder.notificationSwitch.setOnCheckedChangeListener(this)
        holder.flashCardSwitch.setOnCheckedChangeListener(this)
        holder.gameSwitch.setOnCheckedChangeListener(this)
        holder.gvmSwitch.setOnCheckedChangeListener(this)
        holder.cricketSwitch.setOnCheckedChangeListener(this)
        holder.silentPeriodSwitch.setOnCheckedChangeListener(this)
        // Rebuilding the rows here lets their enabled state follow notificationEnabled.
        populateTags(holder)
    }

    /**
     * Changes are tracked before the flag is forced, so forcing it off is not reported. When no
     * tags are stored, "notificationEnabled" is written false even if the switch was left on.
     */
    override fun onDestroy() {
        trackSettingChanges()
        val tags = preferencesLazyValue().getStringSet("notifcationPushTags", null)
        if (tags == null || tags.isEmpty()) {
            preferencesLazyValue().putBoolean("notificationEnabled", false)
        }
        super.onDestroy()
    }

    /**
     * Lets the base class bind first, then applies this screen's views and state.
     */
    override fun bindViews(holder: NotificationViewHolder, savedInstanceState: Bundle?) {
        super.bindViews(holder, savedInstanceState)
        bindViews(holder)
        updateSwitches()
    }

    /**
     * The master switch also refreshes every dependent switch through updateSwitches. Turning it
     * off marks the card as shown, resets the check count, and replaces the channel tags with the
     * single tag "Opt Out"; turning it on reapplies the stored tags.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isUnavailable) {
            return
        }
        val holder: NotificationViewHolder? = this.holder
        if (holder == null) {
            return
        }
        if (holder.notificationSwitch == buttonView) {
            notificationEnabled = isChecked
            preferencesLazyValue().putBoolean("notificationEnabled", isChecked)
            if (!isChecked) {
                preferencesLazyValue().putBoolean("notif_card_shown", true)
                preferencesLazyValue().putInt("notif_app_check_count", 0)
                AppUtils.updateNotificationCheckCount(buttonView.context)
            }
            trackNotificationStatus(notificationEnabled)
            savePushTags(
                if (notificationEnabled) preferencesLazyValue().getStringSet(
                    "notifcationPushTags",
                    null
                ) else HashSet<String>(setOf("Opt Out"))
            )
            updateSwitches()
        } else if (holder.flashCardSwitch == buttonView) {
            stickyCardEnabled = isChecked
            preferencesLazyValue().putBoolean("flashCardswitchnew", isChecked)
            preferencesLazyValue().putInt("flashCardAlertSessionnew", 0)
            if (!isChecked) {
                // Removes the sticky flash card notification
                NotificationManagerCompat.from(requireContext().applicationContext)
                    .cancel(1005)
            }
            AppUtils.setSolroNexTag(activity, !isChecked)
            showPushStatusToast(isChecked)
        } else if (holder.silentPeriodSwitch === buttonView) {
            silentPeriodEnabled = isChecked
            preferencesLazyValue().putBoolean("notificationSilentPeriodEnabled", isChecked)
            updateSwitches()
        } else if (holder.cricketSwitch === buttonView) {
            cricketNotifEnabled = isChecked
            preferencesLazyValue().putBoolean("key_cricket_notif_enabled", isChecked)
            savePushTags(preferencesLazyValue().getStringSet("notifcationPushTags", null))
        } else if (holder.gameSwitch === buttonView) {
            gameNotifEnabled = isChecked
            preferencesLazyValue().putBoolean("key_game_notif_enabled", isChecked)
            savePushTags(preferencesLazyValue().getStringSet("notifcationPushTags", null))
        } else if (holder.gvmSwitch === buttonView) {
            gvmNotifEnabled = isChecked
            preferencesLazyValue().putBoolean("key_gvm_notif_enabled", isChecked)
        } else {
            // Topic rows carry their position in the topic list as tag
            val tag: Any? = buttonView.getTag()
            // The index is checked against the current topic list, so a row whose position no
            // longer fits is ignored.
            if (tag is Int) {
                val pushTopics: List<kotlin.String>? =
                    ManagersHub.getInstance(context).getPubConfig(pubLang).getUaPushTags()
                if (pushTopics == null) {
                    return
                }
                if (tag >= 0 && tag < pushTopics.size) {
                    updatePushTag(isChecked, pushTopics[tag])
                }
            }
        }
    }

    /**
     * Fields are loaded here, before the view is bound, so that updateSwitches has values to
     * apply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments(arguments)
    }

    /**
     * Sends the screen event with a path such as "<screenPath>/Manage Notification", then asks for
     * the ad.
     */
    override fun onResume() {
        super.onResume()
        if (isUnavailable) {
            return
        }
        DmpAnalytics.sendScreenEvent(
            activity,
            ScreenTemplate.from(screenName),
            screenPath + "/" + screenName,
            pubLang
        )
        sendAdRequest("ManageNotification-01", false, "Manage Notification", 5)
    }

    override fun createHolder(itemView: View): NotificationViewHolder {
        return NotificationViewHolder(itemView)
    }

    /**
     * An inner class, so it reads and writes the fragment's fields directly; only backButton and
     * titleText may be absent from the layout.
     */
    inner class NotificationViewHolder(fragmentView: View) :
        BaseAdFragment.AdPagerViewHolder(fragmentView) {
        val backButton: View? = fragmentView.findViewById<View>(ViewIds.backButton)
        val titleText: LanguageFontTextView? = fragmentView.findViewById<LanguageFontTextView>(ViewIds.titleText)
        val notificationSwitch: SwitchCompat = fragmentView.findViewById<SwitchCompat>(ViewIds.notificationSwitch)
        val flashCardTitle: LanguageFontTextView = fragmentView.findViewById<LanguageFontTextView>(ViewIds.flashCardTitle)
        val flashCardDescription: LanguageFontTextView = fragmentView.findViewById<LanguageFontTextView>(ViewIds.flashCardDescription)
        val flashCardSwitch: SwitchCompat = fragmentView.findViewById<SwitchCompat>(ViewIds.flashCardSwitch)
        val gameLabel: LanguageFontTextView = fragmentView.findViewById<LanguageFontTextView>(ViewIds.gameLabel)
        val gameSwitch: SwitchCompat = fragmentView.findViewById<SwitchCompat>(ViewIds.gameSwitch)
        val gvmLabel: LanguageFontTextView = fragmentView.findViewById<LanguageFontTextView>(ViewIds.gvmLabel)
        val gvmSwitch: SwitchCompat = fragmentView.findViewById<SwitchCompat>(ViewIds.gvmSwitch)
        val cricketLabel: LanguageFontTextView = fragmentView.findViewById<LanguageFontTextView>(ViewIds.cricketLabel)
        val cricketSwitch: SwitchCompat = fragmentView.findViewById<SwitchCompat>(ViewIds.cricketSwitch)
        val tagsContainer: LinearLayout = fragmentView.findViewById<LinearLayout>(ViewIds.tagsContainer)
        val startTimeSpinner: Spinner = fragmentView.findViewById<Spinner>(ViewIds.startTimeSpinner)
        val endTimeSpinner: Spinner = fragmentView.findViewById<Spinner>(ViewIds.endTimeSpinner)
        val silentPeriodSwitch: SwitchCompat = fragmentView.findViewById<SwitchCompat>(ViewIds.silentPeriodSwitch)

        /**
         * Wires the back button when present, then texts, visibility and spinners; switch states
         * are applied afterwards by the fragment's updateSwitches.
         */
        fun bind() {
            if (backButton != null) {
                backButton.setOnClickListener(View.OnClickListener { v: View? -> this.onRootClick(v) })
            }
            bindTexts()
            updateVisibility()
            setupSpinners()
        }

        private fun onRootClick(v: View?) {
            navigateBack()
        }

        /**
         * Defaults to false, so a feature row stays hidden unless its flag has been stored.
         */
        private fun isFeatureEnabled(key: String): Boolean {
            return preferencesLazyValue().getBoolean(key, false)
        }

        /**
         * Each selection is turned into "%02d:00" from its position (e.g. 9 gives "09:00") and
         * saved at once; the position is kept as the index that updateSwitches restores.
         */
        private fun setupSpinners() {
            startTimeSpinner.setAdapter(createTimeAdapter())
            startTimeSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    pushStartTime = String.format("%02d:00", position)
                    startTimeIndex = position
                    savePushTimes()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            })
            endTimeSpinner.setAdapter(createTimeAdapter())
            endTimeSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    pushEndTime = String.format("%02d:00", position)
                    endTimeIndex = position
                    savePushTimes()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            })
        }

        /**
         * Three labels are found through rootView rather than as holder fields; every view gets
         * the language id before its text.
         */
        private fun bindTexts() {
            val notificationLabel = rootView.findViewById<LanguageFontTextView>(ViewIds.notificationLabel)
            val stickyCardLabel = rootView.findViewById<LanguageFontTextView>(ViewIds.stickyCardLabel)
            val silentPeriodLabel = rootView.findViewById<LanguageFontTextView>(ViewIds.silentPeriodLabel)
            val language = pubLang.languageId

            titleText?.setLanguage(language)
            notificationLabel.setLanguage(language)
            flashCardTitle.setLanguage(language)
            flashCardDescription.setLanguage(language)
            gameLabel.setLanguage(language)
            gvmLabel.setLanguage(language)
            cricketLabel.setLanguage(language)
            stickyCardLabel.setLanguage(language)
            silentPeriodLabel.setLanguage(language)

            val translations = ManagersHub.getInstance(rootView.getContext())
                .getTranslationsById(language)

            titleText?.setText(translations.getSsoOtpHint())
            notificationLabel.setText(translations.getReceiveNotification())
            flashCardTitle.setText(translations.getFlashCard())
            flashCardDescription.setText(translations.getFlashCardExplain())
            gameLabel.setText(translations.getGameNotificationSwitchTitle())
            gvmLabel.setText(translations.getGvmNotificationSwitchTitle())
            cricketLabel.setText(translations.getCricketNotificationSwitchTitle())
            stickyCardLabel.setText(translations.getSolroNexMessage())
            silentPeriodLabel.setText(translations.getNotifTimeAlert())
        }

        /**
         * The sticky card rows use the field read in readArguments, while the game, gvm and
         * cricket rows read their flags at bind time.
         */
        private fun updateVisibility() {
            val flashVisibility = if (flashCardFeatureEnabled) View.VISIBLE else View.GONE
            flashCardTitle.setVisibility(flashVisibility)
            flashCardDescription.setVisibility(flashVisibility)
            flashCardSwitch.setVisibility(flashVisibility)

            val gameVisibility =
                if (isFeatureEnabled("game_enabled")) View.VISIBLE else View.GONE
            gameLabel.setVisibility(gameVisibility)
            gameSwitch.setVisibility(gameVisibility)

            val gvmVisibility =
                if (isFeatureEnabled("gvm_enabled")) View.VISIBLE else View.GONE
            gvmLabel.setVisibility(gvmVisibility)
            gvmSwitch.setVisibility(gvmVisibility)

            val cricketVisibility: Int =
                if (isFeatureEnabled("cric_notif_enabled_from_feed")) View.VISIBLE else View.GONE
            cricketLabel.setVisibility(cricketVisibility)
            cricketSwitch.setVisibility(cricketVisibility)
        }

        /**
         * Both times are written on every spinner selection. An exception is logged and swallowed,
         * and the fields keep the new value even if the write failed.
         */
        private fun savePushTimes() {
            try {
                preferencesLazyValue().putString("pushStartTime", pushStartTime)
                preferencesLazyValue().putString("pushEndTime", pushEndTime)
            } catch (e: Exception) {
                RemoteLogger.printException(e)
            }
        }
    }
}
