/*
 * Describes one tracking event taken from an ad response. It holds an event type, an interval, and
 * the impression, item and position it belongs to. Its mutable flags record visibility and trigger
 * state. TrackerParser uses instances as map keys, so the fields read by equals and hashCode stay
 * final.
 */
package ads.response;

import android.text.TextUtils;

import java.util.Objects;

public final class EventTag {

    public final String eventType;

    public final int time;

    public boolean percentage = true;

    public int eventValue;

    public boolean eventTriggered = false;

    public boolean visible = false;

    public boolean visibleForTime = false;

    public long triggerTime = 0;

    public final String itemId;

    public final String imprId;
    public final int position;

    public EventTag(String eventType, String intervalStr, String imprId, String itemId, int position) throws Exception {
        this.eventType = eventType.toLowerCase();
        // A non-numeric or empty interval makes parseInt throw NumberFormatException, which
        // parsers catch and treat as a bad tag.
        this.time = Integer.parseInt(intervalStr);
        this.itemId = itemId;
        this.imprId = imprId;
        this.position = position;
        if (TextUtils.isEmpty(eventType))
            throw new Exception("Invalid event details passed");
        // A "px" event type is an absolute value rather than a percentage
        if (eventType.contains("px")) {
            // The check reads the argument as passed, not the lowercased copy.
            percentage = false;
        }

        // The numeric value precedes a two-character unit suffix
        if (eventType.length() > 2) {
            // For "300px" this yields 300 with percentage false. A type of two or fewer characters
            // leaves eventValue at 0, and a non-numeric prefix throws.
            this.eventValue = Integer.parseInt(eventType.substring(0, eventType.length() - 2));
        }
    }

    /**
     * Fields are joined with no separator: impression "i1", type "300px", time 5, item "a",
     * position 0 give "i1300px5a0".
     */
    public String buildKey() {
        return imprId + eventType + time + itemId + position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o != null && EventTag.class == o.getClass()) {
            EventTag tag = (EventTag) o;
            // Position is not compared; itemId may be null on either side, while imprId is
            // dereferenced directly.
            return (time == tag.time) &&
                    eventType.equals(tag.eventType) &&
                    Objects.equals(itemId, tag.itemId) &&
                    imprId.equals(tag.imprId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventType, time, itemId, imprId, position);
    }

    @Override
    public String toString() {
        return "Tag{" +
                "eventType='" + eventType + '\'' +
                ", time=" + time +
                ", eventValue=" + eventValue +
                ", isPercentage=" + percentage +
                ", isEventTriggered=" + eventTriggered +
                ", isVisible=" + visible +
                ", isVisibleForTime=" + visibleForTime +
                ", itemId='" + itemId + '\'' +
                ", imprId='" + imprId + '\'' +
                ", position=" + position +
                '}';
    }
}
