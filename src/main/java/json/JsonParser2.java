/*
 * Parses text into a kotlinx JsonObject using a Json instance built once per parser. On bad input
 * it reports the problem and returns null.
 */
package json;

import app.callbacks.SwitchedFunction1;

import app.network.JsonFactory;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;

import logging.ErrorReporter;

public final class JsonParser2 {
    public final Json json;

    public JsonParser2() {
        this.json = JsonFactory.create(new SwitchedFunction1(5));
    }

    public final JsonObject parse(String str) {
        try {
            Json format = this.json;
            format.getClass();
            return (JsonObject) format.decodeFromString(JsonObject.Companion.serializer(), str);
        } catch (IllegalArgumentException | ClassCastException unused) {
            ErrorReporter.INSTANCE.log("Invalid JSON string: ".concat(str));
            return null;
        }
    }
}
