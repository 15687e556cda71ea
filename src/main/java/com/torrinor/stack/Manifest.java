package com.torrinor.stack;

/**
 * Manifest Permissions Wrapper
 */
public final class Manifest
{
	/**
	 * Permission names must match this app's id, com.torrinor.stack.
	 */
	public static final class permission
	{
		public static final String C2D_MESSAGE =
			"com.torrinor.stack.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = 
			"com.torrinor.stack.permission.MAPS_RECEIVE";
	}
}
