/*
 * Contract for a typed value holder: the value, its count, its type, and clearing.
 */
package app.core3;

public interface TypedHolder<Z> {
    Z get();

    int count();

    Class<Z> getType();

    void clear();
}
