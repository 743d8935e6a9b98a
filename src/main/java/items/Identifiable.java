/*
 * Declares a single int id accessor for objects that can be told apart.
 */
package items;

public interface Identifiable {
    int getId();
}
