/*
 * Starts the Titanium application in a fixed sequence. After the base startup it installs the app
 * metadata and the asset decryptor, then builds a V8 runtime with each native module's bootstrap
 * class registered by name, and initializes the Kroll runtime with it. Module classes are found by
 * reflection, so a missing or broken module shows up only when the app runs; every such failure is
 * logged and rethrown, which stops startup. After postOnCreate, each module that has a static
 * onAppCreate hook gets it called with this application, and each module's metadata is recorded
 * with KrollModule.
 */
package com.belnotor.stack;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

import com.galrenor.stack.AssetCryptImpl;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class BeverlyhillsApplication
    extends TiApplication
{
    private static final String TAG = "BeverlyhillsApplication";

    public void onCreate() 
    {
        super.onCreate();

        // The inherited appInfo field is filled with the fixed metadata object before postAppInfo
        // is called.
        appInfo = new BeverlyhillsAppInfo(this);
        postAppInfo();

        // The decryptor is installed before the runtime is created, so it is already set when
        // KrollRuntime.init runs below.
        KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

        // One runtime instance collects every module registration and is handed to
        // KrollRuntime.init only after the last registration has succeeded.
        V8Runtime v8Runtime = new V8Runtime();
        try {
            // Each block looks up a bootstrap class by its full name and binds it to the module id
            // that scripts use; the raw Class cast drops the wildcard type of Class.forName's
            // result.
            v8Runtime.addExternalModule("bencoding.securely", 
                (Class) Class.forName("bencoding.securely.SecurelyBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: " + "bencoding.securely.SecurelyBootstrap");
            // Any failure, such as ClassNotFoundException when the module is absent, is logged and
            // rethrown. Unchecked exceptions pass through as they are, while checked exceptions
            // and Errors are wrapped in RuntimeException.
            throw (t instanceof RuntimeException) ? (RuntimeException)t : new RuntimeException(t);
        }
        try {
            v8Runtime.addExternalModule("ti.map", 
                (Class) Class.forName("ti.map.MapBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: " + "ti.map.MapBootstrap");
            throw (t instanceof RuntimeException) ? (RuntimeException)t : new RuntimeException(t);
        }
        try {
            v8Runtime.addExternalModule("com.williamrijksen.onesignal", 
                (Class) Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: " + "com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap");
            throw (t instanceof RuntimeException) ? (RuntimeException)t : new RuntimeException(t);
        }
        try {
            v8Runtime.addExternalModule("com.fenvivio.actionbarextras", 
                (Class) Class.forName("com.fenvivio.actionbarextras.ActionbarextrasBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: " + "com.fenvivio.actionbarextras.ActionbarextrasBootstrap");
            throw (t instanceof RuntimeException) ? (RuntimeException)t : new RuntimeException(t);
        }
        try {
            v8Runtime.addExternalModule("ti.playservices", 
                (Class) Class.forName("ti.playservices.PlayServicesBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: " + "ti.playservices.PlayServicesBootstrap");
            throw (t instanceof RuntimeException) ? (RuntimeException)t : new RuntimeException(t);
        }
        try {
            // This one is called statically, unlike the instance registrations above; the id
            // ti.playservices gets both a bootstrap class and this CommonJS source provider.
            V8Runtime.addExternalCommonJsModule("ti.playservices", 
                (Class) Class.forName("ti.playservices.CommonJsSourceProvider"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external CommonJS module: " + "ti.playservices.CommonJsSourceProvider");
            throw (t instanceof RuntimeException) ? (RuntimeException)t : new RuntimeException(t);
        }
        KrollRuntime.init(this, v8Runtime);

        this.postOnCreate();
        try
        {
            Class<?> clazz = Class.forName("bencoding.securely.SecurelyModule");
            // getMethod finds only a public onAppCreate(TiApplication). The null receiver in
            // invoke works only because the method is static; on an instance method, invoke would
            // throw.
            java.lang.reflect.Method method = clazz.getMethod("onAppCreate", TiApplication.class);
            method.invoke(null, this);
        }
        catch(Throwable t)
        {
            Log.e(TAG, "Error invoking: " + "bencoding.securely.SecurelyModule" + "." + "onAppCreate" + "()");
            Throwable toThrow = t;
            if(t instanceof InvocationTargetException
               && t.getCause() != null)
            {
                // Reflection wraps whatever the hook throws in InvocationTargetException, and
                // unwrapping it rethrows the module's own exception. For example, an
                // IllegalStateException is rethrown unchanged, while a checked IOException is
                // wrapped in RuntimeException.
                toThrow = t.getCause();
            }
            throw (toThrow instanceof RuntimeException) ? (RuntimeException) toThrow : new RuntimeException(toThrow);
        }
        KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("Securely", "bencoding.securely", "e351d9c1-4169-49e3-bf51-0fb0daa9e77e", "3.1.2", "Security Plugin for Titanium Development", "Jordan Miles (jmCode)", "See included license agreement", "Copyright (c) 2014 by Jordan Miles"));
        // The map module has no onAppCreate hook, so only its metadata record is added.
        KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "4.3.1", "External version of Map module to support new Google Map v2 sdk", "Appcelerator", "Apache Public License v2", "Copyright (c) 2013-present by Axway, Inc."));
        try
        {
            Class<?> clazz = Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule");
            java.lang.reflect.Method method = clazz.getMethod("onAppCreate", TiApplication.class);
            method.invoke(null, this);
        }
        catch(Throwable t)
        {
            Log.e(TAG, "Error invoking: " + "com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule" + "." + "onAppCreate" + "()");
            Throwable toThrow = t;
            if(t instanceof InvocationTargetException
               && t.getCause() != null)
            {
                toThrow = t.getCause();
            }
            throw (toThrow instanceof RuntimeException) ? (RuntimeException) toThrow : new RuntimeException(toThrow);
        }
        KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("com.williamrijksen.onesignal", "com.williamrijksen.onesignal", "67065763-fd5e-4069-a877-6c7fd328f877", "2.1.0", "com.williamrijksen.onesignal", "Sam Porter", "Specify your license", "Copyright (c) 2018 by Sam Porter"));
        try
        {
            Class<?> clazz = Class.forName("com.fenvivio.actionbarextras.ActionbarextrasModule");
            java.lang.reflect.Method method = clazz.getMethod("onAppCreate", TiApplication.class);
            method.invoke(null, this);
        }
        catch(Throwable t)
        {
            Log.e(TAG, "Error invoking: " + "com.fenvivio.actionbarextras.ActionbarextrasModule" + "." + "onAppCreate" + "()");
            Throwable toThrow = t;
            if(t instanceof InvocationTargetException
               && t.getCause() != null)
            {
                toThrow = t.getCause();
            }
            throw (toThrow instanceof RuntimeException) ? (RuntimeException) toThrow : new RuntimeException(toThrow);
        }
        KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("actionbarextras", "com.fenvivio.actionbarextras", "84008311-4ed7-45ba-b2ea-a4cb5b5bb692", "2.0.1", "Allows to set extra properties on the ActionBar", "Chris Lane", "MIT License - http://chrislane.example", "2013"));
        KrollModuleInfo info = new KrollModuleInfo("playservices", "ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6", "16.1.3", "Titanium Google Play Services module.", "", "Apache Public License v2", "Copyright (c) 2017-2019 by Axway Appcelerator");
        // The flag is set before the record is added, matching the CommonJS registration of the
        // same id above.
        info.setIsJSModule(true);
        KrollModule.addCustomModuleInfo(info);
    }

    /**
     * The empty override replaces the inherited implementation, so nothing runs when the framework
     * calls this method.
     */
    @Override
    public void verifyCustomModules(TiRootActivity rootActivity) 
	{
	}
}
