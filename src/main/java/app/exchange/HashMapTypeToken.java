/*
 * Gson TypeToken that keeps the full type HashMap<String, Purchase.Item> for deserializing maps of
 * purchase items.
 */
package app.exchange;

import app.model.Purchase;
import com.google.gson.reflect.TypeToken;
import java.util.HashMap;

class HashMapTypeToken extends TypeToken<HashMap<String, Purchase.Item>> {
    final PurchaseManager manager;

    HashMapTypeToken(PurchaseManager manager) {
        super();
        this.manager = manager;
    }
}
