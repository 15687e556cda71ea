/*
 * Boots the Titanium application. It installs the app info and the asset decryptor, builds a V8
 * runtime, and registers each native and CommonJS module with it. It then starts the Kroll
 * runtime, calls each module's static startup hook by reflection, and records module metadata. The
 * order matters: modules have to be registered before the runtime is initialized, and the hooks
 * run only after it. Any failure along the way is rethrown as an unchecked exception, which ends
 * startup.
 */
package com.talvaro.stack;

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

public final class TalvaRoApplication extends TiApplication
{
	private static final String TAG = "TalvaRoApplication";

	@Override
	public void onCreate() {
        // The superclass setup runs first, so the base application state exists before anything
        // below uses it.
        super.onCreate();

        // set the app info right away
        this.appInfo = new TalvaRoAppInfo(this);

        // The app info field is assigned just above, so by the time it is posted it refers to the
        // fixed metadata object.
        postAppInfo();

		// The asset crypt is installed before the runtime is created or initialized, so it is
		// already in place when script assets are loaded.
		KrollAssetHelper.setAssetCrypt(
			new AssetCryptImpl()
		);
        // This runtime stays local until KrollRuntime.init takes it, so every module registration
        // has to happen before that call.
        V8Runtime runtime = new V8Runtime();

        // register the native external modules with the runtime
        try {
            // The bootstrap class is looked up by name, so a module that is missing from the build
            // fails only here at launch, not at compile time.
            runtime.addExternalModule("bencoding.securely", (Class) Class.forName("bencoding.securely.SecurelyBootstrap"));
        } catch (Throwable ex) {
            Throwable t = ex;
            Log.e(TAG, "Failed to add external module: " + "bencoding.securely.SecurelyBootstrap");
            // Errors and checked exceptions are wrapped in a RuntimeException and the result is
            // rethrown, so a failed registration stops onCreate before the runtime is initialized.
            // The same pattern repeats for every module below.
            if (!(t instanceof RuntimeException)) {
                t = new RuntimeException(t);
            }
            throw (RuntimeException) t;
        }

        try {
            runtime.addExternalModule("ti.map", (Class) Class.forName("ti.map.MapBootstrap"));
        } catch (Throwable ex) {
            Throwable t = ex;
            Log.e(TAG, "Failed to add external module: " + "ti.map.MapBootstrap");
            if (!(t instanceof RuntimeException)) {
                t = new RuntimeException(t);
            }
            throw (RuntimeException) t;
        }

        try {
            runtime.addExternalModule("com.williamrijksen.onesignal", (Class) Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap"));
        } catch (Throwable ex) {
            Throwable t = ex;
            Log.e(TAG, "Failed to add external module: " + "com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap");
            if (!(t instanceof RuntimeException)) {
                t = new RuntimeException(t);
            }
            throw (RuntimeException) t;
        }

        try {
            runtime.addExternalModule("com.fenvivio.actionbarextras", (Class) Class.forName("com.fenvivio.actionbarextras.ActionbarextrasBootstrap"));
        } catch (Throwable ex) {
            Throwable t = ex;
            Log.e(TAG, "Failed to add external module: " + "com.fenvivio.actionbarextras.ActionbarextrasBootstrap");
            if (!(t instanceof RuntimeException)) {
                t = new RuntimeException(t);
            }
            throw (RuntimeException) t;
        }

        try {
            // Play services is registered twice under the same id: here as a native bootstrap, and
            // below as a CommonJS source.
            runtime.addExternalModule("ti.playservices", (Class) Class.forName("ti.playservices.PlayServicesBootstrap"));
        } catch (Throwable ex) {
            Throwable t = ex;
            Log.e(TAG, "Failed to add external module: " + "ti.playservices.PlayServicesBootstrap");
            if (!(t instanceof RuntimeException)) {
                t = new RuntimeException(t);
            }
            throw (RuntimeException) t;
        }

        try {
            // This is a static call on V8Runtime, not on the local instance, and it pairs with the
            // JS-module flag set on the play services info at the end.
            V8Runtime.addExternalCommonJsModule("ti.playservices", (Class) Class.forName("ti.playservices.CommonJsSourceProvider"));
        } catch (Throwable ex) {
            Throwable t = ex;
            Log.e(TAG, "Failed to add external CommonJS module: " + "ti.playservices.CommonJsSourceProvider");
            if (!(t instanceof RuntimeException)) {
                t = new RuntimeException(t);
            }
            throw (RuntimeException) t;
        }

        // The runtime is initialized only after all modules are registered, and the post-create
        // step follows it.
        KrollRuntime.init(this, runtime);
        postOnCreate();

        try {
            Class<?> module = Class.forName("bencoding.securely.SecurelyModule");
            // Passing null to invoke means onAppCreate has to be a static method taking a
            // TiApplication; otherwise reflection throws, and that error is wrapped and rethrown.
            module.getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Throwable t = ex;
            Log.e(
                TAG,
                "Error invoking: " +
                "bencoding.securely.SecurelyModule" +
                "." + "onAppCreate" + "()"
            );
            // A reflective call wraps whatever the hook throws, so the real cause is unwrapped
            // first. For example, an IllegalStateException from onAppCreate is rethrown unchanged,
            // while a checked cause is wrapped in a RuntimeException.
            if (t instanceof InvocationTargetException &&
                t.getCause() != null) {
                t = t.getCause();
            }
            if (!(t instanceof RuntimeException)) {
                t = new RuntimeException(t);
            }
            throw (RuntimeException) t;
        }

        	// Registering metadata involves no reflection, so unlike the blocks around it this
        	// step cannot fail on a missing class.
        	KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    		"Securely",
    		"bencoding.securely",
			"e351d9c1-4169-49e3-bf51-0fb0daa9e77e",
    		"3.1.2",
    		"Security Plugin for Titanium Development",
    		"Alex Morgan",
    		"See included license agreement",
    		"Copyright (c) 2014 by Alex Morgan"
    	));

