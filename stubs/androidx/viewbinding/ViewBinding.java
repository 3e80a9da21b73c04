package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding (no registry here serves it): what every view binding implements.
 */
public interface ViewBinding {
    View getRoot();
}
