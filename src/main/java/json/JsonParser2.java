package json;

import app.callbacks.SwitchedFunction1;

import app.network.JsonFactory;

import jsonsupport.JsonFormat;
import jsonsupport.JsonObjectNode;
import jsonsupport.JsonObjectSerializer;

import logging.ErrorReporter;

/**
 * Parses a string into a JSON object node and turns malformed input into null instead of an
 * exception.
 */
public final class JsonParser2 {
    public final JsonFormat json;

    public JsonParser2() {
        this.json = JsonFactory.create(new SwitchedFunction1(5));
    }

    public final JsonObjectNode parse(String str) {
        try {
            JsonFormat format = this.json;
            // Throws NullPointerException if the format is null, before decoding starts.
            format.getClass();
            return (JsonObjectNode) format.decode(str, JsonObjectSerializer.INSTANCE);
        } catch (IllegalArgumentException | ClassCastException unused) {
            // The whole input is appended to the log message, so large payloads produce equally
            // large log entries.
            ErrorReporter.INSTANCE.log("Invalid JSON string: ".concat(str));
            return null;
        }
    }
}
