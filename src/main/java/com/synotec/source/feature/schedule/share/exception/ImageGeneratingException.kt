/*
 * Unchecked exception whose message is fixed when constructed and replaces RuntimeException's.
 */
package com.synotec.source.feature.schedule.share.exception

internal class ImageGeneratingException(override val message: String): RuntimeException()
