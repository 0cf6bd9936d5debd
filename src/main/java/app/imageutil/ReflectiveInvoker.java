/*
 * Calls a named method on an object by reflection. The parameter-type array is built from each
 * argument's declared type, so null values can still select the right signature. Any failure,
 * including a missing method, is swallowed.
 */
package app.imageutil;

import java.lang.reflect.Method;

/**
 * Invokes declared methods reflectively, ignoring any failure.
 */
public class ReflectiveInvoker {
  /**
   * Pairs a value with the class used for method lookup, which matters when the value is null or a
   * subtype of the parameter type.
   */
  public static final class TypedArgument {
    private final Object value;
    private final Class type;

    public TypedArgument(Object value, Class castTo) {
      this.value = value;
      this.type = castTo;
    }

    Object getValue() {
      return value;
    }

    Class getType() {
      return type;
    }
  }

  public static void invokeMethod(Object target, String methodName, TypedArgument... typedArguments) {
    if (target == null) return;

     try {
      // A null varargs array is treated as zero arguments, so only a no-parameter method can
      // match.
      Class<?>[] argumentTypes = new Class<?>[typedArguments == null ? 0 : typedArguments.length];
      Object[] argumentValues = new Object[typedArguments == null ? 0 : typedArguments.length];
      if (typedArguments != null) {
        for (int i = 0; i < argumentTypes.length; i++) {
          argumentTypes[i] = typedArguments[i].getType();
          argumentValues[i] = typedArguments[i].getValue();
        }
      }
      // getDeclaredMethod searches only the target's own runtime class, not its superclasses, and
      // requires the parameter types to match exactly.
      Method method = target.getClass().getDeclaredMethod(methodName, argumentTypes);
      method.setAccessible(true);
      method.invoke(target, argumentValues);
     } catch (Throwable ignored) {}
  }
}
