package app.election;

import app.json.JsonField;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

/**
 * Top level election response. Contains the type, header, footer, sponsor and widget config.
 */
public abstract class ElectionResponse {
  public static TypeAdapter<ElectionResponse> createTypeAdapter(final Gson gson) {
    // A fresh builder is used, so the passed gson is only where the nested adapters come from. It
    // is not the Gson handed to the response adapter.
    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapter(ElectionSponsor.class, ElectionSponsor.createTypeAdapter(gson));
    builder.registerTypeAdapter(ElectionFooter.class, ElectionFooter.createTypeAdapter(gson));
    builder.registerTypeAdapter(ElectionHeader.class, ElectionHeader.createTypeAdapter(gson));
    builder.registerTypeAdapter(ElectionWidgetConfig.class, ElectionWidgetConfig.createAdapter(gson));
    return new ElectionWidgetConfigResponse.ElectionWidgetConfigResponseTypeAdapter(builder.create());
  }

  @JsonField("type") public abstract String getType();
  @JsonField("footer") public abstract ElectionFooter getFooter();
  @JsonField("header") public abstract ElectionHeader getHeader();
  @JsonField("sponsor") public abstract ElectionSponsor getSponsor();
  @JsonField("electionWidget") public abstract ElectionWidgetConfig getElectionWidget();
}
