/*
 * Groups marker annotation types as public nested members of one holder class. None declares
 * elements, so each is applied without arguments, and with no @Retention each keeps the default
 * class-file retention.
 */
package app.annotations;

public class Annotations {

    public @interface Inject {
    }

    public @interface Decl {
    }

    public @interface Element {
    }

    public @interface Alias {
    }

    public @interface Hint {
    }

    public @interface Metadata {
    }

    public @interface Syntax {
    }

    public @interface Group {
    }

    public @interface Label {
    }

    public @interface Nullable2 {
    }

    public @interface Spec {
    }

    public @interface Optional {
    }

    public @interface Bind {
    }

    public @interface Tagged {
    }

    public @interface Flags {
    }
}
