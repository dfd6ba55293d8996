// Stand-in for the Icepick library, which saves and restores a class's @State fields; no class in the app has any, so there is nothing to save.
package icepick;

import android.os.Bundle;

public class Icepick {
    public static void saveInstanceState(Object target, Bundle state) {
    }

    public static void restoreInstanceState(Object target, Bundle state) {
    }
}
