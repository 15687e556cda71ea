/*
 * Supplies the application metadata that the Titanium runtime reads through the app info
 * interface. Each getter returns a fixed literal, so none of these values can change while the app
 * runs.
 */
package com.talvaro.stack;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class TalvaRoAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	/**
	 * The constructor keeps no reference to the application passed in, so the object has no state.
	 */
	public TalvaRoAppInfo(TiApplication app) {
		// Do Nothing Atm
	}

	public String getDeployType() {
		return "production";
	}

	public String getId() {
		return "com.talvaro.stack";
	}

	public String getName() {
		return "Jordan Blake";
	}

	public String getVersion() {
		return "6.7.0";
	}

	public String getPublisher() {
		return "Northwind Apps";
	}

	public String getUrl() {
		return "https://northwind-apps.example";
	}

	public String getCopyright() {
		return "2018 by Northwind Apps";
	}

	public String getDescription() {
		return "undefined";
	}

	public String getIcon() {
		return "appicon.png";
	}

	/**
	 * Analytics and fullscreen are both reported as off, whatever the runtime is configured with
	 * elsewhere.
	 */
	public boolean isAnalyticsEnabled() {
	return false;
	}

	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	public boolean isFullscreen() {
	return false;
	}

	public String getBuildType() {
		return "";
	}
}
