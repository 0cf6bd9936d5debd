// FlatBuffers table in the shape flatc generates for Java; holds the fields that codec.SeldeLixEventEncoder writes and reads.

package table;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;

/**
 * Builder side of a four-slot table: a key string, an int value type, a string value and a vector
 * of strings; no read accessors are declared here.
 */
@SuppressWarnings("unused")
public final class EventDetailsRecord extends Table {
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public EventDetailsRecord __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Reserves slots 0 to 3; the strings and the vector must be created before this call, since the
   * builder cannot build other objects while a table is open.
   */
  public static void startEventDetailsRecord(FlatBufferBuilder builder) { builder.startTable(4); }
  public static void addKey(FlatBufferBuilder builder, int keyOffset) { builder.addOffset(0, keyOffset, 0); }
  /**
   * A value type of 0 equals the default and is left out of the buffer, so a reader sees 0 either
   * way.
   */
  public static void addValueType(FlatBufferBuilder builder, int valueType) { builder.addInt(1, valueType, 0); }
  public static void addStringValue(FlatBufferBuilder builder, int stringValueOffset) { builder.addOffset(2, stringValueOffset, 0); }
  public static void addListOfStringValue(FlatBufferBuilder builder, int listOfStringValueOffset) { builder.addOffset(3, listOfStringValueOffset, 0); }
  /**
   * Adds the offsets from last to first because the builder writes back to front, so the finished
   * vector reads in array order; each element is a 4-byte offset aligned to 4.
   */
  public static int createListOfStringValueVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endEventDetailsRecord(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
