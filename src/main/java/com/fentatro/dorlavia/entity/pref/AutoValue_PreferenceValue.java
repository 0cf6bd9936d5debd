/*
 * Immutable record of one stored preference: its key, a type tag, a flag for whether a value
 * exists, and one slot per supported value kind. Values go in only through the nested builder. Its
 * build() requires the key, the type and all four primitive fields, while the string, list and map
 * slots may stay null. equals and hashCode cover all eleven fields, so two values with the same
 * key and tag still differ if any unused slot differs.
 */
package com.fentatro.dorlavia.entity.pref;

import java.util.List;
import java.util.Map;

final class AutoValue_PreferenceValue extends PreferenceValue {

  private final PreferenceKey preferenceKey;

  private final PreferenceValue.Type type;

  private final boolean valueExists;

  private final long longValue;

  private final double doubleValue;

  private final boolean booleanValue;

  private final String stringValue;

  private final List<String> listArrayValue;

  private final List<Long> listLongValue;

  private final List<Double> listDoubleValue;

  private final Map<String, String> stringMapValue;

  /**
   * Private; build() is its only caller and has already checked key and type for null and every
   * primitive for having been set.
   */
  private AutoValue_PreferenceValue(
      PreferenceKey preferenceKey,
      PreferenceValue.Type type,
      boolean valueExists,
      long longValue,
      double doubleValue,
      boolean booleanValue,
      String stringValue,
      List<String> listArrayValue,
      List<Long> listLongValue,
      List<Double> listDoubleValue,
      Map<String, String> stringMapValue) {
    this.preferenceKey = preferenceKey;
    this.type = type;
    this.valueExists = valueExists;
    this.longValue = longValue;
    this.doubleValue = doubleValue;
    this.booleanValue = booleanValue;
    this.stringValue = stringValue;
    this.listArrayValue = listArrayValue;
    this.listLongValue = listLongValue;
    this.listDoubleValue = listDoubleValue;
    this.stringMapValue = stringMapValue;
  }

  @Override
  public PreferenceKey getPreferenceKey() {
    return preferenceKey;
  }

  @Override
  public PreferenceValue.Type getType() {
    return type;
  }

  @Override
  public boolean isValueExists() {
    return valueExists;
  }

  @Override
  public long getLongValue() {
    return longValue;
  }

  @Override
  public double getDoubleValue() {
    return doubleValue;
  }

  @Override
  public boolean isBooleanValue() {
    return booleanValue;
  }

  @Override
  public String getStringValue() {
    return stringValue;
  }

  @Override
  public List<String> getListArrayValue() {
    return listArrayValue;
  }

  @Override
  public List<Long> getListLongValue() {
    return listLongValue;
  }

  @Override
  public List<Double> getListDoubleValue() {
    return listDoubleValue;
  }

  @Override
  public Map<String, String> getStringMapValue() {
    return stringMapValue;
  }

  @Override
  public String toString() {
    return "PreferenceValue{"
        + "preferenceKey=" + preferenceKey + ", "
        + "type=" + type + ", "
        + "valueExists=" + valueExists + ", "
        + "longValue=" + longValue + ", "
        + "doubleValue=" + doubleValue + ", "
        + "booleanValue=" + booleanValue + ", "
        + "stringValue=" + stringValue + ", "
        + "listArrayValue=" + listArrayValue + ", "
        + "listLongValue=" + listLongValue + ", "
        + "listDoubleValue=" + listDoubleValue + ", "
        + "stringMapValue=" + stringMapValue
        + "}";
  }

