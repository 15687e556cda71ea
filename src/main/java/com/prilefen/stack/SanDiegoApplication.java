/*
 * Starts the Titanium application in a fixed order. It runs the base setup, installs constant app
 * metadata and an asset decryptor, registers native module bootstraps on a new V8 runtime, and
 * then starts the Kroll runtime with that runtime. After postOnCreate, it calls each module's
 * static onAppCreate hook by reflection and records module descriptors. Every failure is logged
 * under TAG and rethrown unchecked, so a module class that cannot be loaded stops startup instead
 * of leaving it half done.
 */
package com.prilefen.stack;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.galrenor.stack.AssetCryptImpl;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class SanDiegoApplication
    extends TiApplication
{
    /**
     * Log tag for every failure message written during onCreate.
     */
    private static final String TAG = "SanDiegoApplication";

    @Override
    public void onCreate()
    {
        // Runs the base TiApplication setup before any step below touches appInfo or builds the
        // runtime.
        super.onCreate();

        // The inherited appInfo field is assigned before postAppInfo is called, so that call sees
        // this app's metadata.
        appInfo = new SanDiegoAppInfo(this);
        postAppInfo();
        // Installed in the static helper before the runtime is created or initialised.
        KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
        // This single runtime collects every bootstrap below and is then handed to
        // KrollRuntime.init.
        V8Runtime runtime = new V8Runtime();
        // Each block loads a bootstrap class by name and registers it under its module id. The raw
        // Class cast lets the loaded class fit the parameter without a compile-time reference to
        // the module.
        try {
            runtime.addExternalModule("bencoding.securely", (Class) Class.forName("bencoding.securely.SecurelyBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: " + "bencoding.securely.SecurelyBootstrap");
            // Checked failures are wrapped and unchecked ones pass through unchanged: a
            // ClassNotFoundException becomes new RuntimeException(cnfe), while an
            // IllegalStateException is rethrown as is. Because the catch is on Throwable, an Error
            // such as NoClassDefFoundError is also caught and wrapped.
            throw (t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t));
        }

        try {
            runtime.addExternalModule("ti.map", (Class) Class.forName("ti.map.MapBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: " + "ti.map.MapBootstrap");
            throw (t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t));
        }

        try {
            runtime.addExternalModule("com.williamrijksen.onesignal", (Class) Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: " + "com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap");
            throw (t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t));
        }

        try {
            runtime.addExternalModule("com.fenvivio.actionbarextras", (Class) Class.forName("com.fenvivio.actionbarextras.ActionbarextrasBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: " + "com.fenvivio.actionbarextras.ActionbarextrasBootstrap");
            throw (t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t));
        }

        try {
            runtime.addExternalModule("ti.playservices", (Class) Class.forName("ti.playservices.PlayServicesBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: " + "ti.playservices.PlayServicesBootstrap");
            throw (t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t));
        }

        try {
            // A static call, unlike the instance registrations above, which gives the same module
            // id a CommonJS source provider; its descriptor is flagged as a JS module at the end.
            org.appcelerator.kroll.runtime.v8.V8Runtime.addExternalCommonJsModule("ti.playservices", (Class) Class.forName("ti.playservices.CommonJsSourceProvider"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external CommonJS module: " + "ti.playservices.CommonJsSourceProvider");
            throw (t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t));
        }

        // Starts Kroll with the runtime once all bootstraps above have been added to it.
        org.appcelerator.kroll.KrollRuntime.init(this, runtime);
        postOnCreate();

        try {
            // Hooks are looked up by name as static methods taking a TiApplication; invoke with a
            // null receiver works only on static methods and throws NullPointerException
            // otherwise.
            Method onAppCreate = Class.forName("bencoding.securely.SecurelyModule").getMethod("onAppCreate", TiApplication.class);
            onAppCreate.invoke(null, this);
        } catch (Throwable t) {
            Log.e(TAG, "Error invoking: " + "bencoding.securely.SecurelyModule" + "." + "onAppCreate" + "()");
            // A hook's own exception arrives wrapped in InvocationTargetException, so its cause is
            // unwrapped; an IllegalArgumentException thrown inside onAppCreate is rethrown as
            // itself. Lookup failures such as NoSuchMethodException are not wrapped that way and
            // become the cause of a new RuntimeException.
            Throwable cause = (t instanceof InvocationTargetException && t.getCause() != null) ? t.getCause() : t;
            throw (cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause));
        }

        // Descriptors are recorded after each module's hook, where the module has one; the map
        // module gets only its descriptor and no hook call.
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("Securely", "bencoding.securely", "e351d9c1-4169-49e3-bf51-0fb0daa9e77e", "3.1.2", "Security Plugin for Titanium Development", "Benjamin Bahrenburg (benCoding)", "See included license agreement", "Copyright (c) 2014 by Benjamin Bahrenburg"));

        KrollModule.addCustomModuleInfo(new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "4.3.1", "External version of Map module to support new Google Map v2 sdk", "Appcelerator", "Apache Public License v2", "Copyright (c) 2013-present by Axway, Inc."));

        try {
            Method onAppCreate = Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule").getMethod("onAppCreate", TiApplication.class);
            onAppCreate.invoke(null, this);
        } catch (Throwable t) {
            Log.e(TAG, "Error invoking: " + "com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule" + "." + "onAppCreate" + "()");
            Throwable cause = (t instanceof InvocationTargetException && t.getCause() != null) ? t.getCause() : t;
            throw (cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause));
        }

        KrollModule.addCustomModuleInfo(new KrollModuleInfo("com.williamrijksen.onesignal", "com.williamrijksen.onesignal", "67065763-fd5e-4069-a877-6c7fd328f877", "2.1.0", "com.williamrijksen.onesignal", "William Rijksen", "Specify your license", "Copyright (c) 2018 by William Rijksen"));

        try {
            Method onAppCreate = Class.forName("com.fenvivio.actionbarextras.ActionbarextrasModule").getMethod("onAppCreate", TiApplication.class);
            onAppCreate.invoke(null, this);
        } catch (Throwable t) {
            Log.e(TAG, "Error invoking: " + "com.fenvivio.actionbarextras.ActionbarextrasModule" + "." + "onAppCreate" + "()");
            Throwable cause = (t instanceof InvocationTargetException && t.getCause() != null) ? t.getCause() : t;
            throw (cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause));
        }

        KrollModule.addCustomModuleInfo(new KrollModuleInfo("actionbarextras", "com.fenvivio.actionbarextras", "84008311-4ed7-45ba-b2ea-a4cb5b5bb692", "2.0.1", "Allows to set extra properties on the ActionBar", "Ricardo Alcocer", "MIT License - http://alco.mit-license.org", "2013"));

        // Kept in a variable so it can be flagged as a JS module before registration, matching the
        // CommonJS provider added earlier.
        KrollModuleInfo playservicesInfo = new KrollModuleInfo("playservices", "ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6", "16.1.3", "Titanium Google Play Services module.", "", "Apache Public License v2", "Copyright (c) 2017-2019 by Axway Appcelerator");
        playservicesInfo.setIsJSModule(true);
        KrollModule.addCustomModuleInfo(playservicesInfo);
}

    /**
     * Overrides the base check with an empty body, so a call here does nothing.
     */
    @Override
    public void verifyCustomModules(TiRootActivity rootActivity)
    {
    }

}
