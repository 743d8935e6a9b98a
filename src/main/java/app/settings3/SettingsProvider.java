/*
 * Exposes the platform version through one shared instance.
 */
package app.settings3;

import app.platform.Platform;

public final class SettingsProvider {

	public static final SettingsProvider instance = new SettingsProvider();

	public int version() {
		return Platform.version();
	}
}
