package json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The JSON name of a model field; a blank value means the field's own name (see SdkInitializer.getGson()). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldAlias {
    /**
     * Has no default, so every use must give one. An empty string keeps the field's own name.
     */
    String value();
}
