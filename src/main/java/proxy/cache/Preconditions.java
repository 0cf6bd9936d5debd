/*
 * Argument and null checks that throw IllegalArgumentException or NullPointerException, with an
 * optional message, and return the checked reference so it can be assigned inline.
 */
package proxy.cache;

public final class Preconditions {

	static void checkArgument(boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException();
		}
	}

	static void checkArgument(boolean expression, String errorMessage) {
		if (!expression) {
			throw new IllegalArgumentException(errorMessage);
		}
	}

	/**
	 * Checks each argument in order and throws at the first null; passing a null array throws from
	 * the loop itself.
	 */
	public static void checkAllNotNull(Object ... arrays){
		for(Object obj : arrays){
			checkNotNull(obj);
		}
	}

	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}

	public static <T> T checkNotNull(T reference, String errorMessage) {
		if (reference == null) {
			throw new NullPointerException(errorMessage);
		}
		return reference;
	}
}
