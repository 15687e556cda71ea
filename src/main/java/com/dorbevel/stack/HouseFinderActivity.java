package com.dorbevel.stack;

import org.appcelerator.titanium.TiRootActivity;

// This is the main Titanium application activity
public final class HouseFinderActivity extends TiRootActivity {}
