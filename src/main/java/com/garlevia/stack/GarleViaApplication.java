/*
 * Boots the Titanium application step by step. onCreate finishes the base setup, publishes
 * metadata from GarleViaAppInfo and sets the asset crypt object. Five native module bootstraps and
 * one CommonJS provider are added to a new V8Runtime, which is then passed to KrollRuntime.init.
 * After postOnCreate, three modules get their static onAppCreate hook called by reflection, and
 * metadata for five modules is recorded. Each failure is logged and rethrown unchecked, so
 * onCreate ends at the first module that fails to load or start.
 */
package com.garlevia.stack;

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

public final class GarleViaApplication extends TiApplication
{
	private static final String TAG = "GarleViaApplication";
	@Override
	public void onCreate()
	{
		// The base class is set up before this class assigns appInfo or builds the runtime.
		super.onCreate();

		// The inherited appInfo field is filled in before postAppInfo runs on the next line.
		appInfo = new GarleViaAppInfo(this);
		postAppInfo();

		// Set on KrollAssetHelper ahead of the KrollRuntime.init call below.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		// Every module registration below goes onto this instance, which is initialised only once
		// all of them have succeeded.
		V8Runtime v8Runtime = new V8Runtime();
		// Pattern for each block: load the bootstrap class by name and register it under its
		// module id; casting to the raw Class type lets the Class<?> from forName be passed
		// without a generic type check.
		String bootstrapClass = "bencoding.securely.SecurelyBootstrap";
		try {
			v8Runtime.addExternalModule("bencoding.securely", (Class) Class.forName(bootstrapClass));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + bootstrapClass);
			// Catching Throwable covers ClassNotFoundException, Errors thrown while loading the
			// class and runtime failures alike; the class name is logged, RuntimeExceptions pass
			// through unchanged and anything else is wrapped, ending onCreate.
			throw t instanceof RuntimeException ? (RuntimeException)t : new RuntimeException(t);
		}
		bootstrapClass = "ti.map.MapBootstrap";
		try {
			v8Runtime.addExternalModule("ti.map", (Class) Class.forName(bootstrapClass));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + bootstrapClass);
			throw t instanceof RuntimeException ? (RuntimeException)t : new RuntimeException(t);
		}
		bootstrapClass = "com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap";
		try {
			v8Runtime.addExternalModule("com.williamrijksen.onesignal", (Class) Class.forName(bootstrapClass));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + bootstrapClass);
			throw t instanceof RuntimeException ? (RuntimeException)t : new RuntimeException(t);
		}
		bootstrapClass = "com.fenvivio.actionbarextras.ActionbarextrasBootstrap";
		try {
			v8Runtime.addExternalModule("com.fenvivio.actionbarextras", (Class) Class.forName(bootstrapClass));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + bootstrapClass);
			throw t instanceof RuntimeException ? (RuntimeException)t : new RuntimeException(t);
		}
		bootstrapClass = "ti.playservices.PlayServicesBootstrap";
		try {
			v8Runtime.addExternalModule("ti.playservices", (Class) Class.forName(bootstrapClass));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + bootstrapClass);
			throw t instanceof RuntimeException ? (RuntimeException)t : new RuntimeException(t);
		}

		String commonJsProviderClass = "ti.playservices.CommonJsSourceProvider";
		try {
			// Called statically on V8Runtime, not on the instance, and under the same id as the
			// playservices bootstrap.
			V8Runtime.addExternalCommonJsModule("ti.playservices", (Class) Class.forName(commonJsProviderClass));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external CommonJS module: " + commonJsProviderClass);
			throw t instanceof RuntimeException ? (RuntimeException)t : new RuntimeException(t);
		}


		// Only reached when all six registrations have succeeded, so every module is already added
		// when the runtime is initialised.
		KrollRuntime.init(this, v8Runtime);

		// Runs between runtime initialisation and the first module hook.
		postOnCreate();

		// Shared by all hook blocks below to hold the exception about to be rethrown.
		Throwable throwable;
		String moduleClass = "bencoding.securely.SecurelyModule";
		try {
			Class<?> moduleType = Class.forName(moduleClass);
			// Finds a public onAppCreate taking a TiApplication; the null receiver passed to
			// invoke suits only a static method, and an instance method would raise
			// NullPointerException, caught below like any other failure.
			Method onAppCreate = moduleType.getMethod("onAppCreate", new Class<?>[] {TiApplication.class});
			onAppCreate.invoke(null, this);	
		} catch (Throwable t) {
			throwable = t;
			Log.e(TAG, "Error invoking: " + moduleClass + "." + "onAppCreate" + "()");
			// An exception thrown by the hook reaches here wrapped in InvocationTargetException,
			// so its cause is taken. Example: a hook throwing IllegalArgumentException is rethrown
			// as that type, while NoSuchMethodException from getMethod is checked and wrapped in a
			// RuntimeException.
			if (throwable instanceof InvocationTargetException && throwable.getCause() != null) {
				throwable = throwable.getCause();
			}
			throw throwable instanceof RuntimeException ? (RuntimeException)throwable : new RuntimeException(throwable);
		}
		// Recorded only after the hook above returned; the map entry next has no hook and is added
		// directly.
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("Securely", "bencoding.securely","e351d9c1-4169-49e3-bf51-0fb0daa9e77e","3.1.2","Security Plugin for Titanium Development","Benjamin Bahrenburg (benCoding)","See included license agreement","Copyright (c) 2014 by Benjamin Bahrenburg"));

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("map", "ti.map","f0d8fd44-86d2-4730-b67d-bd454577aeee","4.3.1","External version of Map module to support new Google Map v2 sdk","Appcelerator","Apache Public License v2","Copyright (c) 2013-present by Axway, Inc."));

		// Same hook pattern; an exception here skips every later hook and metadata entry.
		moduleClass = "com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule";
		try {
			Class<?> moduleType = Class.forName(moduleClass);
			Method onAppCreate = moduleType.getMethod("onAppCreate", new Class<?>[] {TiApplication.class});
			onAppCreate.invoke(null, this);	
		} catch (Throwable t) {
			throwable = t;
			Log.e(TAG, "Error invoking: " + moduleClass + "." + "onAppCreate" + "()");
			if (throwable instanceof InvocationTargetException && throwable.getCause() != null) {
				throwable = throwable.getCause();
			}
			throw throwable instanceof RuntimeException ? (RuntimeException)throwable : new RuntimeException(throwable);
		}
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("com.williamrijksen.onesignal", "com.williamrijksen.onesignal","67065763-fd5e-4069-a877-6c7fd328f877","2.1.0","com.williamrijksen.onesignal","William Rijksen","Specify your license","Copyright (c) 2018 by William Rijksen"));

		// Final reflective hook; the playservices module after it has no onAppCreate call.
		moduleClass = "com.fenvivio.actionbarextras.ActionbarextrasModule";
		try {
			Class<?> moduleType = Class.forName(moduleClass);
			Method onAppCreate = moduleType.getMethod("onAppCreate", new Class<?>[] {TiApplication.class});
			onAppCreate.invoke(null, this);	
		} catch (Throwable t) {
			throwable = t;
			Log.e(TAG, "Error invoking: " + moduleClass + "." + "onAppCreate" + "()");
			if (throwable instanceof InvocationTargetException && throwable.getCause() != null) {
				throwable = throwable.getCause();
			}
			throw throwable instanceof RuntimeException ? (RuntimeException)throwable : new RuntimeException(throwable);
		}
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("actionbarextras", "com.fenvivio.actionbarextras","84008311-4ed7-45ba-b2ea-a4cb5b5bb692","2.0.1","Allows to set extra properties on the ActionBar","Ricardo Alcocer","MIT License - http://alco.mit-license.org","2013"));

		KrollModuleInfo playservicesModuleInfo = new KrollModuleInfo("playservices", "ti.playservices","32184149-411f-436b-92a8-c6ddb98a5fb6","16.1.3","Titanium Google Play Services module.","","Apache Public License v2","Copyright (c) 2017-2019 by Axway Appcelerator");
		// Flagged as a JS module before it is added; playservices is also the one id given a
		// CommonJS provider earlier.
		playservicesModuleInfo.setIsJSModule(true);
		KrollModule.addCustomModuleInfo(playservicesModuleInfo);

	}

	/**
	 * Empty override, so no check runs for the root activity here.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
