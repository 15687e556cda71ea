/*
 * Serves as the app's root activity and inherits every behaviour from TiRootActivity unchanged.
 */
package com.prilefen.stack;

import org.appcelerator.titanium.TiRootActivity;

public final class SanDiegoActivity
    extends TiRootActivity
{
}
