/*
 * Exposes one permission name string as a constant nested in a permission holder class.
 */
package com.teldatro.mimida;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.teldatro.cityprinterpro.permission.C2D_MESSAGE";
    }
}
