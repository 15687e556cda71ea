package com.selsatro.stack;

/**
 * Permission name constants, each prefixed with this app's package id.
 */
public final class Manifest {

	/**
	 * Individual permission fields for each permission in manifest.
	 *
	 */
	public static final class permission {

		public static final String MAPS_RECEIVE = "com.selsatro.stack.permission.MAPS_RECEIVE";
		public static final String C2D_MESSAGE = "com.selsatro.stack.permission.C2D_MESSAGE";
	}

}
