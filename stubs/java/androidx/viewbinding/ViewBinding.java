// Stand-in for androidx.viewbinding (Android Gradle plugin's view binding runtime), not the real one:
// no registry here serves it. It is only the interface the generated *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
