/*
 * Custom permission names as constants, each built from the package name com.selravik.stack.
 */
package com.selravik.stack;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.selravik.stack.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "com.selravik.stack.permission.MAPS_RECEIVE";
	}
}
