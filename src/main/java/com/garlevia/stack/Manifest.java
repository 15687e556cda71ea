/*
 * Two custom permission names held as constants, each prefixed with this package's id.
 */
package com.garlevia.stack;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.garlevia.stack.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.garlevia.stack.permission.MAPS_RECEIVE";
    }
}
