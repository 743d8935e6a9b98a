/*
 * A StringKey subtype exposing a shared HeaderType instance and lowercase topicsSwitch key.
 */
package app.settings2

class TopicsSwitchHeaderItem(headerType: String) : StringKey(headerType) {
    companion object {
        val headerTypeItem = TopicsSwitchHeaderItem("HeaderType")
        val topicsSwitchKey: String = "topicsSwitch".lowercase()
    }
}
