/*
 * Holds permission name strings, each prefixed with the app id from the app info class.
 */
package com.quatevik.home;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.quatevik.home.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "com.quatevik.home.permission.MAPS_RECEIVE";
	}
}
