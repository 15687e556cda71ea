package com.obtevik.stack;

/**
 * The main activity to launch the application. All behaviour comes from
 * {@link org.appcelerator.titanium.TiRootActivity}.
 */
public final class HenbestTeamActivity
    extends org.appcelerator.titanium.TiRootActivity
{
}
