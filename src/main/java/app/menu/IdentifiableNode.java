/*
 * Interface that extends items.Identifiable and adds no members of its own.
 */
package app.menu;

public interface IdentifiableNode extends items.Identifiable {}
