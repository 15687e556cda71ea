/*
 * Supplies fixed application metadata through the ITiAppInfo interface. Each getter returns a
 * literal, and the constructor keeps nothing from the application passed to it, so every instance
 * answers the same way.
 */
package com.prilefen.stack;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class SanDiegoAppInfo implements ITiAppInfo
{
    private static final String LCAT = "AppInfo";

    public SanDiegoAppInfo(TiApplication app) {}

    @Override
    public String getDeployType() {
        // Returned as a constant, so no build or run-time setting can change the deploy type
        // reported here.
        return "production";
    }
    @Override
    public String getId() {
        // Same string as the package these classes live in.
        return "com.prilefen.stack";
    }
    @Override
    public String getName() {
        return "San Diego";
    }
    @Override
    public String getVersion() {
        return "6.7.1";
    }
    @Override
    public String getPublisher() {
        return "Example Publisher";
    }
    @Override
    public String getUrl() {
        return "https://publisher.example";
    }
    @Override
    public String getCopyright() {
        return "2015 by Example Publisher";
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
        // Always false, and no field or argument can switch it on.
        return false;
    }
    @Override
    public String getGUID() {
        return "00000000-0000-0000-0000-000000000000";
    }
    @Override
    public boolean isFullscreen() {
        // Constant false, so the app does not request fullscreen through this metadata.
        return false;
    }
    @Override
    public String getBuildType() {
        return "";
    }
}
