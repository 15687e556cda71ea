/*
 * Supplies fixed application metadata to the Titanium runtime through ITiAppInfo, with every
 * getter returning a literal, so changing the id, name, version or deploy type means editing these
 * return values.
 */
package com.dorbevel.stack;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

// This class is responsible for storing your application metrics
// such as id, name, version, etc.
public final class HouseFinderAppInfo implements ITiAppInfo {
	private static final String LCAT = "AppInfo";

	/**
	 * The application argument matches how the application class constructs this object but is
	 * never stored, so instances carry no state.
	 */
	public HouseFinderAppInfo(TiApplication app) {}

	public String getDeployType()
	{
		return "production";
	}
	public String getId()
	{
		return "com.dorbevel.stack";
	}
	public String getName()
	{
		return "House Finder";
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
		return "2015 by Example Publisher";
	}
	public String getDescription()
	{
		return "undefined";
	}
	public String getIcon()
	{
		return "appicon.png";
	}
	public boolean isAnalyticsEnabled()
	{
		return false;
	}
	public String getGUID()
	{
		return "00000000-0000-0000-0000-000000000000";
	}
    public boolean isFullscreen()
    {
        return false;
    }
	public String getBuildType() {
		return "";
	}
}
