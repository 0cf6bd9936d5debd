/*
 * Reads paging counters from a JSON object with the short keys "tp", "pp" and "cp", each value
 * read as text and converted with Integer.parseInt. Absent or null keys leave the counter at 0.
 */
package com.ixvevel.np.data.model.common;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class Pagination implements IJsonModel {
    int perPage;

    int totalPages;
    int currentPage;

    public Pagination() {

    }

    public int getPerPage() {
        return totalPages;
    }

    public int getTotalPages() {
        return perPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public Pagination parse(JsonReader jp) throws IOException {
        jp.beginObject();
        String name;
        while (jp.hasNext()) {
            name = jp.nextName();
            if (jp.peek() == JsonToken.NULL) {
                jp.skipValue();
                continue;
            }

            if ("tp".equals(name)) {
                String tp = jp.nextString();
                // A "NaN" text is stored as 0; any other non-numeric text, for example "abc",
                // throws NumberFormatException.
                if ("NaN".equals(tp)) {
                    perPage = 0;
                } else {
                    perPage = Integer.parseInt(tp);
                }
                continue;
            }

            if ("pp".equals(name)) {
                // nextString returns a numeric token's text, so both 20 and "20" parse to 20.
                totalPages = Integer.parseInt(jp.nextString());
                continue;
            }

            if ("cp".equals(name)) {
                currentPage = Integer.parseInt(jp.nextString());
                continue;
            }
            jp.skipValue();
        }
        jp.endObject();
        return this;
    }
}
