/*
 * Stand-in for Fabric's SDK entry point (io.fabric.sdk.android), which no registry serves. The
 * crash-report service is not rebuilt: with() starts nothing and sends nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
