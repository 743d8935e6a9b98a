package stubs

import io.branch.referral.network.BranchRemoteInterface
import org.json.JSONObject

/**
 * Stand-in for Branch's API (api2.branch.io), which can't be had here; it answers in the process,
 * through the Branch library's own network hook (`Branch.setBranchRemoteInterface`), so the rest of
 * the library runs as it is.
 *
 * - A session's install or open (`v1/install`, `v1/open`) that names the link the app was opened
 *   with (`android_app_link_url`, else `external_intent_uri`) is answered as Branch answers a click
 *   on one of the app's links: `+clicked_branch_link` true, the link as `~referring_link` and its
 *   path as `$deeplink_path`, so the link's own URL is what routes it. With no link, no link data.
 *   The user's own link (`link`) is the app's host.
 * - Anything else gets an empty answer. Each request is printed (`branch stub: PATH`).
 */
class BranchStub : BranchRemoteInterface() {

    override fun doRestfulGet(url: String): BranchResponse = BranchResponse("{}", 200)

    override fun doRestfulPost(url: String, payload: JSONObject): BranchResponse {
        val path = url.substringAfter("branch.io/")
        val link = payload.optString("android_app_link_url").ifEmpty { payload.optString("external_intent_uri") }
        println("branch stub: POST $path${if (link.isNotEmpty()) " link $link" else ""}")
        if (!path.startsWith("v1/install") && !path.startsWith("v1/open")) return BranchResponse("{}", 200)
        val data = JSONObject().put("+clicked_branch_link", link.isNotEmpty())
        if (link.isNotEmpty()) {
            data.put("~referring_link", link).put("\$deeplink_path", android.net.Uri.parse(link).path.orEmpty().trimStart('/'))
        }
        val answer = JSONObject().put("session_id", "stub-session").put("link", "https://festival.example/").put("randomized_bundle_token", "stub-bundle")
            .put("randomized_device_token", "stub-device").put("data", data.toString())
        return BranchResponse(answer.toString(), 200)
    }
}
