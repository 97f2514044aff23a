package androidx.lifecycle.viewmodel.savedstate;

public final class R {
    private R() {
        // prevent instantiation of this class.
    }

    public static final class id {
        public static final int view_tree_saved_state_registry_owner = 2131362769;
        public static final int view_tree_view_model_store_owner = 2131362770;

        private id() {
            // prevent instantiation of this class.
        }
    }
}
