package app.annotations;

/**
 * The regular expression that a string value of the annotated element must match.
 */
public @interface Pattern {
    String value();
}
