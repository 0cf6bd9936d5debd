/*
 * Sends tracking payloads to a server as JSON over HTTP POST, either one at a time or as a batch.
 * Both overrides end in postJson, which opens the connection, writes the body made by
 * encodePayload and turns the response code into a success flag. The inherited useGzip flag
 * decides both the Content-Encoding header and whether that body is gzip-compressed.
 */
package com.ixvevel.np.coke.service;

import android.text.TextUtils;
import android.util.Log;

import com.ixvevel.np.coke.CokeResources;
import com.ixvevel.np.coke.manager.RequestServiceBase;
import com.ixvevel.np.coke.util.GzipEncoder;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A service which sends the tracking data to the server.
 *
 */
public class CokeRequestService extends RequestServiceBase {
    
    /**
     * Any exception during connecting, writing or reading the status makes this return false; the
     * error is only printed.
     */
    private boolean postJson(String url, String payload) {
        HttpURLConnection conn = null;
        OutputStream os = null;
        boolean success = false;
        int statusCode;
        try {
            URL target = new URL(url);
            conn = (HttpURLConnection) target.openConnection();
            conn.setConnectTimeout(30000);
            // The header and the body encoding in encodePayload both follow useGzip, so they
            // always agree.
            if (useGzip) {
                conn.setRequestProperty("Content-Encoding", "gzip");
            }
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            os = conn.getOutputStream();
            byte[] data = encodePayload(payload);
            os.write(data);
            os.close();
            statusCode = conn.getResponseCode();
            conn.disconnect();
            // Codes from 200 to 209 count as success: for example, 204 gives true, while 301 or
            // 500 give false.
            success = (statusCode >= 200) && (statusCode <= 209);
            // The debug flag comes from app resources and is read only after the status is known,
            // so failed requests are not logged here.
            boolean isDebug = this.getApplicationContext().getResources()
                    .getBoolean(CokeResources.BoolResources.coke_debug);
            if (isDebug) {
                Log.d("COKE_DEBUG", "URL " + target + " \nPayload " + payload + "\nStatusCode " + statusCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This second close handles the path where an exception skipped the close above.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return success;
    }
    
    private byte[] encodePayload(String payload) {
        byte[] data = null;
        if (useGzip) {
            // With gzip the compressed bytes come from GzipEncoder; otherwise the body is the
            // string's UTF-8 bytes.
            data = GzipEncoder.compress(payload);
        } else {
            try {
                data = payload.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return data;
    }
    
    @Override
    protected boolean postPayload(String payload, String url) {
        return postJson(url, payload);
    }
    
    @Override
    protected boolean postBatch(List<String> payloads, String url) {
        // Null or empty strings are skipped, so a list with none left posts "[]". Any other entry
        // must parse as a JSON object; one that does not throws, nothing is sent and false is
        // returned.
        boolean result = false;
        try {
            JSONArray array = new JSONArray();
            for (String payloadJson : payloads) {
                if (!TextUtils.isEmpty(payloadJson)) {
                    JSONObject jObj = new JSONObject(payloadJson);
                    array.put(jObj);
                }
            }
            String payload = array.toString();
            result = postJson(url, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
