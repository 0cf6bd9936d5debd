package app.offline2;

/**
 * The offline-reading settings shown once as a dialog (AppUtils.showOtpPrefetchDialog); its
 * prefetch-stories item is shown without the summary line.
 */
public class OtpPrefetchPrefDialog extends OfflineReadingSettingsFragment {

    @Override
    protected boolean isPrefetchStoriesEnabled() {
        return false;
    }
}
