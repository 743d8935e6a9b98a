/*
 * Immutable menu UI state holding a single flag. Equality, hash and text all derive from
 * hasSearchBarProperty alone, so two states with the same flag are interchangeable, for example as
 * map keys.
 */
package app.fragment;

public final class MenuUiState {
    public final boolean hasSearchBarProperty;

    public MenuUiState(boolean hasSearchBarProperty) {
        this.hasSearchBarProperty = hasSearchBarProperty;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj ? true : obj instanceof MenuUiState ? this.hasSearchBarProperty == ((MenuUiState) obj).hasSearchBarProperty : false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.hasSearchBarProperty);
    }

    @Override
    public final String toString() {
        return new StringBuilder("MenuUiState(hasSearchBarProperty=").append(this.hasSearchBarProperty).append(')').toString();
    }
}
