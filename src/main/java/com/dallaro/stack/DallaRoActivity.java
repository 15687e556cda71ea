package com.dallaro.stack;

import org.appcelerator.titanium.TiRootActivity;

/**
 * Main application activity
 */
public final class DallaRoActivity extends TiRootActivity
{
}
