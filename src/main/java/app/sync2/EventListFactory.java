/*
 * Adds nothing to NodeFactory; it only passes the registry up to it.
 */
package app.sync2;

import graph.FactoryRegistry;
import graph.NodeFactory;

public final class EventListFactory extends NodeFactory {
    public EventListFactory(FactoryRegistry registry) {
        super(registry);
    }
}
