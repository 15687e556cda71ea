/*
 * Launch activity that adds nothing to the Titanium root activity it extends.
 */
package com.welvelio.stack;

import org.appcelerator.titanium.TiRootActivity;

public final class JbRealEstateActivity extends TiRootActivity {

}
