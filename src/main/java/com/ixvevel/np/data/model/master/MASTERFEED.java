/*
 * Parses the master feed. The "pubConfig" object goes through PubDetailModel and is split into URL
 * settings and publication config, while "pubInfo" is parsed as an APPITEM.
 */
package com.ixvevel.np.data.model.master;

import android.content.res.Resources;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.publication.APPITEM;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class MASTERFEED implements IJsonModel {

    private String status;
    private URLS urls;
    private PUBCONFIG pubConfig;
    private APPITEM pubInfo;

    public APPITEM getPubInfo() {
        return pubInfo;
    }

    public PUBCONFIG getPubConfig() {
        return pubConfig;
    }

    public URLS getUrls() {
        return urls;
    }

    @Override
    public MASTERFEED parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();
        // Held locally and unpacked only after endObject. If "pubConfig" is missing or null, both
        // urls and pubConfig stay null, while pubInfo can still be set.
        PubDetailModel pubDetail = null;
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() != JsonToken.NULL) {
                if ("status".equals(name)) {
                    status = reader.nextString();
                } else if ("pubConfig".equals(name)) {
                    // A repeated "pubConfig" key replaces the earlier parse, so the last one
                    // supplies both values.
                    pubDetail = new PubDetailModel().parse(reader);
                } else if ("pubInfo".equals(name)) {
                    pubInfo = new APPITEM().parse(reader);
                } else {
                    reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        if (pubDetail != null) {
            urls = pubDetail.getUrls();
            pubConfig = pubDetail.getPubConfig();
        }
        return this;
    }

    public void applyResources(Resources res) {}
}
