/*
 * Boots the Titanium app. After base setup it installs this package's app info and an
 * AssetCryptImpl asset handler, loads five native module bootstraps plus one CommonJS source
 * provider by class name into a fresh V8 runtime, and then initialises Kroll with that runtime.
 * After postOnCreate, three modules have a static onAppCreate hook invoked by reflection, and five
 * module descriptions are registered with KrollModule. Every failure is logged and rethrown
 * unchecked, so startup halts at the first problem and nothing after it runs.
 */
package com.welvelio.stack;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class JbRealEstateApplication extends TiApplication
{
	/**
	 * Tag used by each Log.e call that precedes a rethrow in onCreate.
	 */
	private static final String TAG = "JbRealEstateApplication";

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate() {
		super.onCreate();

		// appInfo is assigned before postAppInfo() runs, so this package's constant identity
		// values are in place for that call.
		appInfo = new JbRealEstateAppInfo(this);
		postAppInfo();

		// The asset handler is set before the runtime is built or initialised, so it is already
		// installed when that later work runs.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		// The runtime is configured here and handed to KrollRuntime.init only after every
		// addExternalModule call has finished.
		V8Runtime v8Runtime = new V8Runtime();
			// A missing bootstrap makes Class.forName throw ClassNotFoundException, which is
			// checked. The catch logs and rethrows: RuntimeExceptions pass through unchanged, and
			// other Throwables, Errors included, are wrapped in a RuntimeException. Application
			// start then fails rather than continuing with a partly configured runtime. The blocks
			// that follow use the same pattern.
			try {
				Class bootstrapClass = Class.forName("bencoding.securely.SecurelyBootstrap");
				v8Runtime.addExternalModule("bencoding.securely", bootstrapClass);
			} catch (Throwable t) {
				Log.e(TAG, "Failed to add external module: bencoding.securely.SecurelyBootstrap");
				throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
			} 
			try {
				Class bootstrapClass = Class.forName("ti.map.MapBootstrap");
				v8Runtime.addExternalModule("ti.map", bootstrapClass);
			} catch (Throwable t) {
				Log.e(TAG, "Failed to add external module: ti.map.MapBootstrap");
				throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
			} 
			try {
				Class bootstrapClass = Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap");
				v8Runtime.addExternalModule("com.williamrijksen.onesignal", bootstrapClass);
			} catch (Throwable t) {
				Log.e(TAG, "Failed to add external module: com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap");
				throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
			} 
			try {
				Class bootstrapClass = Class.forName("com.fenvivio.actionbarextras.ActionbarextrasBootstrap");
				v8Runtime.addExternalModule("com.fenvivio.actionbarextras", bootstrapClass);
			} catch (Throwable t) {
				Log.e(TAG, "Failed to add external module: com.fenvivio.actionbarextras.ActionbarextrasBootstrap");
				throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
			} 
			try {
				Class bootstrapClass = Class.forName("ti.playservices.PlayServicesBootstrap");
				v8Runtime.addExternalModule("ti.playservices", bootstrapClass);
			} catch (Throwable t) {
				Log.e(TAG, "Failed to add external module: ti.playservices.PlayServicesBootstrap");
				throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
			} 
			// This uses the static V8Runtime registration for CommonJS providers instead of the
			// v8Runtime instance, with the same ti.playservices id as the bootstrap added just
			// before it.
			try {
				Class commonJsSourceProviderClass = Class.forName("ti.playservices.CommonJsSourceProvider");

				V8Runtime.addExternalCommonJsModule("ti.playservices", commonJsSourceProviderClass);

			} catch (Throwable t) {
				Log.e(TAG, "Failed to add external CommonJS module: ti.playservices.CommonJsSourceProvider");
				throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
			} 

		// The reflective onAppCreate hooks below run only after init and postOnCreate have both
		// returned.
		KrollRuntime.init(this, v8Runtime);
		postOnCreate();
		// The hook must be public, take a single TiApplication and be static, because invoke
		// receives a null target; a non-static method would throw NullPointerException, which
		// passes through unchanged.
		try {
			Class<?> moduleClass = Class.forName("bencoding.securely.SecurelyModule");
			Method m = moduleClass.getMethod("onAppCreate", TiApplication.class);
			m.invoke(null, this);
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: bencoding.securely.SecurelyModule." + "onAppCreate" + "()");
			// Exceptions thrown by the hook arrive wrapped in InvocationTargetException. Taking
			// the cause means, for example, that an IllegalArgumentException raised inside
			// onAppCreate is rethrown as itself rather than buried in two wrappers.
			t = (t instanceof InvocationTargetException && t.getCause() != null) ? t.getCause() : t;
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		// Descriptions follow their module's hook, if there is one; the map description on the
		// next line needs no hook and is added at once.
		KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("Securely","bencoding.securely","e351d9c1-4169-49e3-bf51-0fb0daa9e77e","3.1.2","Security Plugin for Titanium Development","Alex Morgan (amDev)","See included license agreement","Copyright (c) 2014 by Alex Morgan"));
		KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("map","ti.map","f0d8fd44-86d2-4730-b67d-bd454577aeee","4.3.1","External version of Map module to support new Google Map v2 sdk","Appcelerator","Apache Public License v2","Copyright (c) 2013-present by Axway, Inc."));
		try {
			Class<?> moduleClass = Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule");
			Method m = moduleClass.getMethod("onAppCreate", TiApplication.class);
			m.invoke(null, this);
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule." + "onAppCreate" + "()");
			t = (t instanceof InvocationTargetException && t.getCause() != null) ? t.getCause() : t;
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		// Reached only if the hook above returned normally; otherwise the throw skips this
		// registration.
		KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("com.williamrijksen.onesignal","com.williamrijksen.onesignal","67065763-fd5e-4069-a877-6c7fd328f877","2.1.0","com.williamrijksen.onesignal","Sam Carter","Specify your license","Copyright (c) 2018 by Sam Carter"));
		try {
			Class<?> moduleClass = Class.forName("com.fenvivio.actionbarextras.ActionbarextrasModule");
			Method m = moduleClass.getMethod("onAppCreate", TiApplication.class);
			m.invoke(null, this);
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: com.fenvivio.actionbarextras.ActionbarextrasModule." + "onAppCreate" + "()");
			t = (t instanceof InvocationTargetException && t.getCause() != null) ? t.getCause() : t;
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo("actionbarextras","com.fenvivio.actionbarextras","84008311-4ed7-45ba-b2ea-a4cb5b5bb692","2.0.1","Allows to set extra properties on the ActionBar","Jordan Lee","MIT License - http://jlee.license.example","2013"));
		
		// Built into a variable so that setIsJSModule(true) can be applied before registration,
		// pairing this description with the CommonJS provider registered on the runtime for
		// ti.playservices.
		org.appcelerator.kroll.KrollModuleInfo playServicesModuleInfo = new org.appcelerator.kroll.KrollModuleInfo("playservices","ti.playservices","32184149-411f-436b-92a8-c6ddb98a5fb6","16.1.3","Titanium Google Play Services module.","","Apache Public License v2","Copyright (c) 2017-2019 by Axway Appcelerator");
		playServicesModuleInfo.setIsJSModule(true);
		KrollModule.addCustomModuleInfo(playServicesModuleInfo);
	}


	
	// Custom modules are not verified
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) {}
}
