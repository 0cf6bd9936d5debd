// FlatBuffers table in the shape flatc generates for Java; holds the fields that codec.SeldeLixUserProfileCodec writes and reads.

package table;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Read and write sides of a 24-slot profile table: strings, two ints, three booleans and a vector
 * of CustomProfileProperties tables.
 */
@SuppressWarnings("unused")
public final class SavedProfile extends Table {
  /**
   * Allocates a new SavedProfile; the two-argument form lets the caller reuse one object.
   */
  public static SavedProfile getRootAsSavedProfile(ByteBuffer _bb) { return getRootAsSavedProfile(_bb, new SavedProfile()); }
  /**
   * Sets little-endian order on the caller's buffer, then reads the 4-byte root offset at its
   * position and adds that position; with position 0 and a stored 12 the table starts at byte 12.
   */
  public static SavedProfile getRootAsSavedProfile(ByteBuffer _bb, SavedProfile obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Points this object at the table at _i without copying bytes, so it reads whatever the buffer
   * holds at that moment.
   */
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public SavedProfile __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Each accessor reads its field's vtable entry at 4 + 2 × slot (email slot 0 → 4, gender slot 23
   * → 50); an entry of 0 means the field was not written, and null is returned.
   */
  public String email() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String firstName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public String lastName() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public String phoneNumber() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * An absent int reads as 0, so a reader cannot tell an age of 0 from no age; sessionCount
   * behaves the same.
   */
  public int age() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int sessionCount() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String userId() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public String optIn() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public String dob() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public String whatsappOptIn() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public String location() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public String firebaseId() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public String apnsToken() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public String deviceId() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
  public String fcmToken() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
  public String code() { int o = __offset(34); return o != 0 ? __string(o + bb_pos) : null; }
  public String calledCode() { int o = __offset(36); return o != 0 ? __string(o + bb_pos) : null; }
  public String conversionType() { int o = __offset(38); return o != 0 ? __string(o + bb_pos) : null; }
  public String referredBy() { int o = __offset(40); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Booleans take one byte and any non-zero byte reads as true; an absent flag reads false.
   */
  public boolean pushEnabled() { int o = __offset(42); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean emailEnabled() { int o = __offset(44); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean smsEnabled() { int o = __offset(46); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * Allocates a new CustomProfileProperties on every call; in a loop the two-argument form avoids
   * that.
   */
  public CustomProfileProperties customProperties(int j) { return customProperties(new CustomProfileProperties(), j); }
  /**
   * The vector holds 4-byte offsets, and __indirect follows entry j to its table; callers keep 0 ≤
   * j < customPropertiesLength(), as the index is not range-checked here. With no vector the
   * result is null.
   */
  public CustomProfileProperties customProperties(CustomProfileProperties obj, int j) { int o = __offset(48); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 both when the vector is absent and when it is empty.
   */
  public int customPropertiesLength() { int o = __offset(48); return o != 0 ? __vector_len(o) : 0; }
  public String gender() { int o = __offset(50); return o != 0 ? __string(o + bb_pos) : null; }

  /**
   * Opens slots 0 to 23, which match the vtable entries 4 to 50 the accessors read; all strings
   * and the custom properties vector must exist before this call.
   */
  public static void startSavedProfile(FlatBufferBuilder builder) { builder.startTable(24); }
  public static void addEmail(FlatBufferBuilder builder, int emailOffset) { builder.addOffset(0, emailOffset, 0); }
  public static void addFirstName(FlatBufferBuilder builder, int firstNameOffset) { builder.addOffset(1, firstNameOffset, 0); }
  public static void addLastName(FlatBufferBuilder builder, int lastNameOffset) { builder.addOffset(2, lastNameOffset, 0); }
  public static void addPhoneNumber(FlatBufferBuilder builder, int phoneNumberOffset) { builder.addOffset(3, phoneNumberOffset, 0); }
  /**
   * Slot 4 is read back through vtable entry 12 by age(); passing 0 writes nothing, because it
   * equals the default.
   */
  public static void addAge(FlatBufferBuilder builder, int age) { builder.addInt(4, age, 0); }
  public static void addSessionCount(FlatBufferBuilder builder, int sessionCount) { builder.addInt(5, sessionCount, 0); }
  public static void addUserId(FlatBufferBuilder builder, int userIdOffset) { builder.addOffset(6, userIdOffset, 0); }
  public static void addOptIn(FlatBufferBuilder builder, int optInOffset) { builder.addOffset(7, optInOffset, 0); }
  public static void addDob(FlatBufferBuilder builder, int dobOffset) { builder.addOffset(8, dobOffset, 0); }
  public static void addWhatsappOptIn(FlatBufferBuilder builder, int whatsappOptInOffset) { builder.addOffset(9, whatsappOptInOffset, 0); }
  public static void addLocation(FlatBufferBuilder builder, int locationOffset) { builder.addOffset(10, locationOffset, 0); }
  public static void addFirebaseId(FlatBufferBuilder builder, int firebaseIdOffset) { builder.addOffset(11, firebaseIdOffset, 0); }
  public static void addApnsToken(FlatBufferBuilder builder, int apnsTokenOffset) { builder.addOffset(12, apnsTokenOffset, 0); }
  public static void addDeviceId(FlatBufferBuilder builder, int deviceIdOffset) { builder.addOffset(13, deviceIdOffset, 0); }
  public static void addFcmToken(FlatBufferBuilder builder, int fcmTokenOffset) { builder.addOffset(14, fcmTokenOffset, 0); }
  public static void addCode(FlatBufferBuilder builder, int codeOffset) { builder.addOffset(15, codeOffset, 0); }
  public static void addCalledCode(FlatBufferBuilder builder, int calledCodeOffset) { builder.addOffset(16, calledCodeOffset, 0); }
  public static void addConversionType(FlatBufferBuilder builder, int conversionTypeOffset) { builder.addOffset(17, conversionTypeOffset, 0); }
  public static void addReferredBy(FlatBufferBuilder builder, int referredByOffset) { builder.addOffset(18, referredByOffset, 0); }
  /**
   * false equals the default and is skipped, so only true flags take space in the buffer.
   */
  public static void addPushEnabled(FlatBufferBuilder builder, boolean pushEnabled) { builder.addBoolean(19, pushEnabled, false); }
  public static void addEmailEnabled(FlatBufferBuilder builder, boolean emailEnabled) { builder.addBoolean(20, emailEnabled, false); }
  public static void addSmsEnabled(FlatBufferBuilder builder, boolean smsEnabled) { builder.addBoolean(21, smsEnabled, false); }
  /**
   * Takes the offset returned by createCustomPropertiesVector, not the offset of a single table.
   */
  public static void addCustomProperties(FlatBufferBuilder builder, int customPropertiesOffset) { builder.addOffset(22, customPropertiesOffset, 0); }
  public static void addGender(FlatBufferBuilder builder, int genderOffset) { builder.addOffset(23, genderOffset, 0); }
  /**
   * Reverse loop so that entry 0 is data[0]; each element is a 4-byte offset to a
   * CustomProfileProperties table finished beforehand.
   */
  public static int createCustomPropertiesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * The returned offset goes to the builder's finish call, which writes the root offset that
   * getRootAsSavedProfile reads first.
   */
  public static int endSavedProfile(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
