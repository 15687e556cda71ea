/*
 * Gives the Titanium runtime fixed application metadata through the ITiAppInfo getters, and the
 * application class builds one instance and publishes it while starting up.
 */
package com.selsatro.stack;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class HomesAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	/**
	 * The passed application is not used, and each getter returns a constant, so all instances
	 * behave the same.
	 */
	public HomesAppInfo(TiApplication app)
	{
	}

	public String getDeployType()
	{
		return "production";
	}

	public String getId()
	{
		return "com.selsatro.stack";
	}

	public String getName()
	{
		return "Homes";
	}

	public String getVersion()
	{
		return "6.7.0";
	}

	public String getPublisher()
	{
		return "Example Publisher";
	}

	public String getUrl()
	{
		return "https://publisher.example";
	}

	public String getCopyright()
	{
		return "2018 by Example Publisher";
	}

	public String getDescription()
	{
		return "undefined";
	}

	public String getIcon()
	{
		return "appicon.png";
	}

	/**
	 * Analytics is always reported as disabled.
	 */
	public boolean isAnalyticsEnabled()
	{
		return false;
	}
	
	public String getGUID()
	{
		return "YOUR_APP_GUID";
	}
	
	public boolean isFullscreen() {
		return false;
	}

	@Override
	public String getBuildType() {
		return "";
	}
}
