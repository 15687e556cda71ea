/*
 * Root activity that declares nothing itself; everything comes from TiRootActivity.
 */
package com.garlevia.stack;

import org.appcelerator.titanium.TiRootActivity;

public final class GarleViaActivity
	extends TiRootActivity
{
}
