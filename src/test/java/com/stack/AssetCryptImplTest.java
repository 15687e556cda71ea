/*
 * Checks that the AssetCryptImpl of each of four apps serves the same bundle: app.js by length, a
 * 16-byte last entry, null for unlisted paths, and a fixed list of 80 paths.
 */
package com.stack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.appcelerator.kroll.util.KrollAssetHelper.AssetCrypt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bundled scripts served by the four AssetCryptImpl classes.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetCryptImplTest
{
	private static final List<AssetCrypt> CRYPTS = List.of(new com.galrenor.stack.AssetCryptImpl(),
		new com.obtevik.stack.AssetCryptImpl(), new com.selravik.stack.AssetCryptImpl(),
		new com.welvelio.stack.AssetCryptImpl());

	@Test
	public void servesListedScriptsByTheirRangesAndNothingElse() throws IOException
	{
		for (AssetCrypt crypt : CRYPTS) {
			// readAsset returns a String, so 7696 counts characters; the log check in AppStartTest
			// expects this same length for app.js.
			assertEquals(7696, crypt.readAsset("app.js").length());
			// The table's last range, so the blob reaches the table's end.
			assertEquals(16, crypt.openAsset("ti.internal/bootstrap.json").readAllBytes().length);
			assertNull(crypt.openAsset("missing.js"));
			assertNull(crypt.readAsset("missing.js"));

			Collection<String> paths = crypt.getAssetPaths();
			assertEquals(80, paths.size());
			assertTrue(paths.contains("ui/search/MapSearch.js"));
			// The path collection must reject removal, so callers cannot change the listing
			// through it.
			assertThrows(UnsupportedOperationException.class, () -> paths.remove("app.js"));
		}
	}
}
