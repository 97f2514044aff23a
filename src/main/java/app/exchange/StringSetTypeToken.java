/*
 * Gson TypeToken that keeps the full generic type Set<String> for deserializing string sets.
 */
package app.exchange;

import com.google.gson.reflect.TypeToken;
import java.util.Set;

class StringSetTypeToken extends TypeToken<Set<String>> {
    final PurchaseManager manager;

    StringSetTypeToken(PurchaseManager manager) {
        super();
        this.manager = manager;
    }
}
