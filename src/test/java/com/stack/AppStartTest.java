/*
 * Starts each app under Robolectric from its own manifest resource and checks what its startup
 * left behind. Robolectric builds the Application that the manifest names and runs its onCreate
 * before the test body runs. assertStarts then reads the singleton, the app info, the runtime's
 * module maps, the module info list and the log. It also matches the app's Manifest permissions
 * against the manifest text. Only after these checks does it launch the root activity, which reads
 * app.js and logs it through the runtime.
 */
package com.stack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Each app starts in its host from its own manifest: Robolectric creates the Application that the
 * manifest names, then the root activity is launched.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	@Test
	@Config(manifest = "com/belnotor/stack/AndroidManifest.xml")
	public void beverlyhills() throws Exception
	{
		assertStarts(com.belnotor.stack.BeverlyhillsApplication.class, com.belnotor.stack.BeverlyhillsActivity.class, "com.belnotor.stack", "BeverlyHills");
	}

	@Test
	@Config(manifest = "com/brirerel/stack/AndroidManifest.xml")
	public void realEstate() throws Exception
	{
		// The expected id com.samplebrokerage.stack is not the Java package com.brirerel.stack, so
		// the id comes only from the app info, while the Manifest class at the permission check is
		// still looked up under com.brirerel.stack.
		assertStarts(com.brirerel.stack.RealEstateApplication.class, com.brirerel.stack.RealEstateActivity.class, "com.samplebrokerage.stack", "Real Estate");
	}

	@Test
	@Config(manifest = "com/dallarel/stack/AndroidManifest.xml")
	public void scottsdale() throws Exception
	{
		assertStarts(com.dallarel.stack.ScottsdaleApplication.class, com.dallarel.stack.ScottsdaleActivity.class, "com.dallarel.stack", "Scottsdale");
	}

	@Test
	@Config(manifest = "com/dallaro/stack/AndroidManifest.xml")
	public void dallaRo() throws Exception
	{
		assertStarts(com.dallaro.stack.DallaRoApplication.class, com.dallaro.stack.DallaRoActivity.class, "com.dallaro.stack", "Home Finder");
	}

	@Test
	@Config(manifest = "com/dorbevel/stack/AndroidManifest.xml")
	public void houseFinder() throws Exception
	{
		assertStarts(com.dorbevel.stack.HouseFinderApplication.class, com.dorbevel.stack.HouseFinderActivity.class, "com.dorbevel.stack", "House Finder");
	}

	@Test
	@Config(manifest = "com/galrenor/stack/AndroidManifest.xml")
	public void austinHomes() throws Exception
	{
		assertStarts(com.galrenor.stack.AustinHomesApplication.class, com.galrenor.stack.AustinHomesActivity.class, "com.galrenor.stack", "Austin Homes");
	}

	@Test
	@Config(manifest = "com/garlevia/stack/AndroidManifest.xml")
	public void garleVia() throws Exception
	{
		assertStarts(com.garlevia.stack.GarleViaApplication.class, com.garlevia.stack.GarleViaActivity.class, "com.garlevia.stack", "Example Homes");
	}

	@Test
	@Config(manifest = "com/ixnelia/stack/AndroidManifest.xml")
	public void sdListings() throws Exception
	{
		assertStarts(com.ixnelia.stack.SdListingsApplication.class, com.ixnelia.stack.SdListingsActivity.class, "com.ixnelia.stack", "Coastal Properties");
	}

	@Test
	@Config(manifest = "com/melvetia/home/AndroidManifest.xml")
	public void coastalhomes() throws Exception
	{
		assertStarts(com.melvetia.home.CoastalhomesApplication.class, com.melvetia.home.CoastalhomesActivity.class, "com.melvetia.home", "CoastalHomes");
	}

	@Test
	@Config(manifest = "com/obnovex/stack/AndroidManifest.xml")
	public void houses4sale() throws Exception
	{
		assertStarts(com.obnovex.stack.Houses4saleApplication.class, com.obnovex.stack.Houses4saleActivity.class, "com.obnovex.stack", "Houses4Sale");
	}

	@Test
	@Config(manifest = "com/obtevik/stack/AndroidManifest.xml")
	public void henbestTeam() throws Exception
	{
		assertStarts(com.obtevik.stack.HenbestTeamApplication.class, com.obtevik.stack.HenbestTeamActivity.class, "com.obtevik.stack", "Sample Realty");
	}

	@Test
	@Config(manifest = "com/prilefen/stack/AndroidManifest.xml")
	public void sanDiego() throws Exception
	{
		assertStarts(com.prilefen.stack.SanDiegoApplication.class, com.prilefen.stack.SanDiegoActivity.class, "com.prilefen.stack", "San Diego");
	}

	@Test
	@Config(manifest = "com/quamelor/stack/AndroidManifest.xml")
	public void coronadoShores() throws Exception
	{
		assertStarts(com.quamelor.stack.CoronadoShoresApplication.class, com.quamelor.stack.CoronadoShoresActivity.class, "com.quamelor.stack", "CORONADO SHORES");
	}

	@Test
	@Config(manifest = "com/quanoro/stack/AndroidManifest.xml")
	public void tkbHomeSearch() throws Exception
	{
		assertStarts(com.quanoro.stack.TkbHomeSearchApplication.class, com.quanoro.stack.TkbHomeSearchActivity.class, "com.quanoro.stack", "Sample Home Search");
	}

	@Test
	@Config(manifest = "com/quatevik/home/AndroidManifest.xml")
	public void costaMesa() throws Exception
	{
		assertStarts(com.quatevik.home.CostaMesaApplication.class, com.quatevik.home.CostaMesaActivity.class, "com.quatevik.home", "Costa Mesa");
	}

	@Test
	@Config(manifest = "com/selravik/stack/AndroidManifest.xml")
	public void selraVik() throws Exception
	{
		assertStarts(com.selravik.stack.SelraVikApplication.class, com.selravik.stack.SelraVikActivity.class, "com.selravik.stack", "Sample Agent");
	}

	@Test
	@Config(manifest = "com/selsatro/stack/AndroidManifest.xml")
	public void homes() throws Exception
	{
		assertStarts(com.selsatro.stack.HomesApplication.class, com.selsatro.stack.HomesActivity.class, "com.selsatro.stack", "Homes");
	}

	@Test
	@Config(manifest = "com/talvaro/stack/AndroidManifest.xml")
	public void talvaRo() throws Exception
	{
		assertStarts(com.talvaro.stack.TalvaRoApplication.class, com.talvaro.stack.TalvaRoActivity.class, "com.talvaro.stack", "Jordan Blake");
	}

	@Test
	@Config(manifest = "com/torrinor/stack/AndroidManifest.xml")
	public void azAbode() throws Exception
	{
		assertStarts(com.torrinor.stack.AzAbodeApplication.class, com.torrinor.stack.AzAbodeActivity.class, "com.torrinor.stack", "Desert Homes");
	}

	@Test
	@Config(manifest = "com/welvelio/stack/AndroidManifest.xml")
	public void jbRealEstate() throws Exception
	{
		assertStarts(com.welvelio.stack.JbRealEstateApplication.class, com.welvelio.stack.JbRealEstateActivity.class, "com.welvelio.stack", "Harbor Homes");
	}

	@Test
	@Config(manifest = "com/zalsania/stack/AndroidManifest.xml")
	public void zalsaNia() throws Exception
	{
		assertStarts(com.zalsania.stack.ZalsaNiaApplication.class, com.zalsania.stack.ZalsaNiaActivity.class, "com.zalsania.stack", "Example Estates");
	}

	/**
	 * Takes the Application and root activity classes, the id and the display name that the app
	 * info must report; the first failed assertion ends the test, so each later check runs only
	 * when all earlier ones held.
	 */
	private static void assertStarts(Class<? extends TiApplication> appClass,
		Class<? extends TiRootActivity> activityClass, String id, String name) throws Exception
	{
		TiApplication app = TiApplication.getInstance();
		// assertSame, not assertEquals: the instance Robolectric created must be the stored
		// singleton, which the stub's onCreate sets, so this also shows that onCreate ran.
		assertSame(RuntimeEnvironment.getApplication(), app);
		assertSame(appClass, app.getClass());
		assertEquals(id, app.getAppInfo().getId());
		assertEquals(name, app.getAppInfo().getName());

		// Map equality compares entries only, so registration order does not matter, but all five
		// must be present with no extra; this map belongs to the runtime instance the app created.
		assertEquals(Map.of("bencoding.securely", bencoding.securely.SecurelyBootstrap.class,
			"ti.map", ti.map.MapBootstrap.class,
			"com.williamrijksen.onesignal", com.williamrijksen.onesignal.ComWilliamrijksenOnesignalBootstrap.class,
			"com.fenvivio.actionbarextras", com.fenvivio.actionbarextras.ActionbarextrasBootstrap.class,
			"ti.playservices", ti.playservices.PlayServicesBootstrap.class),
			((V8Runtime) KrollRuntime.getInstance()).getExternalModules());
		// This map is static; TiApplication.onCreate clears it, so it holds only this app's
		// entries, not those of earlier tests in the same JVM.
		assertEquals(Map.of("ti.playservices", ti.playservices.CommonJsSourceProvider.class),
			V8Runtime.getExternalCommonJsModules());
		// The list is cleared on each onCreate and compared with List.equals, so the order in
		// which the app added module infos matters; the suffix marks the entry flagged as a JS
		// module, here playservices.
		List<String> infos = new ArrayList<>();
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
			infos.add(info.getName() + (info.isJSModule() ? " (JS)" : ""));
		}
		assertEquals(List.of("Securely", "map", "com.williamrijksen.onesignal", "actionbarextras", "playservices (JS)"), infos);
		// Only these three modules have start hooks; each logs under a tag equal to its class
		// name, so a count of 1 means it ran once, and a failure reports the tag.
		for (String hook : List.of("SecurelyModule", "ComWilliamrijksenOnesignalModule", "ActionbarextrasModule")) {
			assertEquals(hook, 1, ShadowLog.getLogsForTag(hook).size());
		}

		// Each permission name of the app's Manifest class is declared and used by its manifest.
		String manifest;
		// Resolved relative to appClass's package, so this is the resource that @Config names; if
		// it is absent the stream is null and readAllBytes throws.
		try (var in = appClass.getResourceAsStream("AndroidManifest.xml")) {
			manifest = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// get(null) reads each public static field of the app's Manifest$permission class. The
		// match is on exact text, so a tag with extra attributes fails. A class with no fields
		// checks nothing.
		for (Field permission : Class.forName(appClass.getPackageName() + ".Manifest$permission").getFields()) {
			assertTrue(manifest.contains("<permission android:name=\"" + permission.get(null) + "\"/>"));
			assertTrue(manifest.contains("<uses-permission android:name=\"" + permission.get(null) + "\"/>"));
		}

		// setup() drives create, start and resume. The stub root activity's onCreate calls the
		// app's verifyCustomModules, then reads app.js through the AssetCrypt the app gave
		// KrollAssetHelper. Without that crypt the log would say missing instead of a length.
		Robolectric.buildActivity(activityClass).setup();
		// The runtime's first line is its start; the second, the main script the activity read.
		assertEquals("Script app.js: 7696 characters, not run", ShadowLog.getLogsForTag("KrollRuntime").get(1).msg);
	}
}
