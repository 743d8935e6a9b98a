package com.synotec.source.merch.system.exception

/**
 * Merch exception that requires a non-null message and has no cause.
 */
internal class IncorrectShopifyConfigurationException(
    override val message: String
) : MerchException(message)
