/*
 * DEFAULT binds the key "HasAlphabeticalSections" to false, and the constructor forwards the key
 * and flag unchanged to BooleanFlag.
 */
package app.settings2;


public final class HasAlphabeticalSectionsSetting extends BooleanFlag {
    public static final HasAlphabeticalSectionsSetting DEFAULT = new HasAlphabeticalSectionsSetting("HasAlphabeticalSections", false);
    public HasAlphabeticalSectionsSetting(String str, boolean z) {
        super(str, z);
    }
}
