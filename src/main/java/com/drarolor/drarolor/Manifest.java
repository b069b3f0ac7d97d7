package com.drarolor.drarolor;

/**
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.drarolor.dis.permission.C2D_MESSAGE";
    }
}
