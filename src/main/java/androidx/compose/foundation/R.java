package androidx.compose.foundation;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int compose_prefetch_scheduler = 2131427663;

        private id() {
        }
    }

    public static final class string {
        public static final int androidx_compose_foundation_autofill = 2132017205;
        public static final int tooltip_description = 2132019277;
        public static final int tooltip_label = 2132019278;

        private string() {
        }
    }
}
