/*
 * Holds permission name strings as constants in a nested permission class, for lookup from code.
 */
package com.brirerel.stack;

/**
 * Manifest Permissions Wrapper
 */
public final class Manifest
{
	public static final class permission
	{
		public static final String C2D_MESSAGE =
			"com.samplebrokerage.stack.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = 
			"com.samplebrokerage.stack.permission.MAPS_RECEIVE";
	}
}
