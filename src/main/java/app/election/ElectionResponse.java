/*
 * Abstract top-level election model holding a type string plus a header, footer, sponsor and
 * widget config. Each of these nested parts is read through its own registered type adapter.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

/**
 * Top level election response. Contains the type, header, footer, sponsor and widget config.
 */
public abstract class ElectionResponse {
  public static TypeAdapter<ElectionResponse> createTypeAdapter(final Gson gson) {
    // Builds a separate Gson instead of changing the caller's. An adapter is registered for each
    // nested type so the response adapter can delegate to them, while each nested adapter is still
    // created with the caller's gson.
    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapter(ElectionSponsor.class, ElectionSponsor.createTypeAdapter(gson));
    builder.registerTypeAdapter(ElectionFooter.class, ElectionFooter.createTypeAdapter(gson));
    builder.registerTypeAdapter(ElectionHeader.class, ElectionHeader.createTypeAdapter(gson));
    builder.registerTypeAdapter(ElectionWidgetConfig.class, ElectionWidgetConfig.createAdapter(gson));
    // Only the newly built Gson reaches the response adapter; the caller's instance serves solely
    // to create the nested adapters.
    return new ElectionWidgetConfigResponse.ElectionWidgetConfigResponseTypeAdapter(builder.create());
  }

  @SerializedName("type") public abstract String getType();
  @SerializedName("footer") public abstract ElectionFooter getFooter();
  @SerializedName("header") public abstract ElectionHeader getHeader();
  @SerializedName("sponsor") public abstract ElectionSponsor getSponsor();
  @SerializedName("electionWidget") public abstract ElectionWidgetConfig getElectionWidget();
}
