/*
 * Callback that receives the list position of a newly applied dropdown selection.
 */
package mivanix.dropdown;

public interface DropdownIndexListener {

    void onIndexSelected(int i);
}
