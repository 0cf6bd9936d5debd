// FlatBuffers table in the shape flatc generates for Java; holds the fields that codec.SeldeLixEventEncoder writes and reads.

package table;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;

/**
 * Builder side of a 13-slot event table: string fields, a created-at long, session number and
 * event type ints, and a vector of property tables.
 */
@SuppressWarnings("unused")
public final class EventDetailsTable extends Table {
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public EventDetailsTable __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Opens slots 0 to 12, the indices the add methods below use; every string and the properties
   * vector must be built before this call, because the builder cannot nest objects inside an open
   * table.
   */
  public static void startEventDetailsTable(FlatBufferBuilder builder) { builder.startTable(13); }
  public static void addScreenCode(FlatBufferBuilder builder, int screenCodeOffset) { builder.addOffset(0, screenCodeOffset, 0); }
  /**
   * A createdAt of 0L equals the default and is not written, so 0 and an absent time read the
   * same.
   */
  public static void addCreatedAt(FlatBufferBuilder builder, long createdAt) { builder.addLong(1, createdAt, 0L); }
  public static void addEventName(FlatBufferBuilder builder, int eventNameOffset) { builder.addOffset(2, eventNameOffset, 0); }
  public static void addButton1Label(FlatBufferBuilder builder, int button1LabelOffset) { builder.addOffset(3, button1LabelOffset, 0); }
  public static void addButton2Label(FlatBufferBuilder builder, int button2LabelOffset) { builder.addOffset(4, button2LabelOffset, 0); }
  public static void addTargetScreen(FlatBufferBuilder builder, int targetScreenOffset) { builder.addOffset(5, targetScreenOffset, 0); }
  /**
   * A session number of 0 is skipped as the default, like eventType in slot 12.
   */
  public static void addSessionNumber(FlatBufferBuilder builder, int sessionNumber) { builder.addInt(6, sessionNumber, 0); }
  public static void addProperties(FlatBufferBuilder builder, int propertiesOffset) { builder.addOffset(7, propertiesOffset, 0); }
  /**
   * Adds offsets in reverse because the buffer grows back to front, so index 0 of the vector is
   * data[0]; each property table must be finished before this call.
   */
  public static int createPropertiesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void addAttributionToken(FlatBufferBuilder builder, int attributionTokenOffset) { builder.addOffset(8, attributionTokenOffset, 0); }
  public static void addInstanceId(FlatBufferBuilder builder, int instanceIdOffset) { builder.addOffset(9, instanceIdOffset, 0); }
  public static void addScreenName(FlatBufferBuilder builder, int screenNameOffset) { builder.addOffset(10, screenNameOffset, 0); }
  public static void addCampaignMedium(FlatBufferBuilder builder, int campaignMediumOffset) { builder.addOffset(11, campaignMediumOffset, 0); }
  public static void addEventType(FlatBufferBuilder builder, int eventType) { builder.addInt(12, eventType, 0); }
  /**
   * endTable writes the vtable and returns the table's offset, which a parent table or the
   * builder's finish call then takes.
   */
  public static int endEventDetailsTable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
