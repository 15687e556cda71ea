/*
 * Stand-in for the Titanium SDK's TiApplication, the base of each app's Application. It keeps and
 * logs what the app hands it; the SDK's native V8 runtime is not here and no script runs.
 */
package org.appcelerator.titanium;

import android.app.Application;
import android.util.Log;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.runtime.v8.V8Runtime;

public class TiApplication extends Application
{
	private static final String TAG = "TiApplication";
	private static TiApplication tiApp;

	protected ITiAppInfo appInfo;

	public static TiApplication getInstance()
	{
		return tiApp;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Each start is a new process: what an earlier start registered is gone.
		KrollModule.getCustomModuleInfoList().clear();
		V8Runtime.getExternalCommonJsModules().clear();
		tiApp = this;
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	protected void postAppInfo()
	{
		Log.i(TAG, "App info: id " + appInfo.getId() + ", name " + appInfo.getName() + ", version "
			+ appInfo.getVersion() + ", publisher " + appInfo.getPublisher() + ", url " + appInfo.getUrl()
			+ ", copyright " + appInfo.getCopyright() + ", deploy type " + appInfo.getDeployType()
			+ ", build type '" + appInfo.getBuildType() + "', guid " + appInfo.getGUID());
	}

	protected void postOnCreate()
	{
		Log.i(TAG, "postOnCreate");
	}

	/**
	 * Each app overrides this.
	 */
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
