package com.selravik.stack;

import org.appcelerator.titanium.TiRootActivity;

// This is the main Titanium application activity
public final class SelraVikActivity extends TiRootActivity {}
