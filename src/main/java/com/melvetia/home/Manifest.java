package com.melvetia.home;

/**
 * Permission name constants, each prefixed with this app's package id so they stay unique to it.
 */
public final class Manifest {

	/**
	 * Individual permission fields for each permission in manifest.
	 *
	 */
	public static final class permission {

		public static final String MAPS_RECEIVE = "com.melvetia.home.permission.MAPS_RECEIVE";
		public static final String C2D_MESSAGE = "com.melvetia.home.permission.C2D_MESSAGE";
	}

}
