/*
 * Pairs a fetched source with its optional MIME type and its data source type as a FetchResult.
 */
package source.fetch

import source.data.DataSourceType
import source.data.SourceInfo

data class SourceFetchResult(
    val source: SourceInfo,
    val mimeType: String?,
    val dataSource: DataSourceType,
) : FetchResult
