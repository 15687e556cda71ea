/*
 * Supplies fixed application metadata to the Titanium runtime through ITiAppInfo; each getter
 * returns a literal, and the constructor stores nothing from its argument.
 */
package com.zalsania.stack;

public final class ZalsaNiaAppInfo
    implements org.appcelerator.titanium.ITiAppInfo
{
    private static final String LCAT = "AppInfo";

    public ZalsaNiaAppInfo(org.appcelerator.titanium.TiApplication app) {}
    public String getDeployType() { return "production"; }
    public String getId() { return "com.zalsania.stack"; }
    public String getName() { return "Example Estates"; }
    public String getVersion() { return "6.7.0"; }
    public String getPublisher() { return "Acme Apps"; }
    public String getUrl() { return "http://www.exampleestates.example"; }
    public String getCopyright() { return "2015 by Acme Apps"; }
    public String getDescription() { return "undefined"; }
    public String getIcon() { return "appicon.png"; }
    /**
     * Analytics and fullscreen are both reported as false.
     */
    public boolean isAnalyticsEnabled() { return false; }
    public String getGUID() { return "00000000-0000-0000-0000-000000000000"; }
    public boolean isFullscreen() { return false; }
    /**
     * The build type is an empty string rather than null.
     */
    public String getBuildType() { return ""; }
}
