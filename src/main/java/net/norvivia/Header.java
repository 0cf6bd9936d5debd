/*
 * Holds an immutable header name and value with value equality. equals requires exactly the same
 * class and compares both strings with TextUtils.equals, which treats two nulls as equal. hashCode
 * combines the two string hashes with the factor 31, so equal headers hash alike.
 */
package net.norvivia;

import android.text.TextUtils;

/**
 * A simple immutable wrapper for an HTTP Header that consists of a name and value strings.
 */
public final class Header {

    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Header.class != o.getClass()) {
            return false;
        }
        Header header = (Header) o;
        return TextUtils.equals(name, header.name) && TextUtils.equals(value, header.value);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        return "Header[name=" + this.name + ",value=" + this.value + "]";
    }
}
