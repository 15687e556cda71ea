/*
 * Supplies the Titanium application metadata through the ITiAppInfo interface: identifier, name,
 * version, publisher, deploy type, icon and display flags. Each getter returns a fixed literal, so
 * the results never depend on the instance or on the application passed to the constructor.
 */
package com.torrinor.stack;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class AzAbodeAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	/**
	 * The argument is not stored, so two instances always report identical values.
	 */
	public AzAbodeAppInfo(TiApplication app) { }

	public String getDeployType() {
		return "production";
	}
	public String getId() {
		return "com.torrinor.stack";
	}
	public String getName() {
		return "Desert Homes";
	}
	public String getVersion() {
		return "6.7.0";
	}
	public String getPublisher() {
		return "Example Publisher";
	}
	public String getUrl() {
		return "https://publisher.example";
	}
	public String getCopyright() {
		return "2019 by Example Publisher";
	}
	public String getDescription() {
		return "undefined";
	}
	public String getIcon() {
		return "appicon.png";
	}
	public boolean isAnalyticsEnabled() {
		return false;
	}
	public String getGUID() {
		return "YOUR_APP_GUID";
	}
	public boolean isFullscreen() {
		return false;
	}
	public String getBuildType()
	{
		return "";
	}
}
