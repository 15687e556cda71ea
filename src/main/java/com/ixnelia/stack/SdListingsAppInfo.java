/*
 * Supplies the Titanium runtime with this app's identity and settings. Every getter returns a
 * fixed literal, so the values never change at run time and never depend on the device or the
 * application object.
 */
package com.ixnelia.stack;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class SdListingsAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	/**
	 * The application argument is accepted to match the expected constructor but is not stored or
	 * read.
	 */
	public SdListingsAppInfo(TiApplication app) {}

	@Override
	public String getDeployType() {
		return "production";
	}
	@Override
	public String getId() {
		return "com.ixnelia.stack";
	}
	@Override
	public String getName() {
		return "Coastal Properties";
	}
	@Override
	public String getVersion() {
		return "6.7.0";
	}
	@Override
	public String getPublisher() {
		return "AppWorks";
	}
	@Override
	public String getUrl() {
		return "https://appworks.example";
	}
	@Override
	public String getCopyright() {
		return "2019 by AppWorks";
	}
	@Override
	public String getDescription() {
		return "undefined";
	}
	@Override
	public String getIcon() {
		return "appicon.png";
	}
	@Override
	public boolean isAnalyticsEnabled() {
		return false;
	}
	@Override
	public String getGUID() {
		return "YOUR_APP_GUID";
	}
	@Override
	public boolean isFullscreen() {
		return false;
	}
	@Override
	public String getBuildType() {
		return "";
	}
}
