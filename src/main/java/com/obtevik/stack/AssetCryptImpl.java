/*
 * Serves the app's script and JSON assets from one packed byte array, located by a fixed map from
 * asset path to byte range. openAsset and readAsset both go through fetchFilteredAssetBytes. That
 * method first may end the process, then looks up the path's range and hands that slice to a
 * reflectively found TiVerify.filterDataInRange. An unknown path yields null, while a failed
 * decode yields an empty result. Both static tables are built once at class load and are not
 * changed afterwards.
 */
package com.obtevik.stack;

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
	// Location of one asset inside the packed asset bytes.
	private static class Range {
		/**
		 * Start index of the asset inside assetsBytes; length is its byte count from there.
		 */
		int offset;
		int length;

		public Range(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}
	}

	/**
	 * Static initializers run in textual order, so this array exists before the map is built,
	 * though neither reads the other.
	 */
	private static final byte[] assetsBytes = initAssetsBytes();
	private static final Map<String, Range> assets = initAssets();

	// The encrypted script bundle is not part of these sources: a blank blob as long as the table.
	private static byte[] initAssetsBytes()
	{
		// The size must cover every range: the last entry, ti.internal/bootstrap.json, starts at
		// 882848 with length 16, and 882848 + 16 = 882864.
		return new byte[882864];
	}

	private static Map<String, Range> initAssets() {
		Map<String, Range> rawAssets = new HashMap<>();
		// Ranges are contiguous and in order: each offset is the previous offset plus its length,
		// e.g. app.js starts at 359008, right after the 359008 bytes of ti.main.js at offset 0.
		// Adding, removing or resizing an entry means shifting every later offset and the array
		// size.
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
		rawAssets.put("ui/details/Gallery.js", new Range(621472, 1264));
		rawAssets.put("ui/details/MortgageCalc.js", new Range(622736, 22496));
		rawAssets.put("ui/details/Notes.js", new Range(645232, 3872));
		rawAssets.put("ui/elements/LargeListView.js", new Range(649104, 18512));
		rawAssets.put("ui/login/ForgotPane.js", new Range(667616, 5152));
		rawAssets.put("ui/login/LoginPane.js", new Range(672768, 6352));
		rawAssets.put("ui/login/MainPane.js", new Range(679120, 2912));
		rawAssets.put("ui/login/RegisterPane.js", new Range(682032, 15168));
		rawAssets.put("ui/menu/LeftMenu.js", new Range(697200, 10320));
		rawAssets.put("ui/mortgagepro/MortgagePro.js", new Range(707520, 480));
		rawAssets.put("ui/nav/NavBar.js", new Range(708000, 2816));
		rawAssets.put("ui/search/Filter.js", new Range(710816, 28016));
		rawAssets.put("ui/search/FilterArea.js", new Range(738832, 3152));
		rawAssets.put("ui/search/FilterOptions.js", new Range(741984, 8304));
		rawAssets.put("ui/search/FilterSaveSearch.js", new Range(750288, 6992));
		rawAssets.put("ui/search/MapMessages.js", new Range(757280, 3536));
		rawAssets.put("ui/search/MapSearch.js", new Range(760816, 43648));
		rawAssets.put("ui/search/MultiView.js", new Range(804464, 8192));
		rawAssets.put("ui/search/PropertyTypes.js", new Range(812656, 4864));
		rawAssets.put("ui/search/QuickPreview.js", new Range(817520, 9120));
		rawAssets.put("ui/search/SavedSearches.js", new Range(826640, 928));
		rawAssets.put("ui/search/SmartSearch.js", new Range(827568, 14928));
		rawAssets.put("ui/search/Tags.js", new Range(842496, 3296));
		rawAssets.put("ui/settings/About.js", new Range(845792, 2160));
		rawAssets.put("ui/settings/ChangePassword.js", new Range(847952, 5872));
		rawAssets.put("ui/settings/Colors.js", new Range(853824, 4032));
		rawAssets.put("ui/settings/Feedback.js", new Range(857856, 2960));
		rawAssets.put("ui/settings/NotificationPrefs.js", new Range(860816, 3888));
		rawAssets.put("ui/settings/Profile.js", new Range(864704, 10992));
		rawAssets.put("ui/settings/Terms.js", new Range(875696, 864));
		rawAssets.put("ui/widgets/ItemPicker.js", new Range(876560, 1984));
		rawAssets.put("reste/reste.js", new Range(878544, 4032));
		rawAssets.put("_app_props_.json", new Range(882576, 272));
		rawAssets.put("ti.internal/bootstrap.json", new Range(882848, 16));
		// The read-only wrapper also makes the key set returned by getAssetPaths unmodifiable, so
		// callers cannot change the table.
		return Collections.unmodifiableMap(rawAssets);
	}

    @Override
	public InputStream openAsset(String path) {
		// A null result means the path is not in the table. A known path whose decode failed gives
		// a stream over zero bytes instead.
		byte[] data = fetchFilteredAssetBytes(path);
		return data == null ? null : new ByteArrayInputStream(data);
	}

	@Override
	public String readAsset(String path) {
		byte[] data = fetchFilteredAssetBytes(path);
    	// Bytes are decoded as UTF-8; with this String constructor, invalid sequences become
    	// replacement characters rather than raising an error.
    	return data == null ? null : new String(data, StandardCharsets.UTF_8);
	}

	@Override
	public Collection<String> getAssetPaths() {
		// Lists only packed paths; the paths are exact keys with forward slashes and no leading
		// slash.
		return assets.keySet();
	}

	private static byte[] fetchFilteredAssetBytes(String path) {
		// When there is no application instance yet, the deploy type cannot be read, so the
		// debugger check below is skipped.
		TiApplication app = TiApplication.getInstance();
		// Production builds refuse to serve assets while a debugger is attached.
		boolean isProduction = app == null ? false : "production".equals(app.getAppInfo().getDeployType()) ;
		// This runs before the table lookup, so while the condition holds any request, even for an
		// unknown path, ends the process. System.exit does not return here, so no bytes are
		// served.
		if (isProduction && Debug.isDebuggerConnected()) {
			Log.e("AssetCryptImpl", "Illegal State. Exit.");
			System.exit(1);
		}
		// An exact-match lookup: a path with a different case, a leading slash or backslashes
		// finds no range and returns null.
		Range r = assets.get(path);
		return r == null ? null : filterDataInRange(assetsBytes, r.offset, r.length);
	}

	// Decodes the given slice of the packed assets through TiVerify, looked up by reflection.
	private static byte[] filterDataInRange(byte[] data, int offset, int len)
	{
		try {
			// The class and method are looked up again on every asset read; nothing is cached
			// between calls.
			Class tiverifyClass = Class.forName("org.appcelerator.titanium.TiVerify");

			// getMethod finds only a public method whose parameters are exactly byte[], int, int;
			// otherwise it throws, and that lands in the catch below.
			Method m = tiverifyClass.getMethod("filterDataInRange", new Class[]{data.getClass(), int.class, int.class});
			// The whole packed array is passed together with offset and length, so the slicing
			// itself happens inside the invoked method.
			return (byte[]) m.invoke(tiverifyClass, data, offset, len);
		} catch (Exception e) {
			// Any failure here, including a missing class, an exception thrown by the invoked
			// method or a result that is not byte[], is logged. The caller then gets an empty
			// array, not null.
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
			return new byte[0];
		}
	}
}