        	KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    		"map",
    		"ti.map",
			"f0d8fd44-86d2-4730-b67d-bd454577aeee",
    		"4.3.1",
    		"External version of Map module to support new Google Map v2 sdk",
    		"Appcelerator",
    		"Apache Public License v2",
    		"Copyright (c) 2013-present by Axway, Inc."
    	));

        // This uses the same static startup hook as above, and it runs only after the earlier
        // module's hook has succeeded.
        try {
            Class<?> module = Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule");
            module.getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Throwable t = ex;
            Log.e(
                TAG,
                "Error invoking: " +
                "com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule" +
                "." + "onAppCreate" + "()"
            );
            if (t instanceof InvocationTargetException &&
                t.getCause() != null) {
                t = t.getCause();
            }
            if (!(t instanceof RuntimeException)) {
                t = new RuntimeException(t);
            }
            throw (RuntimeException) t;
        }

        	KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    		"com.williamrijksen.onesignal",
    		"com.williamrijksen.onesignal",
			"67065763-fd5e-4069-a877-6c7fd328f877",
    		"2.1.0",
    		"com.williamrijksen.onesignal",
    		"Chris Lane",
    		"Specify your license",
    		"Copyright (c) 2018 by Chris Lane"
    	));

        // This is the last reflective hook; a failure here means the module info for this and all
        // later modules is never registered.
        try {
            Class<?> module = Class.forName("com.fenvivio.actionbarextras.ActionbarextrasModule");
            module.getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Throwable t = ex;
            Log.e(
                TAG,
                "Error invoking: " +
                "com.fenvivio.actionbarextras.ActionbarextrasModule" +
                "." + "onAppCreate" + "()"
            );
            if (t instanceof InvocationTargetException &&
                t.getCause() != null) {
                t = t.getCause();
            }
            if (!(t instanceof RuntimeException)) {
                t = new RuntimeException(t);
            }
            throw (RuntimeException) t;
        }

        	KrollModule.addCustomModuleInfo(new KrollModuleInfo(
    		"actionbarextras",
    		"com.fenvivio.actionbarextras",
			"84008311-4ed7-45ba-b2ea-a4cb5b5bb692",
    		"2.0.1",
    		"Allows to set extra properties on the ActionBar",
    		"Pat Rivera",
    		"MIT License - http://license.example",
    		"2013"
    	));

        	// The info object is kept in a variable so the JS-module flag can be set before it is
        	// registered; the other modules are registered inline.
        	KrollModuleInfo playservicesInfo = new KrollModuleInfo(
    		"playservices",
    		"ti.playservices",
			"32184149-411f-436b-92a8-c6ddb98a5fb6",
    		"16.1.3",
    		"Titanium Google Play Services module.",
    		"",
    		"Apache Public License v2",
    		"Copyright (c) 2017-2019 by Axway Appcelerator"
    	);
			playservicesInfo.setIsJSModule(true);
        KrollModule.addCustomModuleInfo(playservicesInfo);
    }

	/**
	 * The body is empty, so no custom module check runs for the root activity.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
