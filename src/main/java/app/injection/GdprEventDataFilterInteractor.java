/*
 * Rebuilds an event detail model field by field, passing the event data and the properties through
 * a copy with keys removed. The input model and its maps are not modified, because removal happens
 * on new HashMaps.
 */
package app.injection;

import com.seldelix.entity.tracker.SeldeLixEventDetailModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops the {@link GdprEventFields} from an event's properties and data before it is queued for a
 * GDPR user; every other value is copied unchanged.
 */
public class GdprEventDataFilterInteractor {
    private final GdprEventFields fields;

    public GdprEventDataFilterInteractor(GdprEventFields fields) {
        this.fields = fields;
    }

    public SeldeLixEventDetailModel filter(SeldeLixEventDetailModel model) {
        // Only the fields set below are carried into the new model.
        return SeldeLixEventDetailModel.builder()
                .setPlatform(model.getPlatform())
                .setSdkVersionCode(model.getSdkVersionCode())
                .setSdkVersion(model.getSdkVersion())
                .setProjectID(model.getProjectID())
                .setUserId(model.getUserId())
                .setSessionId(model.getSessionId())
                .setEventName(model.getEventName())
                .setEventType(model.getEventType())
                .setSessionIndependent(model.isSessionIndependent())
                .setEventData(without(model.getEventData()))
                .setTimestamp(model.getTimestamp())
                .setInsertID(model.getInsertID())
                .setProperties(without(model.getProperties()))
                .build();
    }

    private Map<String, Object> without(Map<String, Object> map) {
        // A null map stays null rather than becoming empty.
        if (map == null) {
            return null;
        }
        Map<String, Object> copy = new HashMap<>(map);
        // Removal works on the copy, so a map holding the latitude key and one other key comes
        // back with only the other key.
        copy.keySet().removeAll(fields.getKeys());
        return copy;
    }
}
