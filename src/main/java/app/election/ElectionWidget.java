/*
 * Describes a widget with a sponsor, an image URL, an image deep link and a label, and builds its
 * Gson adapter.
 */
package app.election;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

public abstract class ElectionWidget {
    public ElectionWidget() {
    }

    public static TypeAdapter<ElectionWidget> createAdapter(Gson gson) {
        // The new builder holds only the ElectionSponsor adapter registered below. Other adapters
        // on the caller's Gson do not carry over to the Gson handed to ElectionBannerImpl2's
        // adapter.
        GsonBuilder gsonBuilder=new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ElectionSponsor.class,ElectionSponsor.createTypeAdapter(gson));
        return new ElectionBannerImpl2.ElectionBannerTypeAdapter(gsonBuilder.create());
    }

    @SerializedName(
            value = "sponsor"
    )
    public abstract ElectionSponsor getSponsor();
    @SerializedName(
            value = "imageUrl"
    )
    public abstract String getImageUrl();
    @SerializedName(
            value = "imageDeeplink"
    )
    public abstract String getImageDeeplink();
    @SerializedName(
            value = "widgetLabel"
    )
    public abstract String getWidgetLabel();
}
