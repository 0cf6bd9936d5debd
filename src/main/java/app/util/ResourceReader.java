package app.util;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Reads a raw resource and returns its content as a UTF-8 string.
 */
public class ResourceReader {

    /**
     * Returns the content of the given raw resource, or null if it cannot be read.
     */
    public static String readRawResource(Context context, int resourceID) {
        // The resource is copied in 1024-byte blocks and decoded only after the whole stream is
        // read, so a multi-byte UTF-8 character split across blocks still decodes correctly.
        final int bufferSize = 1024;
        final Resources resources = context.getResources();
        InputStream inputStream;
        try {
            inputStream = resources.openRawResource(resourceID);
        } catch (Resources.NotFoundException e) {
            // A missing resource ID returns null instead of throwing.
            return null;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        int count;

        byte[] data = new byte[bufferSize];
        try {
            while ((count = inputStream.read(data)) != -1) {
                buffer.write(data, 0, count);
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                inputStream.close();
                buffer.close();
            } catch (IOException e) {
                // ignore
            }
        }
        String output;
        try {
            output = buffer.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return output;
    }
}
