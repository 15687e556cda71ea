/*
 * Boots the Titanium application. On creation it records this app's metadata, installs the asset
 * decryptor and builds a V8 runtime with five native module bootstraps and one CommonJS source
 * provider. It then starts the Kroll runtime, runs the static onAppCreate hook of three modules
 * and records descriptive info for all five. Steps run strictly in order. Any failure is logged
 * and rethrown as a RuntimeException, which aborts onCreate, so later modules are neither loaded
 * nor described.
 */
package com.obtevik.stack;

import org.appcelerator.titanium.TiRootActivity;

/**
 * Titanium Application class.
 *
 * <p>
 * We handle the initialization of Titanium in this custom class.
 * </p>
 *
 * @see org.appcelerator.titanium.TiApplication
 */
public final class HenbestTeamApplication
    extends org.appcelerator.titanium.TiApplication
{
    /**
     * Log tag for the error line written just before each startup failure is rethrown.
     */
    private static final String TAG = "HenbestTeamApplication";

    @Override
    public void onCreate() {
        super.onCreate();

        // The inherited appInfo field is filled with this app's fixed metadata before postAppInfo
        // is called, so that call runs with these values already in place.
        appInfo = new HenbestTeamAppInfo(this);
        postAppInfo();

        // override the asset crypt before the KrollRuntime.init
        org.appcelerator.kroll.util.KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

        // initialize the Titanium Kroll runtime
        org.appcelerator.kroll.runtime.v8.V8Runtime runtime = new org.appcelerator.kroll.runtime.v8.V8Runtime();
        // Each bootstrap is loaded by name with Class.forName, so a class absent at run time fails
        // here and not at compile time. The raw Class cast lets the Class<?> result be passed to
        // addExternalModule. For example, a missing map bootstrap raises ClassNotFoundException,
        // which is wrapped and thrown, and the later modules and KrollRuntime.init never run.
        try {
            runtime.addExternalModule(
                "bencoding.securely",
                (java.lang.Class)Class.forName("bencoding.securely.SecurelyBootstrap")
            );
        } catch (java.lang.Throwable t) {
            android.util.Log.e(TAG, "Failed to add external module: bencoding.securely.SecurelyBootstrap");
            // RuntimeExceptions pass through unchanged. Checked exceptions and Errors are wrapped,
            // because onCreate declares no checked exceptions.
            throw (t instanceof java.lang.RuntimeException ? (java.lang.RuntimeException)t : new java.lang.RuntimeException(t));
        }
        try {
            runtime.addExternalModule(
                "ti.map",
                (java.lang.Class)Class.forName("ti.map.MapBootstrap")
            );
        } catch (java.lang.Throwable t) {
            android.util.Log.e(TAG, "Failed to add external module: ti.map.MapBootstrap");
            throw (t instanceof java.lang.RuntimeException ? (java.lang.RuntimeException)t : new java.lang.RuntimeException(t));
        }
        try {
            runtime.addExternalModule(
                "com.williamrijksen.onesignal",
                (java.lang.Class)Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap")
            );
        } catch (java.lang.Throwable t) {
            android.util.Log.e(TAG, "Failed to add external module: com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap");
            throw (t instanceof java.lang.RuntimeException ? (java.lang.RuntimeException)t : new java.lang.RuntimeException(t));
        }
        try {
            runtime.addExternalModule(
                "com.fenvivio.actionbarextras",
                (java.lang.Class)Class.forName("com.fenvivio.actionbarextras.ActionbarextrasBootstrap")
            );
        } catch (java.lang.Throwable t) {
            android.util.Log.e(TAG, "Failed to add external module: com.fenvivio.actionbarextras.ActionbarextrasBootstrap");
            throw (t instanceof java.lang.RuntimeException ? (java.lang.RuntimeException)t : new java.lang.RuntimeException(t));
        }
        try {
            runtime.addExternalModule(
                "ti.playservices",
                (java.lang.Class)Class.forName("ti.playservices.PlayServicesBootstrap")
            );
        } catch (java.lang.Throwable t) {
            android.util.Log.e(TAG, "Failed to add external module: ti.playservices.PlayServicesBootstrap");
            throw (t instanceof java.lang.RuntimeException ? (java.lang.RuntimeException)t : new java.lang.RuntimeException(t));
        }
        // The ti.playservices id gets a second, static registration as a CommonJS source provider,
        // separate from its bootstrap above; it matches the JS-module flag set on its info record
        // further down.
        try {
            org.appcelerator.kroll.runtime.v8.V8Runtime.addExternalCommonJsModule(
                "ti.playservices",
                (java.lang.Class)Class.forName("ti.playservices.CommonJsSourceProvider")
            );
        } catch (java.lang.Throwable t) {
            android.util.Log.e(TAG, "Failed to add external CommonJS module: ti.playservices.CommonJsSourceProvider");
            throw (t instanceof java.lang.RuntimeException ? (java.lang.RuntimeException)t : new java.lang.RuntimeException(t));
        }

        // Starts Kroll with the fully populated runtime. Every addExternalModule and
        // addExternalCommonJsModule call must come before this line.
        org.appcelerator.kroll.KrollRuntime.init(this, runtime);

        // postOnCreate runs after the runtime has started and before any module hook below.
        postOnCreate();
        // Calls the module's static onAppCreate(TiApplication) reflectively, with null as the
        // receiver. A missing class or method gives ClassNotFoundException or
        // NoSuchMethodException, and either is wrapped and rethrown.
        try {
            Class.forName("bencoding.securely.SecurelyModule")
                .getMethod("onAppCreate", org.appcelerator.titanium.TiApplication.class)
                .invoke(null, this);
        } catch (java.lang.Throwable t) {
            android.util.Log.e(TAG, "Error invoking: bencoding.securely.SecurelyModule" + "." + "onAppCreate" + "()");

            java.lang.Throwable cause = t;
            // Reflection wraps whatever onAppCreate throws in InvocationTargetException, and
            // unwrapping it surfaces the hook's own exception. Example: a hook throwing
            // IllegalStateException is rethrown as that same IllegalStateException, not as a
            // RuntimeException around the reflection wrapper.
            if (t instanceof java.lang.reflect.InvocationTargetException) {
                java.lang.Throwable targetCause = t.getCause();
                if (targetCause != null) {
                    cause = targetCause;
                }
            }
            throw (cause instanceof java.lang.RuntimeException ? (java.lang.RuntimeException)cause : new java.lang.RuntimeException(cause));
        }
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo(
            "Securely",
            "bencoding.securely",
            "e351d9c1-4169-49e3-bf51-0fb0daa9e77e",
            "3.1.2",
            "Security Plugin for Titanium Development",
            "Alex Sample",
            "See included license agreement",
            "Copyright (c) 2014 by Alex Sample"
        ));
        // ti.map has no onAppCreate hook here, so its record follows the previous one directly.
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo(
            "map",
            "ti.map",
            "f0d8fd44-86d2-4730-b67d-bd454577aeee",
            "4.3.1",
            "External version of Map module to support new Google Map v2 sdk",
            "Appcelerator",
            "Apache Public License v2",
            "Copyright (c) 2013-present by Axway, Inc."
        ));
        // Same hook pattern as the first. A failure here stops onCreate before the record below
        // and before the action bar module's hook.
        try {
            Class.forName("com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule")
                .getMethod("onAppCreate", org.appcelerator.titanium.TiApplication.class)
                .invoke(null, this);
        } catch (java.lang.Throwable t) {
            android.util.Log.e(TAG, "Error invoking: com.williamrijksen.onesignal.ComWilliamrijksenOnesignalModule" + "." + "onAppCreate" + "()");

            java.lang.Throwable cause = t;
            if (t instanceof java.lang.reflect.InvocationTargetException) {
                java.lang.Throwable targetCause = t.getCause();
                if (targetCause != null) {
                    cause = targetCause;
                }
            }
            throw (cause instanceof java.lang.RuntimeException ? (java.lang.RuntimeException)cause : new java.lang.RuntimeException(cause));
        }
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo(
            "com.williamrijksen.onesignal",
            "com.williamrijksen.onesignal",
            "67065763-fd5e-4069-a877-6c7fd328f877",
            "2.1.0",
            "com.williamrijksen.onesignal",
            "Sam Example",
            "Specify your license",
            "Copyright (c) 2018 by Sam Example"
        ));
        // The last hook. Once it succeeds, only info records remain to be added.
        try {
            Class.forName("com.fenvivio.actionbarextras.ActionbarextrasModule")
                .getMethod("onAppCreate", org.appcelerator.titanium.TiApplication.class)
                .invoke(null, this);
        } catch (java.lang.Throwable t) {
            android.util.Log.e(TAG, "Error invoking: com.fenvivio.actionbarextras.ActionbarextrasModule" + "." + "onAppCreate" + "()");

            java.lang.Throwable cause = t;
            if (t instanceof java.lang.reflect.InvocationTargetException) {
                java.lang.Throwable targetCause = t.getCause();
                if (targetCause != null) {
                    cause = targetCause;
                }
            }
            throw (cause instanceof java.lang.RuntimeException ? (java.lang.RuntimeException)cause : new java.lang.RuntimeException(cause));
        }
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(new org.appcelerator.kroll.KrollModuleInfo(
            "actionbarextras",
            "com.fenvivio.actionbarextras",
            "84008311-4ed7-45ba-b2ea-a4cb5b5bb692",
            "2.0.1",
            "Allows to set extra properties on the ActionBar",
            "Jordan Placeholder",
            "MIT License - http://license.example",
            "2013"
        ));
        // The play services record is held in a local variable because it must be flagged before
        // registration. Its author field is an empty string.
        org.appcelerator.kroll.KrollModuleInfo krollModuleInfoTiPlayServices = new org.appcelerator.kroll.KrollModuleInfo(
            "playservices",
            "ti.playservices",
            "32184149-411f-436b-92a8-c6ddb98a5fb6",
            "16.1.3",
            "Titanium Google Play Services module.",
            "",
            "Apache Public License v2",
            "Copyright (c) 2017-2019 by Axway Appcelerator"
        );
        // The JS-module flag is set before addCustomModuleInfo, so the record is already flagged
        // when registered.
        krollModuleInfoTiPlayServices.setIsJSModule(true);
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(krollModuleInfoTiPlayServices);
    }

    /**
     * Accepts every set of bundled modules without inspection.
     */
    @Override
    public void verifyCustomModules(TiRootActivity rootActivity) {
    }
}
