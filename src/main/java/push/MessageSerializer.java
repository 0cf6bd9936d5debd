/*
 * Turns a Serializable object into text and back, for passing in intents. Java serialization
 * produces bytes, and each byte is written as two letters from 'a' to 'p', one per 4-bit half.
 * deserialize reverses this, returning null for empty input or any failure.
 */
package push;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MessageSerializer {
    private byte[] decodeHex(String value) {
        byte[] buffer = new byte[value.length() / 2];
        for (int i = 0; i < value.length(); i += 2) {
            // Each letter minus 97 gives a nibble; e.g. "bc" gives (1<<4)+2 = 18. Odd-length input
            // throws at charAt, which deserialize turns into null.
            buffer[i / 2] = (byte) ((int) value.charAt(i) - 97 << 4);
            buffer[i / 2] += ((int) value.charAt(i + 1)) - 97;
        }
        return buffer;
    }

    private String encodeHex(byte[] buffer) {
        StringBuffer hexString = new StringBuffer();

        for (int i = 0; i < buffer.length; i++) {
            // The & 0xf keeps the high nibble in 0..15 for negative bytes, whose sign-extended
            // shift would otherwise be negative.
            int h = (buffer[i] >> 4) & 0xf;
            int l = buffer[i] & 0xf;

            hexString.append((char) (97 + h));
            hexString.append((char) (97 + l));
        }

        return hexString.toString();
    }

    public Object deserialize(String input) {

        if (input == null || input.length() == 0) {
            return null;
        }
        try {

            ByteArrayInputStream byteIn = new ByteArrayInputStream(decodeHex(input));
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null object gives an empty string, which deserialize maps back to null; an IOException
     * gives null.
     */
    public String serialize(Serializable obj) {
        if (obj == null) {
            return "";
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(obj);
            out.close();

            byte[] ser = bos.toByteArray();
            return encodeHex(ser);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
