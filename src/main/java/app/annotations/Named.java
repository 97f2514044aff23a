/*
 * Annotation with one required string value, which must always be given explicitly.
 */
package app.annotations;

public @interface Named {
    String value();
}
