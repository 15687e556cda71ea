/*
 * Initializes the Titanium application on creation. It sets the app metadata, enables encrypted
 * assets and prepares a V8 runtime with five native bootstraps and one CommonJS provider
 * registered before KrollRuntime.init receives it. Once init and postOnCreate finish, it calls the
 * static onAppCreate hook of three modules and adds info entries for all five. Classes are
 * resolved by name through reflection, and any failure is logged and rethrown unchecked, aborting
 * startup.
 */
package com.selravik.stack;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

// This application's main responsibility is to initialize the
// Titanium Kroll runtime environment and its external modules
public final class SelraVikApplication extends TiApplication {
	private static final String TAG = "SelraVikApplication";

	@Override
	public void onCreate() {
		// Base class setup happens first, ahead of the appInfo assignment and the runtime work
		// below.
		super.onCreate();

		// Assigns the inherited appInfo field ahead of postAppInfo.
		appInfo = new SelraVikAppInfo(this);
		postAppInfo();

		// enable encrypted asset support
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		// prepare kroll runtime engine
		V8Runtime v8Runtime = new V8Runtime();

		// Each block below loads a bootstrap class by name, so the module is not needed at compile
		// time. Errors from the lookup or from addExternalModule are logged. Unchecked exceptions
		// are rethrown unchanged, and checked ones are wrapped in a RuntimeException.
		try {
			Class bootstrapClass = Class.forName("bencoding.securely.SecurelyBootstrap");
			v8Runtime.addExternalModule("bencoding.securely", bootstrapClass);
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "bencoding.securely.SecurelyBootstrap");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		
		try {
			Class bootstrapClass = Class.forName("ti.map.MapBootstrap");
			v8Runtime.addExternalModule("ti.map", bootstrapClass);
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "ti.map.MapBootstrap");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		
		try {
			Class bootstrapClass = Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap");
			v8Runtime.addExternalModule("com.williamrijksen.onesignal", bootstrapClass);
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		
		try {
			Class bootstrapClass = Class.forName("com.fenvivio.actionbarextras.ActionbarextrasBootstrap");
			v8Runtime.addExternalModule("com.fenvivio.actionbarextras", bootstrapClass);
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "com.fenvivio.actionbarextras.ActionbarextrasBootstrap");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		
		try {
			Class bootstrapClass = Class.forName("ti.playservices.PlayServicesBootstrap");
			v8Runtime.addExternalModule("ti.playservices", bootstrapClass);
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: " + "ti.playservices.PlayServicesBootstrap");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		
		// The CommonJS provider goes through a static V8Runtime method, not the instance, under
		// the same id as the preceding bootstrap.
		try {
			Class providerClass = Class.forName("ti.playservices.CommonJsSourceProvider");
			V8Runtime.addExternalCommonJsModule("ti.playservices", providerClass);
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external CommonJS module: " + "ti.playservices.CommonJsSourceProvider");
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		
		// Starts Kroll with the configured runtime; the module hooks below wait until this and
		// postOnCreate complete.
		KrollRuntime.init(this, v8Runtime);
		postOnCreate();

		// Invokes the static onAppCreate(TiApplication) with a null receiver, which Method.invoke
		// accepts only for static methods. If the hook itself throws, the
		// InvocationTargetException is unwrapped to its cause. For example, a NullPointerException
		// raised inside the hook is rethrown directly instead of wrapped again.
		try {
			Class<?> module = Class.forName("bencoding.securely.SecurelyModule");
			module.getMethod("onAppCreate", TiApplication.class).invoke(null, this);
		} catch (Throwable t) {
			Throwable throwable = t;
			Log.e(TAG, "Error invoking: " + "bencoding.securely.SecurelyModule" + "." + "onAppCreate" + "()");
			if (throwable instanceof InvocationTargetException && throwable.getCause() != null) {
				throwable = throwable.getCause();
			}
			throw throwable instanceof RuntimeException ? (RuntimeException) throwable : new RuntimeException(throwable);
		}

		// The map module gets only an info entry; no onAppCreate hook is invoked for it.
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("Securely", "bencoding.securely", "e351d9c1-4169-49e3-bf51-0fb0daa9e77e", "3.1.2", "Security Plugin for Titanium Development", "Benjamin Bahrenburg (benCoding)", "See included license agreement", "Copyright (c) 2014 by Benjamin Bahrenburg"));
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "4.3.1", "External version of Map module to support new Google Map v2 sdk", "Appcelerator", "Apache Public License v2", "Copyright (c) 2013-present by Axway, Inc."));
		
		try {
			Class<?> module = Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule");
			module.getMethod("onAppCreate", TiApplication.class).invoke(null, this);
		} catch (Throwable t) {
			Throwable throwable = t;
			Log.e(TAG, "Error invoking: " + "com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule" + "." + "onAppCreate" + "()");
			if (throwable instanceof InvocationTargetException && throwable.getCause() != null) {
				throwable = throwable.getCause();
			}
			throw throwable instanceof RuntimeException ? (RuntimeException) throwable : new RuntimeException(throwable);
		}

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("com.williamrijksen.onesignal", "com.williamrijksen.onesignal", "67065763-fd5e-4069-a877-6c7fd328f877", "2.1.0", "com.williamrijksen.onesignal", "William Rijksen", "Specify your license", "Copyright (c) 2018 by William Rijksen"));
		
		try {
			Class<?> module = Class.forName("com.fenvivio.actionbarextras.ActionbarextrasModule");
			module.getMethod("onAppCreate", TiApplication.class).invoke(null, this);
		} catch (Throwable t) {
			Throwable throwable = t;
			Log.e(TAG, "Error invoking: " + "com.fenvivio.actionbarextras.ActionbarextrasModule" + "." + "onAppCreate" + "()");
			if (throwable instanceof InvocationTargetException && throwable.getCause() != null) {
				throwable = throwable.getCause();
			}
			throw throwable instanceof RuntimeException ? (RuntimeException) throwable : new RuntimeException(throwable);
		}

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("actionbarextras", "com.fenvivio.actionbarextras", "84008311-4ed7-45ba-b2ea-a4cb5b5bb692", "2.0.1", "Allows to set extra properties on the ActionBar", "Ricardo Alcocer", "MIT License - http://alco.mit-license.org", "2013"));
		// This entry alone is marked as a JS module before registration, in line with the CommonJS
		// provider added for ti.playservices above.
		KrollModuleInfo customModuleInfo = new KrollModuleInfo("playservices", "ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6", "16.1.3", "Titanium Google Play Services module.", "", "Apache Public License v2", "Copyright (c) 2017-2019 by Axway Appcelerator");
		customModuleInfo.setIsJSModule(true);
		KrollModule.addCustomModuleInfo(customModuleInfo); 
	}

	/**
	 * The empty body skips any custom module verification against the root activity.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) {}
}
