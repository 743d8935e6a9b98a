package content

import app.data2.ApiEndpoint

/**
 * How the content loader reaches the content: the endpoint its data host is built from.
 */
class LoaderConfig @JvmOverloads constructor(
    @JvmField val endpoint: ApiEndpoint = ApiEndpoint.DEFAULT,
)
