/*
 * Stand-in for the Fabric SDK, which no registry here serves. Crash reporting is an outside
 * service: with() starts nothing and reports nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Ignores its arguments and returns a new instance on every call, whereas the real with()
     * returns one shared singleton.
     */
    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
