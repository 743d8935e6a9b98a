/*
 * Menu entry that also exposes an integer state as a StateFlow.
 */
package app.flow;

import kotlinx.coroutines.flow.StateFlow;

public interface ExtendedMenuItem extends MenuItem2 {
    StateFlow<Integer> getStateFlow();
}
