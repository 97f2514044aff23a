package direction;

import kotlin.io.FileWalkDirection;

// Maps each FileWalkDirection constant to its switch case index.
public final class OrientationSwitchMap {
    public static final int[] CASE_INDEX = new int[FileWalkDirection.values().length];

    static {
        CASE_INDEX[FileWalkDirection.TOP_DOWN.ordinal()] = 1;
        CASE_INDEX[FileWalkDirection.BOTTOM_UP.ordinal()] = 2;
    }
}
