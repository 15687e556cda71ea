/*
 * Holds the permission name strings for the app package as compile-time constants that other code
 * can reference.
 */
package com.talvaro.stack;

public final class Manifest {
	public static final class permission {
		public static final String MAPS_RECEIVE = "com.talvaro.stack.permission.MAPS_RECEIVE";
		public static final String C2D_MESSAGE = "com.talvaro.stack.permission.C2D_MESSAGE";
	}
}
