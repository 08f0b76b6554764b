/*
 * Stand-in for the EasyWayLocation library (com.example.easywaylocation), which no registry
 * serves. It would start location updates once the location settings dialog answers OK; the
 * device's location is not rebuilt here, so nothing starts.
 */
package com.example.easywaylocation;

public class EasyWayLocation {

    public void onActivityResult(int result) {
    }
}
