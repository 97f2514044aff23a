package codec;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import json.FieldAlias;

/**
 * The app's one JSON codec: Gson naming each model field by its {@link FieldAlias}, or by the field's own name
 * where the alias is blank. It also holds the game server's address that the request client talks to.
 */
public class JsonCodec {
    /**
     * Shared by every codec instance. It stays null until configure() runs.
     */
    private static String serverUrl;

    /**
     * A field without the annotation, or with an empty alias, keeps its Java field name.
     */
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        FieldAlias alias = field.getAnnotation(FieldAlias.class);
        return alias != null && !alias.value().isEmpty() ? alias.value() : field.getName();
    }).create();

    /**
     * Sets the address for all instances. A later call replaces it.
     */
    public static void configure(String url, boolean debugMode) {
        serverUrl = url;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
