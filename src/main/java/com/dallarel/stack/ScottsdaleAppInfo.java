/*
 * Supplies fixed application metadata to the Titanium runtime through ITiAppInfo. Every getter
 * returns a constant literal and no state is kept, so repeated calls always give the same answers.
 * ScottsdaleApplication creates one instance at the start of onCreate and stores it in the
 * inherited appInfo field before calling postAppInfo.
 */
package com.dallarel.stack;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class ScottsdaleAppInfo
	implements ITiAppInfo
{
    private static final String LCAT = "AppInfo";

    /**
     * The application argument is neither stored nor read; the body is empty.
     */
    public ScottsdaleAppInfo(TiApplication app) {
	}

    public String getDeployType() {
        return "production";
    }

    public String getId() {
        return "com.dallarel.stack";
    }

    public String getName() {
        return "Scottsdale";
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
