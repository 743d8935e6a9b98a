/*
 * An identifiable holder whose item list can be read and replaced as a whole.
 */
package items;

import java.util.List;

public interface ItemList extends Identifiable {
    List getItems();

    void setItems(List items);
}
