package com.zalsania.stack;

/**
 * The main activity to launch the application. All behaviour comes from
 * {@link org.appcelerator.titanium.TiRootActivity}.
 */
public final class ZalsaNiaActivity
    extends org.appcelerator.titanium.TiRootActivity
{
}
