/*
 * Starts the application process. It installs this app's metadata and an asset decryptor,
 * registers five native module bootstraps and one CommonJS source provider on a new V8 runtime,
 * and passes that runtime to KrollRuntime.init. Only after that does it run three modules' static
 * onAppCreate hooks and record metadata for five modules. Each class loaded by name is logged and
 * rethrown on failure, so a missing or broken module stops onCreate at that step.
 */
package com.quamelor.stack;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.galrenor.stack.AssetCryptImpl;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class CoronadoShoresApplication extends TiApplication {

    private static final String TAG = "CoronadoShoresApplication";

    /**
     * The order is app info, then asset decryption, then runtime registration and init, then the
     * hooks and module records. The hooks run only after KrollRuntime.init and postOnCreate have
     * returned.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // appInfo is an inherited field, and postAppInfo is called only once it holds the constant
        // metadata.
        appInfo = new CoronadoShoresAppInfo(this);
        postAppInfo();

        // This is installed before the runtime is built, so it is in place for any asset read
        // through KrollAssetHelper later in this method.
        KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

        V8Runtime runtime = new V8Runtime();
        
        // If the bootstrap class is not packaged, Class.forName throws ClassNotFoundException,
        // which is wrapped as RuntimeException(ClassNotFoundException). A RuntimeException is
        // rethrown unchanged, and Errors such as NoClassDefFoundError are also caught and wrapped.
        try {
            runtime.addExternalModule("bencoding.securely", (Class) Class.forName("bencoding.securely.SecurelyBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: bencoding.securely.SecurelyBootstrap");
            throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
        }
        
        try {
            runtime.addExternalModule("ti.map", (Class) Class.forName("ti.map.MapBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: ti.map.MapBootstrap");
            throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
        }
        
        try {
            runtime.addExternalModule("com.williamrijksen.onesignal", (Class) Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap");
            throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
        }
        
        try {
            runtime.addExternalModule("com.fenvivio.actionbarextras", (Class) Class.forName("com.fenvivio.actionbarextras.ActionbarextrasBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: com.fenvivio.actionbarextras.ActionbarextrasBootstrap");
            throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
        }
        
        try {
            // ti.playservices is registered twice under one id: here as a native bootstrap, and
            // below as a CommonJS source provider.
            runtime.addExternalModule("ti.playservices", (Class) Class.forName("ti.playservices.PlayServicesBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: ti.playservices.PlayServicesBootstrap");
            throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
        }

        try {
            V8Runtime.addExternalCommonJsModule("ti.playservices", (Class) Class.forName("ti.playservices.CommonJsSourceProvider"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external CommonJS module: ti.playservices.CommonJsSourceProvider");
            throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
        }

        // Any failure above has already aborted onCreate, so the runtime is initialized only when
        // every registration succeeded.
        KrollRuntime.init(this, runtime);
        postOnCreate();

        // Run each module's static onAppCreate hook, rethrowing the underlying cause on failure
        try {
            // getMethod finds only a public onAppCreate that takes exactly one TiApplication.
            // Invoking with a null receiver works only for a static method; an instance method
            // would throw NullPointerException, which is rethrown as is.
            Class c = Class.forName("bencoding.securely.SecurelyModule");
            Method m = c.getMethod("onAppCreate", new Class[] { TiApplication.class });
            m.invoke(null, this);
        } catch (Throwable t) {
            Log.e(TAG, "Error invoking: bencoding.securely.SecurelyModule.onAppCreate()");
            // An exception thrown inside the hook arrives wrapped in InvocationTargetException, so
            // unwrapping it means an IllegalStateException from the hook is rethrown as that
            // IllegalStateException. NoSuchMethodException and IllegalAccessException are not
            // unwrapped; they are wrapped in RuntimeException.
            if (t instanceof InvocationTargetException && t.getCause() != null) {
                t = t.getCause();
            }
            throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
        }
        
        // Records are added only after the preceding hook succeeded. The map module has no hook
        // here, so its record is added in the same step.
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("Securely", "bencoding.securely", "e351d9c1-4169-49e3-bf51-0fb0daa9e77e", "3.1.2", "Security Plugin for Titanium Development", "Alex Example", "See included license agreement", "Copyright (c) 2014 by Alex Example"));
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "4.3.1", "External version of Map module to support new Google Map v2 sdk", "Appcelerator", "Apache Public License v2", "Copyright (c) 2013-present by Axway, Inc."));
        
        // If this hook fails, the two records added above stay registered.
        try {
            Class c = Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule");
            Method m = c.getMethod("onAppCreate", new Class[] { TiApplication.class });
            m.invoke(null, this);
        } catch (Throwable t) {
            Log.e(TAG, "Error invoking: com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule.onAppCreate()");
            if (t instanceof InvocationTargetException && t.getCause() != null) {
                t = t.getCause();
            }
            throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
        }
        
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("com.williamrijksen.onesignal", "com.williamrijksen.onesignal", "67065763-fd5e-4069-a877-6c7fd328f877", "2.1.0", "com.williamrijksen.onesignal", "Sam Example", "Specify your license", "Copyright (c) 2018 by Sam Example"));
        
        try {
            Class c = Class.forName("com.fenvivio.actionbarextras.ActionbarextrasModule");
            Method m = c.getMethod("onAppCreate", new Class[] { TiApplication.class });
            m.invoke(null, this);
        } catch (Throwable t) {
            Log.e(TAG, "Error invoking: com.fenvivio.actionbarextras.ActionbarextrasModule.onAppCreate()");
            if (t instanceof InvocationTargetException && t.getCause() != null) {
                t = t.getCause();
            }
            throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
        }
        
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("actionbarextras", "com.fenvivio.actionbarextras", "84008311-4ed7-45ba-b2ea-a4cb5b5bb692", "2.0.1", "Allows to set extra properties on the ActionBar", "Chris Example", "MIT License - http://license.example", "2013"));
        
        // This record is kept in a local because setIsJSModule must be applied before it is added.
        KrollModuleInfo info = new KrollModuleInfo("playservices", "ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6", "16.1.3", "Titanium Google Play Services module.", "", "Apache Public License v2", "Copyright (c) 2017-2019 by Axway Appcelerator");
        // This matches the CommonJS source provider registered for the same id earlier.
        info.setIsJSModule(true);
        
        KrollModule.addCustomModuleInfo(info);

    }

    public void verifyCustomModules(TiRootActivity rootActivity) {

    }
}
