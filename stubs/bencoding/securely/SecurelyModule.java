/*
 * Stand-in for the Securely module (bencoding.securely).
 * The real module is not served by any registry;
 * only the start hook that the app calls is here, and it logs that it ran.
 */
package bencoding.securely;

import android.util.Log;

import org.appcelerator.titanium.TiApplication;

public class SecurelyModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.i("SecurelyModule", "onAppCreate ran for " + app.getAppInfo().getId());
	}
}
