/*
 * Stand-in for the Titanium SDK's KrollRuntime. It keeps the runtime that the app starts and logs
 * the scripts handed to it; the native JavaScript engine is not here and no script runs.
 */
package org.appcelerator.kroll;

import android.content.Context;
import android.util.Log;

public abstract class KrollRuntime
{
	private static final String TAG = "KrollRuntime";
	private static KrollRuntime instance;

	public static void init(Context context, KrollRuntime runtime)
	{
		Log.i(TAG, "Runtime started: " + runtime.getClass().getSimpleName());
		instance = runtime;
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}

	public void runModule(String source, String filename)
	{
		Log.i(TAG, "Script " + filename + ": " + (source == null ? "missing" : source.length() + " characters") + ", not run");
	}
}
