package app.injection;

import com.seldelix.entity.tracker.SeldeLixProjectEvent;
import com.seldelix.entity.tracker.SeldeLixUserProfile;
import com.seldelix.gatewayimpl.UserProfilePropertiesMapper;

import java.util.HashMap;

/**
 * Drops the {@link GdprProfileFields} from a profile before it is sent for a GDPR user. The other
 * fields and the custom properties are kept; an item that is no profile passes unchanged.
 */
public class GdprDataFilter {
    private final GdprProfileFields fields;

    public GdprDataFilter(GdprProfileFields fields) {
        this.fields = fields;
    }

    public SeldeLixProjectEvent filter(SeldeLixProjectEvent event) {
        if (!(event.getEvent() instanceof SeldeLixUserProfile)) {
            return event;
        }
        SeldeLixUserProfile profile = (SeldeLixUserProfile) event.getEvent();
        HashMap<String, Object> data = new HashMap<>(profile.getEventData());
        data.keySet().removeAll(fields.getKeys());
        SeldeLixUserProfile.Builder builder = SeldeLixUserProfile.builder()
                .setSessionId(profile.getSessionId())
                .setAutoCollected(profile.isAutoCollected())
                .setBackgroundEvent(profile.isBackgroundEvent());
        SeldeLixUserProfile filtered = new UserProfilePropertiesMapper().buildUserProfile(builder, data);
        return SeldeLixProjectEvent.createResponse(event.getProjectID(), filtered, event.getEventType());
    }
}
