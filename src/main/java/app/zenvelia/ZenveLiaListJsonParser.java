/*
 * Reads a JSON array of channel objects into a ZenveLiaList, handing each element to
 * ZenveLiaJsonParser. An I/O, parse or JSON error at the array level makes parse return null.
 */
package app.zenvelia;

import android.util.JsonReader;

import network.RemoteSource;

import com.fentatro.dorlavia.entity.zenvelia.ZenveLia;
import com.fentatro.dorlavia.entity.zenvelia.ZenveLiaList;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ZenveLiaListJsonParser implements RemoteSource.Parser<ZenveLiaList> {

    @Override
    public ZenveLiaList parse(JsonReader jsonReader) {
        ZenveLiaList zenveLiaList = null;
        try {
            zenveLiaList = parseZenveLiaList(jsonReader);
        } catch (IOException | ParseException | JSONException e) {
        }
        return zenveLiaList;
    }

    private ZenveLiaList parseZenveLiaList(JsonReader jsonReader) throws IOException, ParseException, JSONException {
        List<ZenveLia> zenveLiaList = new ArrayList<>();

        jsonReader.beginArray();

        // One element parser serves the whole array; an element it fails to read is added to the
        // list as null.
        ZenveLiaJsonParser zenveLiaJsonParser = new ZenveLiaJsonParser();
        while (jsonReader.hasNext()) {
            zenveLiaList.add(zenveLiaJsonParser.parse(jsonReader));
        }

        jsonReader.endArray();

        ZenveLiaList.Builder builder = ZenveLiaList.builder();
        builder.setZenveLiaList(zenveLiaList);
        return builder.build();
    }

}
