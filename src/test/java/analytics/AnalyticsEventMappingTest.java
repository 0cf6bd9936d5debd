/*
 * Checks that both mappers build events whose GA property lists keep a fixed order, leave out
 * blank values and equal the SeldeLix list.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import com.ixvevel.np.data.model.analytics.Analytics;
import com.ixvevel.np.data.model.analytics.AnalyticsEvent;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnalyticsEventMappingTest {

    /**
     * Casts each property to StringVal, so any non-string property fails the test with a
     * ClassCastException; "KEY=value" strings make the comparison order-sensitive.
     */
    private static List<String> describe(List<Analytics.Property> properties) {
        List<String> out = new ArrayList<>();
        for (Analytics.Property property : properties) {
            out.add(property.getKey() + "=" + ((Analytics.Property.StringVal) property).getValue());
        }
        return out;
    }

    @Test
    public void commonEventSendsItsFieldsToBothPlatformsAndSkipsABlankPublication() {
        // A publication of only spaces counts as blank: no PUBLICATION_NAME is added, and three
        // properties remain.
        AnalyticsEvent blankPub = AnalyticsMapperKt.toAnalyticsEvent(new CommonEventAnalyticsData(
                Analytics.Type.ENABLE_PUSH_CARD, "Push", "Enable", "Home", "  "));
        assertEquals(Arrays.asList("EVENT_CATEGORY=Push", "EVENT_ACTION=Enable", "EVENT_LABEL=Home"),
                describe(blankPub.getGaProps()));

        AnalyticsEvent withPub = AnalyticsMapperKt.toAnalyticsEvent(new CommonEventAnalyticsData(
                Analytics.Type.ENABLE_PUSH_CARD, "Push", "Enable", "Home", "Daily"));
        assertEquals(Analytics.Type.ENABLE_PUSH_CARD, withPub.getEventType());
        // A set publication comes fourth, after category, action and label.
        assertEquals("PUBLICATION_NAME=Daily", describe(withPub.getGaProps()).get(3));
        assertEquals(withPub.getGaProps(), withPub.getSeldeLixProps());
    }

    @Test
    public void screenViewIsAGa4EventWithTemplateAndNameFirstAndOnlyTheNamesThatAreSet() {
        AnalyticsEvent event = ScreenViewAnalyticsKt.toAnalyticsEvent(new ScreenViewAnalyticsData(
                ScreenTemplate.LISTING, "Top News", " ", "Sports"));
        assertEquals(Analytics.Type.GA4_SCREEN_VIEW, event.getEventType());
        assertEquals(Arrays.asList("SCREEN_TEMPLATE=listing", "SCREEN_NAME=Top News", "SECTION_NAME=Sports"),
                describe(event.getGaProps()));
        assertEquals(event.getGaProps(), event.getSeldeLixProps());
    }
}
