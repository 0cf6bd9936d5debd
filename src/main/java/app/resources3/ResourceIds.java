/*
 * Holds one integer constant, resourceId, that other code refers to.
 */
package app.resources3;

public final class ResourceIds {
	public static final int resourceId = 2131363956;
}
