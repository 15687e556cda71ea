/*
 * Stand-in for the Titanium SDK's KrollAssetHelper: keeps the app's AssetCrypt and reads the
 * bundled scripts through it.
 */
package org.appcelerator.kroll.util;

import android.util.Log;

import java.io.InputStream;
import java.util.Collection;

public final class KrollAssetHelper
{
	private static final String TAG = "KrollAssetHelper";
	private static AssetCrypt assetCrypt;

	public interface AssetCrypt
	{
		InputStream openAsset(String path);
		String readAsset(String path);
		Collection<String> getAssetPaths();
	}

	public static void setAssetCrypt(AssetCrypt crypt)
	{
		Log.i(TAG, "Asset crypt: " + crypt.getClass().getName());
		assetCrypt = crypt;
	}

	public static String readAsset(String path)
	{
		return assetCrypt == null ? null : assetCrypt.readAsset(path);
	}
}
