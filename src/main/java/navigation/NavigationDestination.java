/*
 * Marks which Destination2 requests NavigationActionMapper accepts, and declares no methods of its
 * own.
 */
package navigation;

import app.navigation.destinations.Destination2;

public interface NavigationDestination extends Destination2 {
}
