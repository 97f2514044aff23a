package app.session.model;

// A request body sent to the game server (serialised with the app's Gson).
public class BaseModel {
}
