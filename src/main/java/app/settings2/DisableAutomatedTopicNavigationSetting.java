/*
 * DEFAULT binds the key "DisableAutomatedTopicNavigation" to a null second argument, and the
 * constructor forwards both arguments to ValueSetting as given.
 */
package app.settings2;


public final class DisableAutomatedTopicNavigationSetting extends ValueSetting {
    public static final DisableAutomatedTopicNavigationSetting DEFAULT = new DisableAutomatedTopicNavigationSetting("DisableAutomatedTopicNavigation", null);
    public DisableAutomatedTopicNavigationSetting(String str, String str2) {
        super(str, str2);
    }
}
