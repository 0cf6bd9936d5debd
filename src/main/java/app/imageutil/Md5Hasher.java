package app.imageutil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**  This class is responsible for generating MD5 hashes or hash strings. */
public class Md5Hasher {

  /** Converts the raw byte array into a hexadecimal string. */
  private String toHex(byte[] md5Bytes) {

    StringBuilder hexStringBuilder = new StringBuilder();

    for (byte md5Byte : md5Bytes) {
      // Adding 0x100 forces three hex digits and dropping the first keeps a leading zero: 0x0A
      // gives 266, "10a", then "0a". A byte of -1 gives 255 + 256 = 511, "1ff", then "ff".
      hexStringBuilder.append(Integer.toString((md5Byte & 0xff) + 0x100, 16).substring(1));
    }

    return hexStringBuilder.toString();
  }

  /**
   * Removes non-word characters from a String.
   */
  private String stripNonWord(String text) {
    return text.replaceAll("\\W", "");
  }

  /**
   * Converts a string to its MD5 hash value.
   */
  public String md5Hex(String charSequence) {
    String md5Hex;
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      // getBytes uses the platform default charset, so non-ASCII text may hash differently across
      // devices. A null input throws NullPointerException.
      messageDigest.update(charSequence.getBytes());
      md5Hex = toHex(messageDigest.digest());
    } catch (NoSuchAlgorithmException ne) {
      // The result is the stripped input, not a hash, so its length and format differ from the
      // 32-character hex output.
      md5Hex = stripNonWord(charSequence); // fallback
    }
    return md5Hex;
  }
}
