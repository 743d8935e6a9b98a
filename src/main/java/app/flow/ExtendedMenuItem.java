package app.flow;

import Xh.i_2;

/**
 * Adds a state flow to a menu entry so observers can follow changes to it.
 */
public interface ExtendedMenuItem extends MenuItem2 {
    i_2 getStateFlow();
}
