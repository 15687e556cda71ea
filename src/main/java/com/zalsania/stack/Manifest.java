/*
 * Exposes the app's permission names as string constants in a nested class, each prefixed by this
 * package.
 */
package com.zalsania.stack;

/**
 * Permission names declared by the application.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zalsania.stack.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.zalsania.stack.permission.MAPS_RECEIVE";
    }
}
