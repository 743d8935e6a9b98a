/*
 * Contract for anything that reports whether it is currently enabled.
 */
package app.flow;

public interface Toggleable {
    boolean isEnabled();
}
