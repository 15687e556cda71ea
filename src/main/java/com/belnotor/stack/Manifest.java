/*
 * Holds the package-scoped permission name strings as constants, nested under permission.
 */
package com.belnotor.stack;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.belnotor.stack.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.belnotor.stack.permission.MAPS_RECEIVE";
    }
}
