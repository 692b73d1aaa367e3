package com.syvovel.toktokkpop;

/**
 * Keeps track of the permissions the app asks for in its manifest.
 */
public final class Manifest {

    /**Permissions used by this app.
    */
    public static final class permission {

        /**
         * Full permission name, prefixed with the app package.
         */
        public static final String C2D_MESSAGE = "com.syvovel.toktokkpop.permission.C2D_MESSAGE";

    }
}
