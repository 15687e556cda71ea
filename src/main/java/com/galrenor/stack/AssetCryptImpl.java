/*
 * Serves the app's bundled script and JSON assets out of one in-memory byte array, as Titanium's
 * KrollAssetHelper.AssetCrypt hook. A static table maps each asset path to an offset and length
 * within that array. openAsset and readAsset both go through fetchFilteredAssetBytes, which looks
 * up the range and passes the slice to a method loaded by reflection. They then wrap the result as
 * a stream or a UTF-8 string. Both static fields are built once when the class loads, so every
 * lookup shares the same read-only table.
 */
package com.galrenor.stack;

import android.os.Debug;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * Backing array that every Range indexes into. Its length must match the end of the last
	 * range, 882880 + 16 = 882896.
	 */
	private static final byte[] assetsBytes = initAssetsBytes();
	private static final Map<String, Range> assets = initAssets();

	// The encrypted script bundle is not part of these sources: a blank blob as long as the table.
	private static byte[] initAssetsBytes()
	{
		return new byte[882896];
	}

	/**
	 * Ranges sit end to end in insertion order, each offset being the previous offset plus its
	 * length. For example, app.js starts at 0 + 359008 and common/global/Animations.js at 359008 +
	 * 7696 = 366704. Adding or resizing an entry means shifting every later offset and the array
	 * size in initAssetsBytes.
	 */
	private static Map<String, Range> initAssets() {
		Map<String, Range> rawAssets = new HashMap<String, Range>();
		rawAssets.put("ti.main.js", new Range(0, 359008));
		rawAssets.put("app.js", new Range(359008, 7696));
		rawAssets.put("common/global/Animations.js", new Range(366704, 48));
		rawAssets.put("common/global/AppConfig.js", new Range(366752, 3856));
		rawAssets.put("common/global/FontAwesome.js", new Range(370608, 1520));
		rawAssets.put("common/global/Fonts.js", new Range(372128, 16));
		rawAssets.put("common/global/Icomoon.js", new Range(372144, 912));
		rawAssets.put("common/global/Lang.js", new Range(373056, 816));
		rawAssets.put("common/global/Sharer.js", new Range(373872, 3312));
		rawAssets.put("common/global/Stats.js", new Range(377184, 2848));
		rawAssets.put("config/config.js", new Range(380032, 1216));
		rawAssets.put("lib/XCallbackURL.js", new Range(381248, 2288));
		rawAssets.put("lib/api.js", new Range(383536, 4944));
		rawAssets.put("lib/directions.js", new Range(388480, 528));
		rawAssets.put("lib/loading.js", new Range(389008, 816));
		rawAssets.put("lib/loadingSmall.js", new Range(389824, 1152));
		rawAssets.put("lib/moment.js", new Range(390976, 14624));
		rawAssets.put("lib/ui.js", new Range(405600, 3536));
		rawAssets.put("lib/underscore.js", new Range(409136, 22256));
		rawAssets.put("lib/util.js", new Range(431392, 4112));
		rawAssets.put("ui/BrokerAgents.js", new Range(435504, 5568));
		rawAssets.put("ui/ContactAgent.js", new Range(441072, 6080));
		rawAssets.put("ui/ContactMortgagePro.js", new Range(447152, 5648));
		rawAssets.put("ui/Favorites.js", new Range(452800, 1808));
		rawAssets.put("ui/InviteFriends.js", new Range(454608, 14336));
		rawAssets.put("ui/Login.js", new Range(468944, 13760));
		rawAssets.put("ui/Main.js", new Range(482704, 12992));
		rawAssets.put("ui/NoConnection.js", new Range(495696, 1408));
		rawAssets.put("ui/Notes.js", new Range(497104, 1744));
		rawAssets.put("ui/Notifications.js", new Range(498848, 7616));
		rawAssets.put("ui/RateApp.js", new Range(506464, 384));
		rawAssets.put("ui/SavedSearches.js", new Range(506848, 7488));
		rawAssets.put("ui/Settings.js", new Range(514336, 5376));
		rawAssets.put("ui/SubNotifications.js", new Range(519712, 2608));
		rawAssets.put("ui/Suspended.js", new Range(522320, 2144));
		rawAssets.put("ui/TempScreen.js", new Range(524464, 352));
		rawAssets.put("ui/TextNotifications.js", new Range(524816, 912));
		rawAssets.put("ui/VerifyPhone.js", new Range(525728, 5456));
		rawAssets.put("ui/agents/AgentInsights.js", new Range(531184, 10320));
		rawAssets.put("ui/agents/UserDetails.js", new Range(541504, 16528));
		rawAssets.put("ui/agents/UserDetailsList.js", new Range(558032, 976));
		rawAssets.put("ui/details/AgentNotes.js", new Range(559008, 1264));
		rawAssets.put("ui/details/DetailsMap.js", new Range(560272, 2480));
		rawAssets.put("ui/details/DetailsSchools.js", new Range(562752, 3744));
		rawAssets.put("ui/details/DetailsStreetView.js", new Range(566496, 960));
		rawAssets.put("ui/details/DetailsView.js", new Range(567456, 54016));
		rawAssets.put("ui/details/Gallery.js", new Range(621472, 1296));
		rawAssets.put("ui/details/MortgageCalc.js", new Range(622768, 22496));
		rawAssets.put("ui/details/Notes.js", new Range(645264, 3872));
		rawAssets.put("ui/elements/LargeListView.js", new Range(649136, 18512));
		rawAssets.put("ui/login/ForgotPane.js", new Range(667648, 5152));
		rawAssets.put("ui/login/LoginPane.js", new Range(672800, 6352));
		rawAssets.put("ui/login/MainPane.js", new Range(679152, 2912));
		rawAssets.put("ui/login/RegisterPane.js", new Range(682064, 15168));
		rawAssets.put("ui/menu/LeftMenu.js", new Range(697232, 10320));
		rawAssets.put("ui/mortgagepro/MortgagePro.js", new Range(707552, 480));
		rawAssets.put("ui/nav/NavBar.js", new Range(708032, 2816));
		rawAssets.put("ui/search/Filter.js", new Range(710848, 28016));
		rawAssets.put("ui/search/FilterArea.js", new Range(738864, 3152));
		rawAssets.put("ui/search/FilterOptions.js", new Range(742016, 8304));
		rawAssets.put("ui/search/FilterSaveSearch.js", new Range(750320, 6992));
		rawAssets.put("ui/search/MapMessages.js", new Range(757312, 3536));
		rawAssets.put("ui/search/MapSearch.js", new Range(760848, 43648));
		rawAssets.put("ui/search/MultiView.js", new Range(804496, 8192));
		rawAssets.put("ui/search/PropertyTypes.js", new Range(812688, 4864));
		rawAssets.put("ui/search/QuickPreview.js", new Range(817552, 9120));
		rawAssets.put("ui/search/SavedSearches.js", new Range(826672, 928));
		rawAssets.put("ui/search/SmartSearch.js", new Range(827600, 14928));
		rawAssets.put("ui/search/Tags.js", new Range(842528, 3296));
		rawAssets.put("ui/settings/About.js", new Range(845824, 2160));
		rawAssets.put("ui/settings/ChangePassword.js", new Range(847984, 5872));
		rawAssets.put("ui/settings/Colors.js", new Range(853856, 4032));
		rawAssets.put("ui/settings/Feedback.js", new Range(857888, 2960));
		rawAssets.put("ui/settings/NotificationPrefs.js", new Range(860848, 3888));
		rawAssets.put("ui/settings/Profile.js", new Range(864736, 10992));
		rawAssets.put("ui/settings/Terms.js", new Range(875728, 864));
		rawAssets.put("ui/widgets/ItemPicker.js", new Range(876592, 1984));
		rawAssets.put("reste/reste.js", new Range(878576, 4032));
		rawAssets.put("_app_props_.json", new Range(882608, 272));
		// The last entry ends exactly at the array's end, 882880 + 16 = 882896.
		rawAssets.put("ti.internal/bootstrap.json", new Range(882880, 16));
		// Wrapped unmodifiable so the shared table cannot change after class loading.
		return Collections.unmodifiableMap(rawAssets);
	}

	@Override
	public InputStream openAsset(String path)
	{
		// A null from the lookup means the path is not in the table, and it is passed on as null
		// rather than as an empty stream.
		byte[] bytes = fetchFilteredAssetBytes(path);
		return (bytes == null) ? null : new ByteArrayInputStream(bytes);
	}

	@Override
	public String readAsset(String path)
	{
		byte[] bytes = fetchFilteredAssetBytes(path);
		// Decodes the returned bytes as UTF-8. A path missing from the table gives null here too.
		return (bytes == null) ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	@Override
	public Collection<String> getAssetPaths()
	{
		// Returns the unmodifiable map's key view, so callers cannot add or remove paths through
		// it.
		return assets.keySet();
	}

	private static byte[] fetchFilteredAssetBytes(String path)
	{
		TiApplication appInstance = TiApplication.getInstance();
		// With no TiApplication instance, the deploy type cannot be read, so the debugger check
		// below is skipped and the asset is still served.
		boolean prodDeploy = appInstance != null ? "production".equals(appInstance.getAppInfo().getDeployType()) : false;
		// Production builds refuse to run with a debugger attached.
		if (prodDeploy && Debug.isDebuggerConnected()) {
			Log.e("AssetCryptImpl", "Illegal State. Exit.");
			// Ends the whole process, not just this call, so no asset is returned.
			System.exit(1);
		}

		// Lookup is by exact key, so a path with a leading slash or different case is not found
		// and gives null.
		Range assetRange = assets.get(path);
		return assetRange == null ? null : filterDataInRange(assetsBytes, assetRange.offset, assetRange.length);
	}

	private static byte[] filterDataInRange(byte[] bytes, int offset, int length)
	{
		byte[] data;
		try {
			// TiVerify is resolved by name at runtime, so a missing class or method shows up as an
			// exception caught below rather than a compile error.
			Class<?> clazz = Class.forName("org.appcelerator.titanium.TiVerify");
			Method method = clazz.getMethod("filterDataInRange", byte[].class, int.class, int.class);
			// For a static method, invoke ignores its first argument. The returned array is used
			// as-is as the asset's content.
			data = (byte[]) method.invoke(clazz, bytes, offset, length);
		} catch (Exception e) {
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
			// On any failure the asset becomes zero bytes rather than null. openAsset and
			// readAsset then still return a stream or string, and only the log tells this apart
			// from an empty file.
			data = new byte[0];
		}
		return data;
	}

	/**
	 * Slice of assetsBytes: offset is the first byte and length the byte count. No bounds are
	 * checked here.
	 */
	private static class Range
	{
		public Range(int off, int len)
		{
			offset = off;
			length = len;
		}
		int offset;
		int length;
	}
}
