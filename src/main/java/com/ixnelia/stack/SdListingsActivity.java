/*
 * Launch activity that adds nothing to the Titanium root activity it extends.
 */
package com.ixnelia.stack;

import org.appcelerator.titanium.TiRootActivity;

public final class SdListingsActivity extends TiRootActivity {

}
