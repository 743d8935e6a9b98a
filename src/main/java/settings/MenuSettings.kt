package settings

import app.settings2.BooleanFlag
import app.settings2.ValueSetting

/** "AutoReload": the menu loads its items as soon as it is shown, not only on refresh signals. */
object AutoReloadSetting : BooleanFlag("AutoReload", false)

/** "ShowDividers": a line is drawn between the menu's items. */
object ShowDividersSetting : BooleanFlag("ShowDividers", false)

/** "BottomPadding": space below a menu's last item, in dp. */
object BottomPaddingSetting : ValueSetting("BottomPadding", null)
