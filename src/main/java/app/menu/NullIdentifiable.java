package app.menu;

/**
 * The null object pattern,
 * an object with no referenced object and defined null behaviour.
 * This simplifies cases where using null references may require special handling.
 */
public final class NullIdentifiable implements IdentifiableNode, NavItemBase {
    public static final NullIdentifiable NONE = new NullIdentifiable();
    
    @Override
    public int getId() {
        // -1 stands for no node; code that can see NONE must not treat -1 as a real id.
        return -1;
    }
}
