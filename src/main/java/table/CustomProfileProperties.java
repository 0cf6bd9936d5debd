// FlatBuffers table in the shape flatc generates for Java; holds the fields that codec.SeldeLixUserProfileCodec writes and reads.

package table;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class CustomProfileProperties extends Table {
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public CustomProfileProperties __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Every accessor reads its field's slot in the vtable. An absent field gives null, 0 or false,
   * so a stored 0 or false can't be told from a missing field.
   */
  public String key() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public int valueType() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String stringValue() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public int numberValue() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean booleanValue() { int o = __offset(12); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  /**
   * j must be below listOfStringValueLength(), because this accessor doesn't check it. Each entry
   * is a 4-byte offset to a string, which is why j is multiplied by 4.
   */
  public String listOfStringValue(int j) { int o = __offset(14); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public int listOfStringValueLength() { int o = __offset(14); return o != 0 ? __vector_len(o) : 0; }

  /**
   * Six slots, numbered 0 to 5. Slot n is read back through vtable offset 4 + 2n, so slot 2 goes
   * with __offset(8).
   */
  public static void startCustomProfileProperties(FlatBufferBuilder builder) { builder.startTable(6); }
  /**
   * Strings and the vector must be created before startCustomProfileProperties, because
   * FlatBuffers doesn't allow building them inside an open table.
   */
  public static void addKey(FlatBufferBuilder builder, int keyOffset) { builder.addOffset(0, keyOffset, 0); }
  /**
   * A value equal to the default of 0 is left out unless the builder forces defaults, and it reads
   * back as 0 anyway.
   */
  public static void addValueType(FlatBufferBuilder builder, int valueType) { builder.addInt(1, valueType, 0); }
  public static void addStringValue(FlatBufferBuilder builder, int stringValueOffset) { builder.addOffset(2, stringValueOffset, 0); }
  public static void addNumberValue(FlatBufferBuilder builder, int numberValue) { builder.addInt(3, numberValue, 0); }
  public static void addBooleanValue(FlatBufferBuilder builder, boolean booleanValue) { builder.addBoolean(4, booleanValue, false); }
  public static void addListOfStringValue(FlatBufferBuilder builder, int listOfStringValueOffset) { builder.addOffset(5, listOfStringValueOffset, 0); }
  /**
   * Offsets are added from last to first because the builder writes back to front. After this,
   * index 0 reads back as data[0].
   */
  public static int createListOfStringValueVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * Returns the table's offset, which the caller passes to the parent table or to finish.
   */
  public static int endCustomProfileProperties(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
