/*
 * Supplies the Titanium runtime with fixed app metadata through ITiAppInfo. Every getter returns a
 * constant, so none of these values can change while the app runs.
 */
package com.quamelor.stack;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class CoronadoShoresAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public CoronadoShoresAppInfo(TiApplication app)
	{
	}

	/**
	 * Always production, however the package was built.
	 */
	public String getDeployType() {
		return "production";
	}

	/**
	 * Equals this class's package and the prefix of both permission strings in Manifest.
	 */
	public String getId() {
		return "com.quamelor.stack";
	}

	public String getName() {
		return "CORONADO SHORES";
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

	public String getBuildType() {
		return "";
	}
}
