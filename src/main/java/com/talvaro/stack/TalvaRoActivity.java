/*
 * The app's launch activity, which inherits all of its behavior from the Titanium root activity.
 */
package com.talvaro.stack;

import org.appcelerator.titanium.TiRootActivity;

public final class TalvaRoActivity extends TiRootActivity
{

}