  /**
   * Primitives are compared with ==, except doubleValue, which compares Double.doubleToLongBits.
   * As a result NaN equals NaN and 0.0 differs from -0.0, matching hashCode. Key and type are
   * never null and are compared directly, while the remaining reference fields are null-safe.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreferenceValue) {
      PreferenceValue that = (PreferenceValue) o;
      return this.preferenceKey.equals(that.getPreferenceKey())
          && this.type.equals(that.getType())
          && this.valueExists == that.isValueExists()
          && this.longValue == that.getLongValue()
          && Double.doubleToLongBits(this.doubleValue) == Double.doubleToLongBits(that.getDoubleValue())
          && this.booleanValue == that.isBooleanValue()
          && (this.stringValue == null ? that.getStringValue() == null : this.stringValue.equals(that.getStringValue()))
          && (this.listArrayValue == null ? that.getListArrayValue() == null : this.listArrayValue.equals(that.getListArrayValue()))
          && (this.listLongValue == null ? that.getListLongValue() == null : this.listLongValue.equals(that.getListLongValue()))
          && (this.listDoubleValue == null ? that.getListDoubleValue() == null : this.listDoubleValue.equals(that.getListDoubleValue()))
          && (this.stringMapValue == null ? that.getStringMapValue() == null : this.stringMapValue.equals(that.getStringMapValue()));
    }
    return false;
  }

  /**
   * Uses the same fold as other values: multiply by 1000003, then XOR the next field's hash.
   * Booleans map to 1231 or 1237, as Boolean.hashCode does. long and double fields are cut to an
   * int by XOR-ing their high and low 32 bits, as Long.hashCode does. For example, longValue
   * 1L<<32 gives (1 ^ (1L<<32)) cast to int, which is 1, the same contribution as longValue 1.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.preferenceKey.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.valueExists ? 1231 : 1237;
    h *= 1000003;
    h ^= (int) ((this.longValue >>> 32) ^ this.longValue);
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(this.doubleValue) >>> 32) ^ Double.doubleToLongBits(this.doubleValue));
    h *= 1000003;
    h ^= this.booleanValue ? 1231 : 1237;
    h *= 1000003;
    h ^= (stringValue == null) ? 0 : this.stringValue.hashCode();
    h *= 1000003;
    h ^= (listArrayValue == null) ? 0 : this.listArrayValue.hashCode();
    h *= 1000003;
    h ^= (listLongValue == null) ? 0 : this.listLongValue.hashCode();
    h *= 1000003;
    h ^= (listDoubleValue == null) ? 0 : this.listDoubleValue.hashCode();
    h *= 1000003;
    h ^= (stringMapValue == null) ? 0 : this.stringMapValue.hashCode();
    return h;
  }

  /**
   * Reference fields count as unset while null, but a primitive has no null, so the four
   * primitives are tracked through the bits in setFlags instead.
   */
  static final class Builder extends PreferenceValue.Builder {
    private PreferenceKey preferenceKey;
    private PreferenceValue.Type type;
    private boolean valueExists;
    private long longValue;
    private double doubleValue;
    private boolean booleanValue;
    private String stringValue;
    private List<String> listArrayValue;
    private List<Long> listLongValue;
    private List<Double> listDoubleValue;
    private Map<String, String> stringMapValue;
    // Bits 1, 2, 4, 8 mark valueExists, longValue, doubleValue and booleanValue as set.
    private byte setFlags;
    /**
     * Starts with setFlags at 0. PreferenceValue.builder() presets three of the four primitives,
     * so callers going through it still need setValueExists.
     */
    Builder() {
    }
    @Override
    public PreferenceValue.Builder setPreferenceKey(PreferenceKey preferenceKey) {
      if (preferenceKey == null) {
        throw new NullPointerException("Null preferenceKey");
      }
      this.preferenceKey = preferenceKey;
      return this;
    }
    @Override
    public PreferenceValue.Builder setType(PreferenceValue.Type type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public PreferenceValue.Builder setValueExists(boolean valueExists) {
      this.valueExists = valueExists;
      // Setting the same field again just sets the same bit again and replaces the value.
      setFlags |= 1;
      return this;
    }
    @Override
    public PreferenceValue.Builder setLongValue(long longValue) {
      this.longValue = longValue;
      setFlags |= 2;
      return this;
    }
    @Override
    public PreferenceValue.Builder setDoubleValue(double doubleValue) {
      this.doubleValue = doubleValue;
      setFlags |= 4;
      return this;
    }
    @Override
    public PreferenceValue.Builder setBooleanValue(boolean booleanValue) {
      this.booleanValue = booleanValue;
      setFlags |= 8;
      return this;
    }
    @Override
    public PreferenceValue.Builder setStringValue(String stringValue) {
      // Optional slots accept null and carry no flag; build() never checks them.
      this.stringValue = stringValue;
      return this;
    }
    @Override
    public PreferenceValue.Builder setListArrayValue(List<String> listArrayValue) {
      this.listArrayValue = listArrayValue;
      return this;
    }
    @Override
    public PreferenceValue.Builder setListLongValue(List<Long> listLongValue) {
      this.listLongValue = listLongValue;
      return this;
    }
    @Override
    public PreferenceValue.Builder setListDoubleValue(List<Double> listDoubleValue) {
      this.listDoubleValue = listDoubleValue;
      return this;
    }
    @Override
    public PreferenceValue.Builder setStringMapValue(Map<String, String> stringMapValue) {
      this.stringMapValue = stringMapValue;
      return this;
    }
    @Override
    public PreferenceValue build() {
      // 15 is 1|2|4|8, so any primitive that was never set fails here. For example, after
      // PreferenceValue.builder() setFlags is 14, and skipping setValueExists leaves it at 14, so
      // build() throws with " valueExists" in the message.
      if (setFlags != 15
          || this.preferenceKey == null
          || this.type == null) {
        // The message lists every missing property, each with a leading space: key and type first,
        // then the primitives in bit order.
        StringBuilder missing = new StringBuilder();
        if (this.preferenceKey == null) {
          missing.append(" preferenceKey");
        }
        if (this.type == null) {
          missing.append(" type");
        }
        if ((setFlags & 1) == 0) {
          missing.append(" valueExists");
        }
        if ((setFlags & 2) == 0) {
          missing.append(" longValue");
        }
        if ((setFlags & 4) == 0) {
          missing.append(" doubleValue");
        }
        if ((setFlags & 8) == 0) {
          missing.append(" booleanValue");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PreferenceValue(
          this.preferenceKey,
          this.type,
          this.valueExists,
          this.longValue,
          this.doubleValue,
          this.booleanValue,
          this.stringValue,
          this.listArrayValue,
          this.listLongValue,
          this.listDoubleValue,
          this.stringMapValue);
    }
  }

}
