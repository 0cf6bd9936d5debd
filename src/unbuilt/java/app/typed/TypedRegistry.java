/*
 * Self-typed contract whose register takes a class and an encoder, returning the implementing type
 * for chaining.
 */
package app.typed;

import descriptor.ObjectEncoder;

public interface TypedRegistry<T extends TypedRegistry<T>> {
  <U> T register(Class<U> clazz, ObjectEncoder<? super U> encoder);
}
