/*
 * Empty subclass of Titanium's root activity; everything it does is inherited unchanged.
 */
package com.brirerel.stack;

import org.appcelerator.titanium.TiRootActivity;

public final class RealEstateActivity extends TiRootActivity
{
}
