/*
 * Callback that is handed the whole dropdown rather than an index.
 */
package mivanix.dropdown;

import com.synotec.source.core.ui.mivaNix.dropdown.MivaNixDropdown;

public interface DropdownSelectionListener {

    void onSelected(MivaNixDropdown mivaNixDropdown);
}
