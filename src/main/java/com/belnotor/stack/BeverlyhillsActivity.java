package com.belnotor.stack;

import org.appcelerator.titanium.TiRootActivity;

//This activity extends from the Titanium TiRootActivity

public final class BeverlyhillsActivity extends TiRootActivity {
}
