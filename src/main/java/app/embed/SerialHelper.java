/*
 * Converts Serializable objects to and from bytes with Java object serialization: serializeGzip
 * gzips the stream and gunzipDeserialize reverses it, while deserializeFromString reads an
 * uncompressed stream from a string of letter pairs that hexToBytes turns into bytes. Only
 * deserializeFromString swallows failures; the other two pass IOException and
 * ClassNotFoundException on to the caller.
 */
package app.embed;

import app.logging2.RemoteLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class SerialHelper {

    public static byte[] serializeGzip(Serializable object) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(gzipOutputStream);
        objectOutputStream.writeObject(object);
        gzipOutputStream.flush();
        // Closing the object stream also closes the gzip stream, which writes the gzip trailer, so
        // the array is read only after this to return a complete gzip stream.
        objectOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    public static Object gunzipDeserialize(byte[] data) throws IOException, ClassNotFoundException {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream);
        ObjectInputStream objectInputStream;
        Object object;
        try {
            objectInputStream = new ObjectInputStream(gzipInputStream);
            object = objectInputStream.readObject();
        } finally {
            // The finally block closes the whole chain even when the object stream header or
            // readObject fails.
            gzipInputStream.close();
        }
        return object;
    }

    // Each byte is written as two letters, high nibble first, 'a' standing for 0.
    public static byte[] hexToBytes(String data) {
        // The input must have an even length: with three letters the array holds one byte, and the
        // second read of the next pass runs past the end and throws. For example, "bc" gives (1 <<
        // 4) + 2 = 18.
        byte[] dataBytes = new byte[data.length()/2];

        for(int i = 0; i < data.length();) {
            dataBytes[i/2] = (byte)((data.charAt(i++) - 'a') << 4);
            dataBytes[i/2] += (data.charAt(i++) - 'a');
        }
        return dataBytes;
    }

    public static Object deserializeFromString(String data) {
        // Null or empty input yields null. Any failure while decoding or reading is logged and
        // also yields null. The bytes are read directly, with no gunzip step.
        if(data == null || data.isEmpty()) {
            return null;
        }
        ObjectInputStream objectInputStream;
        Object object = null;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(hexToBytes(data));
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            object = objectInputStream.readObject();
        }catch (Exception e) {
            RemoteLogger.printException(e);
        }
        return object;
    }

}
