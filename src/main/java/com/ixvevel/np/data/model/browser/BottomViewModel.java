/*
 * Parses a feed response whose top level carries status fields and a nested "bottomViewModel"
 * object holding footer styling, an optional back-button deep link and a list of BottomTabItem
 * entries. Top-level and nested keys follow the same loop pattern: null values are skipped and
 * unknown keys are consumed whole. The nested object is fully read and closed before the outer
 * loop continues.
 */
package com.ixvevel.np.data.model.browser;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BottomViewModel implements IJsonModel {
    private URLS urls;

    private String feedPath;
    private String  httpStatus;
    private boolean success;
    private int feedVersion;

    private boolean hasBackButtonDeepLink;
    private   String footerColor;
    private   String textColor;
    private String backButtonDeepLink;

    /**
     * Null until a non-null "bottomTabItem" key is seen; then it is replaced by a new list, which
     * stays empty when the value is not an array.
     */
    private List<BottomTabItem> bottomTabItems;

    public BottomViewModel(URLS urls, String path) {
        this.urls = urls;
        this.feedPath = path;

    }



    @Override
    public IJsonModel parse(JsonReader jp) throws IOException, ParseException, JSONException, EmptyDataSetException {
        jp.beginObject();
        String name;
        while (jp.hasNext()) {
            // The same name variable is reused for nested keys below; each key is consumed before
            // the next nextName call, so the reuse is harmless.
            name = jp.nextName();
            if (jp.peek() == JsonToken.NULL) {
                jp.skipValue();
                continue;
            }

            if ("httpStatus".equals(name)) {
                this.httpStatus = jp.nextString();
                continue;
            }

            if ("success".equals(name)) {
                // nextBoolean requires a JSON true or false literal; a quoted "true" throws
                // IllegalStateException.
                this.success = jp.nextBoolean();
                continue;
            }

            if ("feedVersion".equals(name)) {
                this.feedVersion = jp.nextInt();
                continue;
            }
            // Enters the nested object, whose keys are checked only inside this inner loop, so a
            // top-level "footerColor" would be skipped.
            if ("bottomViewModel".equals(name)) {
                jp.beginObject();
                while (jp.hasNext()) {
                    name = jp.nextName();
                    if (jp.peek() == JsonToken.NULL) {
                        jp.skipValue();
                        continue;
                    }
                    if ("hasBackButtonDeepLink".equals(name)) {
                        this.hasBackButtonDeepLink = jp.nextBoolean();
                        continue;
                    }

                    if ("footerColor".equals(name)) {
                        this.footerColor = jp.nextString();
                        continue;
                    }
                    if ("textColor".equals(name)) {
                        this.textColor = jp.nextString();
                        continue;
                    }

                    // The deep link and tab list keys match ignoring case, while the other nested
                    // keys must match exactly.
                    if ("backButtonDeepLink".equalsIgnoreCase(name)) {
                        this.backButtonDeepLink = jp.nextString();
                        continue;
                    }


                    if ("bottomTabItem".equalsIgnoreCase(name)) {
                        bottomTabItems = new ArrayList<BottomTabItem>();
                        if (jp.peek() == JsonToken.BEGIN_ARRAY) {
                            jp.beginArray();
                            while (jp.hasNext()) {
                                BottomTabItem b = new BottomTabItem();
                                // parse consumes exactly one array element, so after each pass the
                                // reader sits on the next element or on the array end.
                                b = (BottomTabItem) b.parse(jp);
                                if (b != null) {
                                    bottomTabItems.add(b);
                                }
                            }
                            jp.endArray();
                        } else {
                            // A non-array value such as an object is consumed here so the loop
                            // stays on key boundaries.
                            jp.skipValue();
                        }
                        continue;
                    }


                    jp.skipValue();
                }
                // Closing the nested object before continue returns the outer loop to the
                // top-level key sequence.
                jp.endObject();
                continue;
            }
            jp.skipValue();
        }
        jp.endObject();


        return this;
    }

    public String getBackButtonDeepLink() {
        return backButtonDeepLink;
    }

    public List<BottomTabItem> getBottomTabItems() {
        return bottomTabItems;
    }

    public String getFooterColor() {
        return footerColor;
    }

    public boolean hasBackButtonDeepLink() {
        return hasBackButtonDeepLink;
    }
}
