package g.c.a;

import android.util.Log;

/**
 * Stand-in for the analytics SDK (no registry serves it): records each event in the log under
 * the tag "c_2" instead of sending it.
 */
public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 c() {
        return INSTANCE;
    }

    public void l(String event) {
        Log.i("c_2", event);
    }
}
