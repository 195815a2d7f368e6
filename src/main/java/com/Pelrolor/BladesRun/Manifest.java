/*
 * Holds one permission name constant, reached as Manifest.permission.C2D_MESSAGE.
 */
package com.Pelrolor.BladesRun;

public final class Manifest {
    public static final class permission {
            public static final String C2D_MESSAGE="com.example.gcm.permission.C2D_MESSAGE";

    }

}
