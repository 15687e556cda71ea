/*
 * Holds fixed permission name strings, scoped to this app's package, for code that needs them as
 * constants.
 */
package com.ixnelia.stack;

public final class Manifest
{
	public static final class permission
	{
		public static final String C2D_MESSAGE = "com.ixnelia.stack.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "com.ixnelia.stack.permission.MAPS_RECEIVE";
	}
}
