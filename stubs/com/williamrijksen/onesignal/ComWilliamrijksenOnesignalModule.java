/*
 * Stand-in for the OneSignal push module (com.williamrijksen.onesignal).
 * The real module is not served by any registry;
 * only the start hook that the app calls is here, and it logs that it ran.
 */
package com.williamrijksen.onesignal;

import android.util.Log;

import org.appcelerator.titanium.TiApplication;

public class ComWilliamrijksenOnesignalModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.i("ComWilliamrijksenOnesignalModule", "onAppCreate ran for " + app.getAppInfo().getId());
	}
}
