/*
 * Holds permission name strings, each prefixed with the app id from the app info class.
 */
package com.quamelor.stack;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.quamelor.stack.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "com.quamelor.stack.permission.MAPS_RECEIVE";
	}
}
