/*
 * Boots the Titanium application. It publishes the app metadata, installs the asset decryptor,
 * registers native and CommonJS module bindings on a new V8 runtime, and then starts that runtime.
 * After the runtime is up, it calls each native module's static onAppCreate hook by reflection and
 * records metadata for every bundled module. All registration happens before KrollRuntime.init
 * receives the runtime, and the hooks run only after postOnCreate. Any failure is logged and
 * rethrown unchecked, so startup stops instead of continuing with a module absent.
 */
package com.melvetia.home;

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

public final class CoastalhomesApplication
	extends TiApplication
{
	private static final String TAG = "CoastalhomesApplication";

	public void onCreate()
	{
		super.onCreate();

		// The inherited appInfo field is set to the constant metadata object before postAppInfo
		// runs.
		appInfo = new CoastalhomesAppInfo(this);
		postAppInfo();
		
		// The decryptor is installed before any runtime exists, so it is already in place when the
		// runtime that loads scripts is initialised.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
		// This single runtime instance collects every module binding below and is then handed to
		// KrollRuntime.init.
		V8Runtime runtime = new V8Runtime();
		try {
			// If the bootstrap class is not in the build, Class.forName throws the checked
			// ClassNotFoundException, and the catch logs the class name before rethrowing.
			runtime.addExternalModule("bencoding.securely", (Class) Class.forName("bencoding.securely.SecurelyBootstrap"));
		} catch (Throwable t) {

			Log.e(TAG, "Failed to add external module: " + "bencoding.securely.SecurelyBootstrap");
			// A RuntimeException propagates unchanged, and anything else, such as
			// ClassNotFoundException, becomes the cause of a new RuntimeException, because
			// onCreate declares no checked exceptions.
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			// Each binding repeats the same lookup, log and rethrow pattern, and the first failure
			// ends onCreate, so no later module is registered.
			runtime.addExternalModule("ti.map", (Class) Class.forName("ti.map.MapBootstrap"));
		} catch (Throwable t) {

			Log.e(TAG, "Failed to add external module: " + "ti.map.MapBootstrap");
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			runtime.addExternalModule("com.williamrijksen.onesignal", (Class) Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap"));
		} catch (Throwable t) {

			Log.e(TAG, "Failed to add external module: " + "com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap");
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			runtime.addExternalModule("com.fenvivio.actionbarextras", (Class) Class.forName("com.fenvivio.actionbarextras.ActionbarextrasBootstrap"));
		} catch (Throwable t) {

			Log.e(TAG, "Failed to add external module: " + "com.fenvivio.actionbarextras.ActionbarextrasBootstrap");
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			runtime.addExternalModule("ti.playservices", (Class) Class.forName("ti.playservices.PlayServicesBootstrap"));
		} catch (Throwable t) {

			Log.e(TAG, "Failed to add external module: " + "ti.playservices.PlayServicesBootstrap");
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			// This is a static call, so the CommonJS source provider is registered on V8Runtime
			// itself rather than on the instance, under the same module id as the native binding
			// just above.
			V8Runtime.addExternalCommonJsModule("ti.playservices", (Class) Class.forName("ti.playservices.CommonJsSourceProvider"));
		} catch (Throwable t) {

			Log.e(TAG, "Failed to add external CommonJS module: " + "ti.playservices.CommonJsSourceProvider");
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		}
		// Every binding is already in place when the runtime is initialised here.
		KrollRuntime.init(this, runtime);
		postOnCreate();
	
		Class<?> securelyModule;
		try {
			securelyModule = Class.forName("bencoding.securely.SecurelyModule");
			// getMethod finds only a public method whose single parameter is TiApplication, and a
			// missing hook raises NoSuchMethodException, which the catch wraps.
			Method onAppCreate = securelyModule.getMethod("onAppCreate", new Class[]{TiApplication.class});
			// The null receiver requires the hook to be static, because invoke throws
			// NullPointerException for an instance method.
			onAppCreate.invoke(null, new Object[]{this});
		}  catch (Throwable t) {
			Throwable toThrow = t;
			
				Log.e(TAG, "Error invoking: " + "bencoding.securely.SecurelyModule" + "." + "onAppCreate" + "()");
			

			
				// An exception thrown inside the hook arrives wrapped in
				// InvocationTargetException, so unwrapping it means that, for example, an
				// IllegalStateException from the hook is rethrown as itself.
				if (toThrow instanceof InvocationTargetException && toThrow.getCause() != null) {
					toThrow = toThrow.getCause();
				}
			
			throw toThrow instanceof RuntimeException ? (RuntimeException) toThrow : new RuntimeException(toThrow);
		}
	
		// This record follows its module's onAppCreate hook, while the map record below is added
		// with no hook call before it.
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("Securely", "bencoding.securely", "e351d9c1-4169-49e3-bf51-0fb0daa9e77e", "3.1.2", "Security Plugin for Titanium Development", "Alex Sample (alexdev)", "See included license agreement", "Copyright (c) 2014 by Alex Sample"));
	
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "4.3.1", "External version of Map module to support new Google Map v2 sdk", "Appcelerator", "Apache Public License v2", "Copyright (c) 2013-present by Axway, Inc."));
	
		Class<?> onesignalModule;
		try {
			onesignalModule = Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule");
			Method onAppCreate = onesignalModule.getMethod("onAppCreate", new Class[]{TiApplication.class});
			onAppCreate.invoke(null, new Object[]{this});
		}  catch (Throwable t) {
			Throwable toThrow = t;
			
				Log.e(TAG, "Error invoking: " + "com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule" + "." + "onAppCreate" + "()");
			

			
				if (toThrow instanceof InvocationTargetException && toThrow.getCause() != null) {
					toThrow = toThrow.getCause();
				}
			
			throw toThrow instanceof RuntimeException ? (RuntimeException) toThrow : new RuntimeException(toThrow);
		}
	
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("com.williamrijksen.onesignal", "com.williamrijksen.onesignal", "67065763-fd5e-4069-a877-6c7fd328f877", "2.1.0", "com.williamrijksen.onesignal", "Jordan Example", "Specify your license", "Copyright (c) 2018 by Jordan Example"));
	
		Class<?> actionbarextrasModule;
		try {
			actionbarextrasModule = Class.forName("com.fenvivio.actionbarextras.ActionbarextrasModule");
			Method onAppCreate = actionbarextrasModule.getMethod("onAppCreate", new Class[]{TiApplication.class});
			onAppCreate.invoke(null, new Object[]{this});
		}  catch (Throwable t) {
			Throwable toThrow = t;
			
				Log.e(TAG, "Error invoking: " + "com.fenvivio.actionbarextras.ActionbarextrasModule" + "." + "onAppCreate" + "()");
			

			
				if (toThrow instanceof InvocationTargetException && toThrow.getCause() != null) {
					toThrow = toThrow.getCause();
				}
			
			throw toThrow instanceof RuntimeException ? (RuntimeException) toThrow : new RuntimeException(toThrow);
		}
	
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("actionbarextras", "com.fenvivio.actionbarextras", "84008311-4ed7-45ba-b2ea-a4cb5b5bb692", "2.0.1", "Allows to set extra properties on the ActionBar", "Casey Placeholder", "MIT License - http://license.example", "2013"));
	
		// This module gets no onAppCreate call, and its record is built separately so that
		// setIsJSModule(true) can mark it before registration, matching the CommonJS provider
		// registered earlier.
		KrollModuleInfo playservicesInfo = new KrollModuleInfo("playservices", "ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6", "16.1.3", "Titanium Google Play Services module.", "", "Apache Public License v2", "Copyright (c) 2017-2019 by Axway Appcelerator");
		playservicesInfo.setIsJSModule(true);
		KrollModule.addCustomModuleInfo(playservicesInfo);
	
	}
	
	/**
	 * The body is empty, so no module check runs against the root activity.
	 */
	public void verifyCustomModules(TiRootActivity rootActivity) {}
}
