/*
 * Returns constant application metadata to the Titanium runtime through the ITiAppInfo getters. No
 * method reads state, so results never vary between calls. The application class builds one
 * instance during onCreate and passes itself in.
 */
package com.galrenor.stack;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

/**
 * Implementation of {@link org.appcelerator.titanium.ITiAppInfo} interface. All
 * the methods in this interfaces are simple getters, which provide information
 * about this application.
 */
@SuppressWarnings("unused")
public final class AustinHomesAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	/**
	 * The application argument is ignored, and nothing is kept from it.
	 */
	public AustinHomesAppInfo(TiApplication app)
	{
	}

	@Override
	public String getDeployType()
	{
		return "production";
	}

	@Override
	public String getId()
	{
		return "com.galrenor.stack";
	}

	@Override
	public String getName()
	{
		return "Austin Homes";
	}

	@Override
	public String getVersion()
	{
		return "6.7.0";
	}

	@Override
	public String getPublisher()
	{
		return "Acme Apps";
	}

	@Override
	public String getUrl()
	{
		return "https://acmeapps.example";
	}

	@Override
	public String getCopyright()
	{
		return "2019 by Acme Apps";
	}

	@Override
	public String getDescription()
	{
		return "undefined";
	}

	@Override
	public String getIcon()
	{
		return "appicon.png";
	}

	@Override
	public boolean isAnalyticsEnabled()
	{
		// A constant false that does not depend on any configuration.
		return false;
	}

	@Override
	public String getGUID()
	{
		return "YOUR_APP_GUID";
	}

	@Override
	public boolean isFullscreen()
	{
		return false;
	}

	@Override
	public String getBuildType()
	{
		return "";
	}
}
