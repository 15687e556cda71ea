/*
 * Starts a Titanium Android application. onCreate sets fixed app metadata and an asset decryptor,
 * then builds a V8 runtime. It registers native module bootstraps and one CommonJS source provider
 * on that runtime, and initializes it. Afterwards it calls each native module's static onAppCreate
 * hook by reflection and records metadata for each module. Every reflective step logs a failure
 * under TAG and rethrows it unchecked, so a missing or failing module halts application creation.
 */
package com.torrinor.stack;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

import com.galrenor.stack.AssetCryptImpl;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class AzAbodeApplication extends TiApplication
{
	private static final String TAG = "AzAbodeApplication";

	public void onCreate()
	{
		super.onCreate();
		// appInfo is set only after super.onCreate returns, and before postAppInfo runs,
		// preserving that sequence of base-class calls.
		appInfo = new AzAbodeAppInfo(this);

		postAppInfo();

		// The decryptor is installed before the runtime is created and initialized below.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		// All modules are registered on this instance before KrollRuntime.init receives it. Each
		// block pairs a module id with a bootstrap class found by name, so the class is not
		// referenced at compile time.
		V8Runtime v8Runtime = new V8Runtime();
		
				try {
					Class clazz = Class.forName("bencoding.securely.SecurelyBootstrap");
					v8Runtime.addExternalModule("bencoding.securely", clazz);
				} catch (Throwable t) {
					Log.e(TAG, "Failed to add external module: bencoding.securely.SecurelyBootstrap");
					// RuntimeExceptions are rethrown as they are; errors and checked exceptions
					// are wrapped. For example, a ClassNotFoundException from forName becomes a
					// RuntimeException with it as cause, so a missing bootstrap class aborts
					// onCreate. Each block below repeats this.
					throw  (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
				}
		
				try {
					Class clazz = Class.forName("ti.map.MapBootstrap");
					v8Runtime.addExternalModule("ti.map", clazz);
				} catch (Throwable t) {
					Log.e(TAG, "Failed to add external module: ti.map.MapBootstrap");
					throw  (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
				}
		
				try {
					Class clazz = Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap");
					v8Runtime.addExternalModule("com.williamrijksen.onesignal", clazz);
				} catch (Throwable t) {
					Log.e(TAG, "Failed to add external module: com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap");
					throw  (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
				}
		
				try {
					Class clazz = Class.forName("com.fenvivio.actionbarextras.ActionbarextrasBootstrap");
					v8Runtime.addExternalModule("com.fenvivio.actionbarextras", clazz);
				} catch (Throwable t) {
					Log.e(TAG, "Failed to add external module: com.fenvivio.actionbarextras.ActionbarextrasBootstrap");
					throw  (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
				}
		
				try {
					Class clazz = Class.forName("ti.playservices.PlayServicesBootstrap");
					v8Runtime.addExternalModule("ti.playservices", clazz);
				} catch (Throwable t) {
					Log.e(TAG, "Failed to add external module: ti.playservices.PlayServicesBootstrap");
					throw  (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
				}
		
				try {
					Class clazz = Class.forName("ti.playservices.CommonJsSourceProvider");
					// This call is static on V8Runtime, unlike those above. It registers a
					// CommonJS source provider under ti.playservices, the id later flagged as a JS
					// module.
					V8Runtime.addExternalCommonJsModule("ti.playservices", clazz);
				} catch (Throwable t) {
					Log.e(TAG, "Failed to add external CommonJS module: ti.playservices.CommonJsSourceProvider");
					throw  (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
				}
		
		
		// The runtime is passed on only after every registration above is made.
		KrollRuntime.init(this, v8Runtime);

		// The module hooks below run only once postOnCreate has returned.
		postOnCreate();

		try {
			// Finds a public static onAppCreate(TiApplication) and calls it with a null receiver.
			// If the method is absent, the NoSuchMethodException is wrapped like other failures.
			Class.forName("bencoding.securely.SecurelyModule")
					.getMethod("onAppCreate", TiApplication.class).invoke(null, this);
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: bencoding.securely.SecurelyModule.onAppCreate()");
			// report the module's own exception rather than the reflection wrapper
			if (t instanceof InvocationTargetException && t.getCause() != null) {
				t = t.getCause();
			}
			// For example, an IllegalStateException thrown in onAppCreate arrives as an
			// InvocationTargetException, is unwrapped, and is rethrown as the
			// IllegalStateException itself.
			throw  (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		// The metadata id matches the id registered with the runtime for this module.
		org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
				new org.appcelerator.kroll.KrollModuleInfo(
					"Securely",
					"bencoding.securely",
					"e351d9c1-4169-49e3-bf51-0fb0daa9e77e",
					"3.1.2",
					"Security Plugin for Titanium Development",
					"Alex Sample (asample)",
					"See included license agreement",
					"Copyright (c) 2014 by Alex Sample"
				)
			);

		// The map module receives a metadata record but no onAppCreate call.
		org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
				new org.appcelerator.kroll.KrollModuleInfo(
					"map",
					"ti.map",
					"f0d8fd44-86d2-4730-b67d-bd454577aeee",
					"4.3.1",
					"External version of Map module to support new Google Map v2 sdk",
					"Appcelerator",
					"Apache Public License v2",
					"Copyright (c) 2013-present by Axway, Inc."
				)
			);
		try {
			Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule")
					.getMethod("onAppCreate", TiApplication.class).invoke(null, this);
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule.onAppCreate()");
			// As above, a failure inside the hook is rethrown as its own cause instead of the
			// reflection wrapper.
			if (t instanceof InvocationTargetException && t.getCause() != null) {
				t = t.getCause();
			}
			throw  (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
				new org.appcelerator.kroll.KrollModuleInfo(
					"com.williamrijksen.onesignal",
					"com.williamrijksen.onesignal",
					"67065763-fd5e-4069-a877-6c7fd328f877",
					"2.1.0",
					"com.williamrijksen.onesignal",
					"Jordan Example",
					"Specify your license",
					"Copyright (c) 2018 by Jordan Example"
				)
			);
		try {
			Class.forName("com.fenvivio.actionbarextras.ActionbarextrasModule")
					.getMethod("onAppCreate", TiApplication.class).invoke(null, this);
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: com.fenvivio.actionbarextras.ActionbarextrasModule.onAppCreate()");
			if (t instanceof InvocationTargetException && t.getCause() != null) {
				t = t.getCause();
			}
			throw  (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
				new org.appcelerator.kroll.KrollModuleInfo(
					"actionbarextras",
					"com.fenvivio.actionbarextras",
					"84008311-4ed7-45ba-b2ea-a4cb5b5bb692",
					"2.0.1",
					"Allows to set extra properties on the ActionBar",
					"Casey Placeholder",
					"MIT License - http://license.example",
					"2013"
				)
			);
		// Held in a local so it can be flagged as a JavaScript module before registration,
		// matching the CommonJS provider added under ti.playservices.
		org.appcelerator.kroll.KrollModuleInfo playServicesInfo = new org.appcelerator.kroll.KrollModuleInfo(
			"playservices",
			"ti.playservices",
			"32184149-411f-436b-92a8-c6ddb98a5fb6",
			"16.1.3",
			"Titanium Google Play Services module.",
			"",
			"Apache Public License v2",
			"Copyright (c) 2017-2019 by Axway Appcelerator"
		);
		playServicesInfo.setIsJSModule(true);
		org.appcelerator.kroll.KrollModule.addCustomModuleInfo(playServicesInfo);

	}

	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) 
	{
		
	}

}
