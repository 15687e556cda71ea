/*
 * Starts the Titanium application on Android in one fixed sequence inside onCreate. It installs
 * this app's metadata and an asset decryptor, builds a V8 runtime, and registers five external
 * native modules and one CommonJS provider on it. It then initializes Kroll with that runtime,
 * calls three modules' static onAppCreate hooks by reflection, and records five module
 * descriptors. Registration comes before KrollRuntime.init, and the hooks run only after init and
 * postOnCreate. Any failure is logged and rethrown unchecked, so a missing module class stops
 * startup instead of being skipped.
 */
package com.dallaro.stack;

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

/**
 * Application initialization class
 */
public final class DallaRoApplication extends TiApplication
{
	private final static String TAG = "DallaRoApplication";

	
	@Override
	public void onCreate()
	{
		super.onCreate();
		// Fills the inherited appInfo field with this app's constant metadata before postAppInfo
		// runs.
		appInfo = new DallaRoAppInfo(this);
		postAppInfo();
		// The decryptor comes from the com.galrenor.stack package and is installed before the
		// runtime is created or initialized.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
		V8Runtime v8 = new V8Runtime();

		/* Add external modules that are not statically bound to the runtime */
		try {
			// Each bootstrap class is resolved by name, and any Throwable is logged and rethrown.
			// A RuntimeException passes through unchanged, while a checked exception or an Error
			// is wrapped. For example, an absent class makes Class.forName throw
			// ClassNotFoundException, which is wrapped and ends onCreate.
			v8.addExternalModule("bencoding.securely", (Class) Class.forName("bencoding.securely.SecurelyBootstrap") );
		}catch (final Throwable t){
			Log.e(TAG, "Failed to add external module: bencoding.securely.SecurelyBootstrap");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8.addExternalModule("ti.map", (Class) Class.forName("ti.map.MapBootstrap") );
		}catch (final Throwable t){
			Log.e(TAG, "Failed to add external module: ti.map.MapBootstrap");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8.addExternalModule("com.williamrijksen.onesignal", (Class) Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap") );
		}catch (final Throwable t){
			Log.e(TAG, "Failed to add external module: com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8.addExternalModule("com.fenvivio.actionbarextras", (Class) Class.forName("com.fenvivio.actionbarextras.ActionbarextrasBootstrap") );
		}catch (final Throwable t){
			Log.e(TAG, "Failed to add external module: com.fenvivio.actionbarextras.ActionbarextrasBootstrap");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		try {
			v8.addExternalModule("ti.playservices", (Class) Class.forName("ti.playservices.PlayServicesBootstrap") );
		}catch (final Throwable t){
			Log.e(TAG, "Failed to add external module: ti.playservices.PlayServicesBootstrap");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		// This is a static V8Runtime call, not a registration on the v8 instance, and it uses the
		// same ti.playservices name as the bootstrap above.
		try{ V8Runtime.addExternalCommonJsModule("ti.playservices", (Class) Class.forName("ti.playservices.CommonJsSourceProvider")); }
		catch( final Throwable t ) {
			Log.e(TAG, "Failed to add external CommonJS module: ti.playservices.CommonJsSourceProvider");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		KrollRuntime.init(this, v8);
		postOnCreate();
		/* Invoke onAppCreate methods for external modules */
		try {
			// getMethod finds only a public onAppCreate(TiApplication). Invoking it with a null
			// receiver works only if the method is static, and an instance method would throw
			// NullPointerException.
			Method m = Class.forName("bencoding.securely.SecurelyModule").getMethod("onAppCreate", TiApplication.class);
			m.invoke(null, this);
		}catch (final Throwable t){
			Log.e(TAG, "Error invoking: bencoding.securely.SecurelyModule.onAppCreate()");
			// If the hook itself threw, t is an InvocationTargetException and its cause is
			// rethrown. An IllegalStateException from the hook therefore surfaces unchanged. A
			// NoSuchMethodException from getMethod is not unwrapped and becomes a new
			// RuntimeException.
			throw ((t instanceof InvocationTargetException) && (t.getCause() != null)) ? (t.getCause() instanceof RuntimeException ? (RuntimeException) t.getCause() : new RuntimeException(t.getCause()) )  : ((t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t) ));
		}
		// These descriptors are recorded only after the securely hook returns normally, and the
		// map module has no hook call.
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("Securely", "bencoding.securely", "e351d9c1-4169-49e3-bf51-0fb0daa9e77e", "3.1.2", "Security Plugin for Titanium Development", "Sam Carter (modDev)", "See included license agreement", "Copyright (c) 2014 by Sam Carter"));
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "4.3.1", "External version of Map module to support new Google Map v2 sdk", "Appcelerator", "Apache Public License v2", "Copyright (c) 2013-present by Axway, Inc."));
		/* Invoke onAppCreate methods for external modules */
		try {
			Method m = Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule").getMethod("onAppCreate", TiApplication.class);
			m.invoke(null, this);
		}catch (final Throwable t){
			Log.e(TAG, "Error invoking: com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule.onAppCreate()");
			throw ((t instanceof InvocationTargetException) && (t.getCause() != null)) ? (t.getCause() instanceof RuntimeException ? (RuntimeException) t.getCause() : new RuntimeException(t.getCause()) )  : ((t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t) ));
		}
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("com.williamrijksen.onesignal", "com.williamrijksen.onesignal", "67065763-fd5e-4069-a877-6c7fd328f877", "2.1.0", "com.williamrijksen.onesignal", "Alex Morgan", "Specify your license", "Copyright (c) 2018 by Alex Morgan"));
		/* Invoke onAppCreate methods for external modules */
		try {
			Method m = Class.forName("com.fenvivio.actionbarextras.ActionbarextrasModule").getMethod("onAppCreate", TiApplication.class);
			m.invoke(null, this);
		}catch (final Throwable t){
			Log.e(TAG, "Error invoking: com.fenvivio.actionbarextras.ActionbarextrasModule.onAppCreate()");
			throw ((t instanceof InvocationTargetException) && (t.getCause() != null)) ? (t.getCause() instanceof RuntimeException ? (RuntimeException) t.getCause() : new RuntimeException(t.getCause()) )  : ((t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t) ));
		}
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("actionbarextras", "com.fenvivio.actionbarextras", "84008311-4ed7-45ba-b2ea-a4cb5b5bb692", "2.0.1", "Allows to set extra properties on the ActionBar", "Chris Taylor", "MIT License - http://license.example", "2013"));
		// The playservices descriptor is built into a variable so it can be flagged as a JS module
		// before it is added, and this module gets no onAppCreate call.
		KrollModuleInfo playservices = new KrollModuleInfo("playservices", "ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6", "16.1.3", "Titanium Google Play Services module.", "", "Apache Public License v2", "Copyright (c) 2017-2019 by Axway Appcelerator");
		playservices.setIsJSModule(true);
		KrollModule.addCustomModuleInfo(playservices);
	}

	/**
	 * An empty override, so the inherited custom-module verification is not performed.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
