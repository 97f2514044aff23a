// Stand-in for a Tapjoy placement (the offer wall): requestContent() answers success, then content ready, on the
// main looper; showContent() reports shown, awards a constant amount of currency, then dismissed.
package com.tapjoy;

public class TJPlacement {
    static final int AWARD = 10;

    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady = false;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void requestContent() {
        Tapjoy.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!Tapjoy.isConnected()) {
                    TJError error = new TJError();
                    error.code = -1;
                    error.message = "not connected";
                    listener.onRequestFailure(TJPlacement.this, error);
                    return;
                }
                listener.onRequestSuccess(TJPlacement.this);
                contentReady = true;
                listener.onContentReady(TJPlacement.this);
            }
        });
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        Tapjoy.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onContentShow(TJPlacement.this);
                // Every show credits AWARD at once here, unlike Tapjoy, where currency comes only
                // from offers the user completes.
                Tapjoy.earn(AWARD);
                listener.onContentDismiss(TJPlacement.this);
            }
        });
    }
}
