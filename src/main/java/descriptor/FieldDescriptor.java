/*
 * Immutable description of a field: a name plus annotation instances, looked up by their
 * annotation type. The builder collects annotations, and build copies them into an unmodifiable
 * map.
 */
package descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
  private final String name;

  /**
   * Holds at most one annotation per type, because keys are annotationType() values.
   */
  private final Map<Class<?>, Object> properties;

  private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  public String getName() {
    return name;
  }

  /**
   * Shares the empty map, so getProperty on the result returns null for every type.
   */
  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  /** Returns a builder for a FieldDescriptor with a given name and no properties. */
  public static FieldDescriptor.Builder builder(String name) {
    return new Builder(name);
  }

  @SuppressWarnings("unchecked")
  public <T extends Annotation> T getProperty(Class<T> annotationType) {
    // The cast holds because each value was stored under its own annotationType(). A type that was
    // never added returns null.
    return (T) properties.get(annotationType);
  }

  /**
   * Builder of {@link FieldDescriptor}
   *
   * <p>{@link FieldDescriptor} requires a name and can have 0 or more properties.
   */
  public static final class Builder {
    /**
     * Allocated only when the first property is added, so a builder with no properties builds with
     * the empty map.
     */
    private Map<Class<?>, Object> properties = null;

    private final String name;

    Builder(String name) {
      this.name = name;
    }

    /**
     * Adds a property to the current builder. A property is an instance of an annotation.
     */
    public <T extends Annotation> Builder addProperty(T annotation) {
      if (properties == null) {
        properties = new HashMap<>();
      }
      // Adding a second annotation of the same type replaces the first.
      properties.put(annotation.annotationType(), annotation);
      return this;
    }

    public FieldDescriptor build() {
      // Copying the map means later addProperty calls on this builder do not change descriptors
      // already built.
      return new FieldDescriptor(
          name,
          properties == null
              ? Collections.emptyMap()
              : Collections.unmodifiableMap(new HashMap<>(properties)));
    }
  }

  @Override
  public String toString() {
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    // Two descriptors are equal only when their names match and they hold equal annotations under
    // the same types.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }
}
