package app.exchange;

import com.google.gson.reflect.TypeToken;
import java.util.Set;

class StringSetTypeToken extends TypeToken<Set<String>> {
    final PurchaseManager this$0;

    StringSetTypeToken(PurchaseManager manager) {
        super();
        this.this$0 = manager;
    }
}
