/*
 * Empty subclass of Titanium's root activity; everything it does is inherited unchanged.
 */
package com.torrinor.stack;

import org.appcelerator.titanium.TiRootActivity;

public final class AzAbodeActivity extends TiRootActivity
{
}
