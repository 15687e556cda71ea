/*
 * Serves the app's bundled scripts and config files to the Titanium runtime from one static byte
 * array, as its KrollAssetHelper.AssetCrypt. A table maps each path to a Range, which is an offset
 * and length in that array. openAsset and readAsset both call fetchFilteredAssetBytes, which looks
 * up the range and passes that slice to TiVerify.filterDataInRange, found by reflection. Both
 * tables are built once, when the class loads. In a production deployment with a debugger
 * attached, a lookup ends the process before any bytes are returned.
 */
package com.selravik.stack;

import android.os.Debug;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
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
     * Holds every asset back to back, so its length must reach at least the end of the last Range
     * in the table.
     */
    private static final byte[] assetsBytes = initAssetsBytes();
    /**
     * Unmodifiable, so getAssetPaths can return its key set directly without callers being able to
     * change later lookups.
     */
    private static final Map<String, Range> assets = initAssets();

    // The encrypted script bundle is not part of these sources: a blank blob as long as the table.
    private static byte[] initAssetsBytes()
    {
        return new byte[882880];
    }

    private static Map<String, Range> initAssets()
    {
        // Ranges are laid end to end, so each offset equals the previous offset plus its length.
        // For example, app.js starts at 359008, right after ti.main.js at 0 with length 359008. A
        // new file must be appended after the last entry, and the blob must grow to match.
        Map<String, Range> rawAssets = new HashMap<>();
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
        rawAssets.put("_app_props_.json", new Range(882608, 256));
        // This last entry ends at 882864 + 16 = 882880, which is exactly the blob length set in
        // initAssetsBytes.
        rawAssets.put("ti.internal/bootstrap.json", new Range(882864, 16));
        return Collections.unmodifiableMap(rawAssets);
    }

    @Override
    public InputStream openAsset(String path)
    {
        // An unknown path gives null here, so the caller gets a null stream instead of an
        // exception.
        byte[] data = fetchFilteredAssetBytes(path);
        return data == null ? null : new ByteArrayInputStream(data);
    }

    @Override
    public String readAsset(String path)
    {
        byte[] data = fetchFilteredAssetBytes(path);
        // Decodes as UTF-8. If filtering failed, the bytes are an empty array, so this returns an
        // empty string rather than null.
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    @Override
    public Collection<String> getAssetPaths()
    {
        // The backing map is a HashMap, so paths come back in no fixed order.
        return assets.keySet();
    }

    private static byte[] fetchFilteredAssetBytes(String path)
    {
        // When no application instance exists yet, app is null and the debugger check is skipped.
        TiApplication app = TiApplication.getInstance();
        // A production build refuses to serve assets while a debugger is attached.
        if (app != null && "production".equals(app.getAppInfo().getDeployType()) && Debug.isDebuggerConnected()) {
            Log.e("AssetCryptImpl", "Illegal State. Exit.");
            // Exits with status 1, so the process stops before any lookup or filtering happens.
            System.exit(1);
        }
        // Lookup is an exact string match, so a path with a leading slash or different case misses
        // and yields null.
        Range range = assets.get(path);
        return range == null ? null : filterDataInRange(assetsBytes, range.offset, range.length);
    }

    private static byte[] filterDataInRange(byte[] data, int offset, int length)
    {
        byte[] result;
        try {
            // The class is resolved by name on every call, so there is no compile-time link to it.
            // A missing class, a missing method, or an exception thrown inside it (wrapped by
            // invoke) is caught below.
            Class<?> tiVerifyCls = Class.forName("org.appcelerator.titanium.TiVerify");
            // The parameter types byte[], int and int must match the target's signature exactly,
            // or getMethod throws NoSuchMethodException. The full array is passed with offset and
            // length rather than a copied slice.
            result = (byte[]) tiVerifyCls.getMethod("filterDataInRange", data.getClass(), int.class, int.class)
                    .invoke(tiVerifyCls, data, offset, length);
        } catch (Exception e) {
            Log.e("AssetCryptImpl", "Unable to load asset data.", e);
            // Falls back to an empty array rather than null, so a known path still yields an empty
            // stream or string instead of looking absent.
            result = new byte[0];
        }

        return result;
    }

    /**
     * Locates one asset inside assetsBytes. No bounds are checked here, so a wrong offset or
     * length only surfaces when the slice is filtered.
     */
    private static class Range
    {
        int offset, length;

        public Range(int offset, int length)
        {
            this.offset = offset;
            this.length = length;
        }
    }
}
