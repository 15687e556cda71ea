/*
 * Root activity for the app; it takes all behaviour from TiRootActivity and adds none.
 */
package com.quatevik.home;

import org.appcelerator.titanium.TiRootActivity;

public final class CostaMesaActivity extends TiRootActivity {

}
