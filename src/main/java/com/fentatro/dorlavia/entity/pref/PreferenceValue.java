/*
 * Declares the preference value contract: abstract getters, a matching builder contract and the
 * type tags. builder() returns the concrete builder with the double, long and boolean slots
 * already zeroed. A caller therefore needs to supply only the key, the type and setValueExists
 * before build() succeeds.
 */
package com.fentatro.dorlavia.entity.pref;

import java.util.List;
import java.util.Map;

abstract public class PreferenceValue {
    abstract public static class Builder {
        abstract public Builder setPreferenceKey(PreferenceKey preferenceKey);

        abstract public Builder setType(Type type);

        abstract public Builder setValueExists(boolean valueExists);

        abstract public Builder setLongValue(long longValue);

        abstract public Builder setDoubleValue(double doubleValue);

        abstract public Builder setBooleanValue(boolean booleanValue);

        abstract public Builder setStringValue(String stringValue);

        abstract public Builder setListArrayValue(List<String> listArrayValue);

        abstract public Builder setListLongValue(List<Long> listLongValue);

        abstract public Builder setListDoubleValue(List<Double> listDoubleValue);

        abstract public Builder setStringMapValue(Map<String, String> stringMapValue);

        abstract public PreferenceValue build();
    }

    /**
     * Presetting 0.0, 0 and false sets three of the builder's four primitive flags; a caller may
     * still override them, which just replaces the value.
     */
    public static Builder builder() {
        return new AutoValue_PreferenceValue.Builder()
                .setDoubleValue(0.0)
                .setLongValue(0)
                .setBooleanValue(false);
    }

    abstract public PreferenceKey getPreferenceKey();

    abstract public Type getType();

    abstract public boolean isValueExists();

    abstract public long getLongValue();

    abstract public double getDoubleValue();

    abstract public boolean isBooleanValue();

    abstract public String getStringValue();

    abstract public List<String> getListArrayValue();

    abstract public List<Long> getListLongValue();

    abstract public List<Double> getListDoubleValue();

    abstract public Map<String, String> getStringMapValue();

    /**
     * Tag naming which value slot is meant to be read; the builder accepts any tag with any
     * combination of slots filled.
     */
    enum Type {
        NO_VALUE,
        STRING,
        BOOLEAN,
        LONG,
        DOUBLE,
        LIST_STRING,
        LIST_LONG,
        LIST_DOUBLE,
        MAP_STRING
    }
}
