/*
 * Dropdown entry type that adds no members beyond TitledOption's title.
 */
package mivanix.dropdown;

import options.TitledOption;

public interface DropdownOption extends TitledOption {
}
