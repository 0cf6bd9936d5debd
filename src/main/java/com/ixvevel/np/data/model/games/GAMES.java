/*
 * Reads a paged games feed and exposes it as a list source. parse reads pagination from "pg" and
 * game items from "games". Each game item is first copied whole into its own JSON string and
 * parsed from there, so one bad item is logged and skipped while the outer reader stays in step.
 * Items of types 1 and 27 are kept only when they have a category and setAdsAllowed(true) was
 * called before parse. The method throws when no item survives.
 */
package com.ixvevel.np.data.model.games;

import data.list.ListSource;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import app.logging2.RemoteLogger;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.Pagination;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GAMES implements ListSource, IJsonModel {
    /**
     * Final, and cleared at the start of each "games" array, so it holds only the items from the
     * latest parse.
     */
    private final List<GamesListItem> games = new ArrayList<>();
    private Pagination pagination;
    private boolean adsAllowed;

    /**
     * Types 1 and 27 need a non-empty category (the item's adCode); every other type passes.
     */
    private boolean isValidItem(GamesListItem item) {
        if (item.getType() == 1 || item.getType() == 27) {
            return !TextUtils.isEmpty(item.getCategory());
        }

        return true;
    }

    /**
     * Copies the next value of reader, whole, to writer.
     */
    public static void copyValue(JsonReader reader, JsonWriter writer) throws IOException {
        // Recursion follows the value's nesting. Objects and arrays are copied one member at a
        // time, so a whole item moves over in one call.
        switch (reader.peek()) {
            case BEGIN_ARRAY:
                reader.beginArray();
                writer.beginArray();
                while (reader.hasNext()) copyValue(reader, writer);
                reader.endArray();
                writer.endArray();
                break;
            case BEGIN_OBJECT:
                reader.beginObject();
                writer.beginObject();
                while (reader.hasNext()) {
                    writer.name(reader.nextName());
                    copyValue(reader, writer);
                }
                reader.endObject();
                writer.endObject();
                break;
            case NUMBER:
                // A number goes through BigDecimal so its digits survive; "1.50" is written back
                // as 1.50, not as a double.
                writer.value(new BigDecimal(reader.nextString()));
                break;
            case BOOLEAN:
                writer.value(reader.nextBoolean());
                break;
            case NULL:
                reader.nextNull();
                writer.nullValue();
                break;
            default:
                // Reached for string tokens; inside the loops above, names and end tokens are
                // handled there and not here.
                writer.value(reader.nextString());
                break;
        }
    }

    @Override
    public int getCount() {
        // Reports the total page count from pagination, or 0 before any "pg" value is parsed.
        return (this.pagination != null) ? this.pagination.getTotalPages() : 0;
    }

    @Override
    public int getOffset() {
        // Reports the per-page size from pagination, or 0 when none was read.
        return (this.pagination != null) ? this.pagination.getPerPage() : 0;
    }

    @Override
    public List<?> getItems() {
        return games;
    }

    @Override
    public GAMES parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {

        reader.beginObject();

        while (reader.hasNext()) {

            String fieldName = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("pg".equals(fieldName)) {
                pagination = new Pagination().parse(reader);
            } else if ("games".equals(fieldName)) {
                // A "games" value that is not an array is skipped whole, leaving the list as it
                // was.
                if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                    reader.skipValue();
                } else {
                    reader.beginArray();
                    games.clear();
                    while (reader.hasNext()) {
                        // Each item is read out whole first, so a failure inside it leaves this reader in place.
                        StringWriter itemJson = new StringWriter();
                        JsonWriter itemWriter = new JsonWriter(itemJson);
                        itemWriter.setLenient(true);
                        copyValue(reader, itemWriter);
                        itemWriter.close();
                        try {
                            JsonReader itemReader = new JsonReader(new StringReader(itemJson.toString()));
                            // The item reader uses the same leniency as the outer reader, so both
                            // read the item the same way.
                            itemReader.setLenient(reader.isLenient());
                            GamesListItem gamesListItem = new GamesListItem().parse(itemReader);
                            // Check the validity of gameListItem.
                            if (gamesListItem != null && isValidItem(gamesListItem) &&
                                    (adsAllowed || (gamesListItem.getType() != 1
                                            && gamesListItem.getType() != 27)))
                                games.add(gamesListItem);
                        } catch (Exception exception) {
                            // Caught an exception while parsing, still continue the parsing for the next item.
                            RemoteLogger.error("GamesListItem", exception.toString());
                        }
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();
        // Checked after the whole object is read; an empty list throws even when pagination was
        // read.
        if (games.isEmpty())
            throw new EmptyDataSetException("gameListItems is null or empty");
        return this;
    }

    public void setAdsAllowed(boolean adsAllowed) {
        this.adsAllowed = adsAllowed;
    }
}
