/*
 * Stand-in for the actionbarextras module (com.fenvivio.actionbarextras).
 * The real module is not served by any registry;
 * only the start hook that the app calls is here, and it logs that it ran.
 */
package com.fenvivio.actionbarextras;

import android.util.Log;

import org.appcelerator.titanium.TiApplication;

public class ActionbarextrasModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.i("ActionbarextrasModule", "onAppCreate ran for " + app.getAppInfo().getId());
	}
}
