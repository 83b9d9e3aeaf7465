/*
 * Holds the name of a custom C2D_MESSAGE permission as a string constant that code can reference.
 */
package com.example.virus.parkheclasses;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.virus.virus.parkheclasses.permission.C2D_MESSAGE";
    }
}
