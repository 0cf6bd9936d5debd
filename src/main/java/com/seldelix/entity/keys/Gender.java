package com.seldelix.entity.keys;

/**
 * The value is what a profile stores and sends for the gender.
 */
public enum Gender {
    MALE("M"),
    FEMALE("F");

    private final String value;

    Gender(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
