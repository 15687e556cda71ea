/*
 * Holds this package's custom permission names as string constants.
 */
package com.galrenor.stack;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.galrenor.stack.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "com.galrenor.stack.permission.MAPS_RECEIVE";
	}
}
