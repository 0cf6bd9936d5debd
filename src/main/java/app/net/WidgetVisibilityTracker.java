/*
 * Tracks the best visibility score seen for each native item in a widget and combines them into
 * one widget-wide percentage. Each item keeps its highest score and the time that score was
 * recorded. Items never updated add nothing to the sum but still count in the denominator.
 */
package app.net;

import com.ixvevel.colombia.android.service.NativeItem;

import java.util.HashMap;
import java.util.Map;

public class WidgetVisibilityTracker {

    public final int maxScore;

    public long lastUpdateTime = 0;
    public final Map<NativeItem, VisibilityRecord> itemVisibility = new HashMap<>();
    public final int itemCount;

    public WidgetVisibilityTracker(int itemCount) {
        this.itemCount = itemCount;
        // Each item can contribute at most 100 to the sum when scores are percentages.
        this.maxScore = itemCount * 100;
    }

    public double getVisibilityPercent() {
        double visibility = 0;
        for (Map.Entry<NativeItem, VisibilityRecord> itemRecords : itemVisibility.entrySet()) {
            visibility += itemRecords.getValue().percent;
        }
        // For example, 3 items with scores 100, 50 and 0 give 100 * 150 / 300 = 50.
        double percent = 100 * visibility / maxScore;
        return percent;
    }

    public void updateItem(NativeItem nativeItem, double score, long timeStamp) {
        try {
            if (itemVisibility.get(nativeItem) == null) {
                VisibilityRecord visibilityRecord = new VisibilityRecord();
                visibilityRecord.percent = score;
                visibilityRecord.time = timeStamp;
                itemVisibility.put(nativeItem, visibilityRecord);
            } else if (itemVisibility.get(nativeItem).percent <= score) {
                VisibilityRecord visibilityRecord = itemVisibility.get(nativeItem);
                visibilityRecord.percent = score;
                visibilityRecord.time = timeStamp;
                itemVisibility.put(nativeItem, visibilityRecord);
            }
        } catch (Exception e) {
            com.ixvevel.colombia.android.internal.Log.debug("WidgetVisibilityTracker", "Error in updating widget item  visibility percentage", e);
        }
    }


    public static final class VisibilityRecord {
        public double percent;
        public long time;
    }
}
