/*
 * Declares this app's custom permission names as constants built on its package name.
 */
package com.quanoro.stack;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.quanoro.stack.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.quanoro.stack.permission.MAPS_RECEIVE";
    }
}
