package androidx.lifecycle.runtime;

public final class R {
    private R() {
        // prevent instantiation of this class.
    }

    public static final class id {
        public static final int view_tree_lifecycle_owner;

        static {
            view_tree_lifecycle_owner = 2131362768;
        }

        private id() {
            // prevent instantiation of this class.
        }
    }
}
