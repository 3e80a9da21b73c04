/*
 * Lets tests wait for work that reaches main-thread callbacks, by polling a condition between
 * idles of the main looper.
 */
package com.android.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

public class Until {

    /** Idles the main looper until done holds, failing after ~4 s. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // The condition is read once more after the loop, so a condition met on the last idle
        // still passes.
        assertTrue(done.getAsBoolean());
    }
}
