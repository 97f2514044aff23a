package app.analytics;

// A connection that ReconnectTask opens again.
interface Connection {
    void connect();
}
