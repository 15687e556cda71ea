/*
 * Root activity with no code of its own; all its behaviour is inherited from TiRootActivity.
 */
package com.dallarel.stack;

import org.appcelerator.titanium.TiRootActivity;

public final class ScottsdaleActivity
	extends TiRootActivity
{
}
