package com.galrenor.stack;

import org.appcelerator.titanium.TiRootActivity;

/**
 * Main application activity
 */
public final class AustinHomesActivity extends TiRootActivity
{
}
