package com.obnovex.stack;

import org.appcelerator.titanium.TiRootActivity;

//This activity extends from the Titanium TiRootActivity

public final class Houses4saleActivity extends TiRootActivity {
}
