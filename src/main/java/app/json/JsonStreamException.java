/*
 * Checked IOException subclass that carries only a message and no cause.
 */
package app.json;

import java.io.IOException;

@SuppressWarnings("serial")
public final class JsonStreamException extends IOException {

    public JsonStreamException(final String message) {
        super(message);
    }
}
