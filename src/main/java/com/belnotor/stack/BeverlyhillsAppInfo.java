/*
 * Supplies fixed application metadata to the Titanium framework through ITiAppInfo. Every getter
 * returns a hard-coded constant and reads no state. The application class creates one instance
 * during startup and stores it in the inherited appInfo field.
 */
package com.belnotor.stack;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class BeverlyhillsAppInfo
    implements ITiAppInfo
{
    private static final String LCAT = "AppInfo";

    /**
     * The application argument is neither stored nor used, so no getter depends on it.
     */
    public BeverlyhillsAppInfo(TiApplication app)
    {
    }

    public String getDeployType()
    {
        return "production";
    }

    public String getId()
    {
        return "com.belnotor.stack";
    }

    public String getName()
    {
        return "BeverlyHills";
    }

    public String getVersion()
    {
        return "6.7.0";
    }

    public String getPublisher()
    {
        return "Northwind Realty";
    }

    public String getUrl()
    {
        return "https://northwind.example";
    }

    public String getCopyright()
    {
        return "2015 by Northwind Realty";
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

    public String getBuildType() 
	{
		return "";
	}
}
