package app.analytics;

// A connection that ReconnectTask opens again.
interface AdListener {
    void connect();
}
