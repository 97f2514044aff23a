package direction;

// Maps each Direction constant to its switch case index.
public final class OrientationSwitchMap {
    public static final int[] $SwitchMap$direction$Direction = new int[Direction.values().length];

    static {
        $SwitchMap$direction$Direction[Direction.TOP_DOWN.ordinal()] = 1;
        $SwitchMap$direction$Direction[Direction.BOTTOM_UP.ordinal()] = 2;
    }
}
