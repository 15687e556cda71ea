/*
 * Serves the app's bundled script and JSON assets to the Titanium runtime from one in-memory byte
 * blob, addressed by a fixed path-to-range table. openAsset and readAsset both go through
 * fetchFilteredAssetBytes, which checks the build type and debugger state, looks the path up in
 * the table, then hands the blob and range to a filter routine found by reflection. The blob and
 * table are static, built once at class load in declaration order, and shared by every call.
 * Unknown paths give null, and a failed filter gives an empty result.
 */
package com.welvelio.stack;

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

/**
 * Holds no instance state, so every instance reads the same static blob and table.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt {
	private static final byte[] assetsBytes = initAssetsBytes();
	private static final Map<String, Range> assets = initAssets();

	// The encrypted script bundle is not part of these sources: a blank blob as long as the table.
	private static byte[] initAssetsBytes()
	{
		return new byte[882896];
	}

	/**
	 * Entries sit end to end in the blob. ti.main.js covers 0 to 359008, and app.js starts at
	 * 359008 and runs 7696 bytes to 366704, where Animations.js begins. The last entry,
	 * bootstrap.json at 882880 plus 16, ends at 882896, the blob's length. Resizing an asset means
	 * shifting every later offset to match.
	 */
	private static Map<String, Range> initAssets()
	{
		Map<String, Range> result = new HashMap<>();
		result.put("ti.main.js", new Range(0, 359008));
		result.put("app.js", new Range(359008, 7696));
		result.put("common/global/Animations.js", new Range(366704, 48));
		result.put("common/global/AppConfig.js", new Range(366752, 3856));
		result.put("common/global/FontAwesome.js", new Range(370608, 1520));
		result.put("common/global/Fonts.js", new Range(372128, 16));
		result.put("common/global/Icomoon.js", new Range(372144, 912));
		result.put("common/global/Lang.js", new Range(373056, 816));
		result.put("common/global/Sharer.js", new Range(373872, 3312));
		result.put("common/global/Stats.js", new Range(377184, 2848));
		result.put("config/config.js", new Range(380032, 1216));
		result.put("lib/XCallbackURL.js", new Range(381248, 2288));
		result.put("lib/api.js", new Range(383536, 4944));
		result.put("lib/directions.js", new Range(388480, 528));
		result.put("lib/loading.js", new Range(389008, 816));
		result.put("lib/loadingSmall.js", new Range(389824, 1152));
		result.put("lib/moment.js", new Range(390976, 14624));
		result.put("lib/ui.js", new Range(405600, 3536));
		result.put("lib/underscore.js", new Range(409136, 22256));
		result.put("lib/util.js", new Range(431392, 4112));
		result.put("ui/BrokerAgents.js", new Range(435504, 5568));
		result.put("ui/ContactAgent.js", new Range(441072, 6080));
		result.put("ui/ContactMortgagePro.js", new Range(447152, 5648));
		result.put("ui/Favorites.js", new Range(452800, 1808));
		result.put("ui/InviteFriends.js", new Range(454608, 14336));
		result.put("ui/Login.js", new Range(468944, 13760));
		result.put("ui/Main.js", new Range(482704, 12992));
		result.put("ui/NoConnection.js", new Range(495696, 1408));
		result.put("ui/Notes.js", new Range(497104, 1744));
		result.put("ui/Notifications.js", new Range(498848, 7616));
		result.put("ui/RateApp.js", new Range(506464, 384));
		result.put("ui/SavedSearches.js", new Range(506848, 7488));
		result.put("ui/Settings.js", new Range(514336, 5376));
		result.put("ui/SubNotifications.js", new Range(519712, 2608));
		result.put("ui/Suspended.js", new Range(522320, 2144));
		result.put("ui/TempScreen.js", new Range(524464, 352));
		result.put("ui/TextNotifications.js", new Range(524816, 912));
		result.put("ui/VerifyPhone.js", new Range(525728, 5456));
		result.put("ui/agents/AgentInsights.js", new Range(531184, 10320));
		result.put("ui/agents/UserDetails.js", new Range(541504, 16528));
		result.put("ui/agents/UserDetailsList.js", new Range(558032, 976));
		result.put("ui/details/AgentNotes.js", new Range(559008, 1264));
		result.put("ui/details/DetailsMap.js", new Range(560272, 2480));
		result.put("ui/details/DetailsSchools.js", new Range(562752, 3744));
		result.put("ui/details/DetailsStreetView.js", new Range(566496, 960));
		result.put("ui/details/DetailsView.js", new Range(567456, 54016));
		result.put("ui/details/Gallery.js", new Range(621472, 1296));
		result.put("ui/details/MortgageCalc.js", new Range(622768, 22496));
		result.put("ui/details/Notes.js", new Range(645264, 3872));
		result.put("ui/elements/LargeListView.js", new Range(649136, 18512));
		result.put("ui/login/ForgotPane.js", new Range(667648, 5152));
		result.put("ui/login/LoginPane.js", new Range(672800, 6352));
		result.put("ui/login/MainPane.js", new Range(679152, 2912));
		result.put("ui/login/RegisterPane.js", new Range(682064, 15168));
		result.put("ui/menu/LeftMenu.js", new Range(697232, 10320));
		result.put("ui/mortgagepro/MortgagePro.js", new Range(707552, 480));
		result.put("ui/nav/NavBar.js", new Range(708032, 2816));
		result.put("ui/search/Filter.js", new Range(710848, 28016));
		result.put("ui/search/FilterArea.js", new Range(738864, 3152));
		result.put("ui/search/FilterOptions.js", new Range(742016, 8304));
		result.put("ui/search/FilterSaveSearch.js", new Range(750320, 6992));
		result.put("ui/search/MapMessages.js", new Range(757312, 3536));
		result.put("ui/search/MapSearch.js", new Range(760848, 43648));
		result.put("ui/search/MultiView.js", new Range(804496, 8192));
		result.put("ui/search/PropertyTypes.js", new Range(812688, 4864));
		result.put("ui/search/QuickPreview.js", new Range(817552, 9120));
		result.put("ui/search/SavedSearches.js", new Range(826672, 928));
		result.put("ui/search/SmartSearch.js", new Range(827600, 14928));
		result.put("ui/search/Tags.js", new Range(842528, 3296));
		result.put("ui/settings/About.js", new Range(845824, 2160));
		result.put("ui/settings/ChangePassword.js", new Range(847984, 5872));
		result.put("ui/settings/Colors.js", new Range(853856, 4032));
		result.put("ui/settings/Feedback.js", new Range(857888, 2960));
		result.put("ui/settings/NotificationPrefs.js", new Range(860848, 3888));
		result.put("ui/settings/Profile.js", new Range(864736, 10992));
		result.put("ui/settings/Terms.js", new Range(875728, 864));
		result.put("ui/widgets/ItemPicker.js", new Range(876592, 1984));
		result.put("reste/reste.js", new Range(878576, 4032));
		result.put("_app_props_.json", new Range(882608, 272));
		result.put("ti.internal/bootstrap.json", new Range(882880, 16));
		// The map is wrapped as unmodifiable, so the key set handed out by getAssetPaths cannot be
		// used to change the table.
		return Collections.unmodifiableMap(result);
	}

	@Override
	public InputStream openAsset(String path) {
		// A null here means the path is not in the table, and the caller gets null rather than an
		// empty stream.
		byte[] data = fetchFilteredAssetBytes(path);
		if (data == null) {
			return null;
		}
		return new ByteArrayInputStream(data);
	}

	@Override
	public String readAsset(String path) {
		byte[] data = fetchFilteredAssetBytes(path);
		if (data == null) {
			return null;
		}
		// The bytes are decoded as UTF-8 whatever the asset type, JSON entries included.
		return new String(data, StandardCharsets.UTF_8);
	}

	@Override
	public Collection<String> getAssetPaths() {
		// Returns a read-only view of the table's keys, in HashMap iteration order rather than the
		// order they were added.
		return AssetCryptImpl.assets.keySet();
	}

	private static byte[] fetchFilteredAssetBytes(String path) {
		TiApplication tiApp = TiApplication.getInstance();
		boolean isRelease;
		// With no application instance yet, the build counts as non-release and the debugger check
		// is skipped.
		isRelease = (tiApp != null ? "production".equals(tiApp.getAppInfo().getDeployType()) : false);
		// a production build refuses to serve assets while a debugger is attached
		if (isRelease) {
			// The check runs on every fetch and before the path lookup. Even a request for an
			// unknown path ends the process when a debugger is attached, and System.exit does not
			// return here.
			if (Debug.isDebuggerConnected()) {
				Log.e("AssetCryptImpl", "Illegal State. Exit.");
				System.exit(1);
			}
		}
		Range range = AssetCryptImpl.assets.get(path);
		// A null path also yields null, since the table stores no null key.
		return range == null ? null : filterDataInRange(AssetCryptImpl.assetsBytes, range.offset, range.length);
	}

	private static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		byte[] outData;
		try {
			// The filter class is looked up by name on every call rather than linked directly. If
			// it is absent, that shows up only at runtime, as the exception caught below.
			Class<?> cls = Class.forName("org.appcelerator.titanium.TiVerify");
			Method method = cls.getMethod("filterDataInRange", data.getClass(), int.class, int.class);
			// The whole blob is passed along with the range, so the filter works from slice
			// positions rather than a copied slice.
			outData = (byte[]) method.invoke(cls, data, offset, length);
		} catch (Exception e) {
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
			outData = new byte[0];
		}
		return outData;
	}

	/**
	 * The offset and length, both in bytes, of one asset inside the blob.
	 */
	private static class Range
	{
		int offset;
		int length;

		public Range(int offset, int length)
		{
			this.offset = offset;
			this.length = length;
		}
	}
}
