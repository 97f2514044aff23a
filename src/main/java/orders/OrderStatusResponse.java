package orders;

import java.util.List;

import app.model.Purchase;

// Server push of the state of the player's orders: items with status 1 are paid and to be delivered, 3 closed.
// Without items, status tells the state of the reported purchase that is echoed back.
public class OrderStatusResponse {
    public List<OrderStatusItem> items;
    public int status;
    public Purchase purchase;

    public static class OrderStatusItem {
        /**
         * Per item: 1 paid and to be delivered, 3 closed; no other value gets a meaning here.
         */
        public int status;
        public long id;
        public String productId;
        public String token;
        public String payload;
        public String json;
    }
}
