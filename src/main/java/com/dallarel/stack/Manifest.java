/*
 * Constants for two custom permission names, each prefixed with this package's id.
 */
package com.dallarel.stack;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dallarel.stack.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.dallarel.stack.permission.MAPS_RECEIVE";
    }
}
