package orders;

import java.util.List;

// Server push of the subscriptions granted to the player, each valid until expireTime (server time, ms).
public class GrantResponse {
    /**
     * Null unless the push sets it; a push with no grants may leave it unset.
     */
    public List<GrantedItem> items;

    public static class GrantedItem {
        public String productId;
        public long id;
        public String token;
        public long expireTime;
        public String payload;
        public String json;
    }
}
