/*
 * Launcher activity that takes all startup behaviour from TiRootActivity, adding nothing.
 */
package com.selsatro.stack;

import org.appcelerator.titanium.TiRootActivity;

public final class HomesActivity
	extends TiRootActivity
{
}
