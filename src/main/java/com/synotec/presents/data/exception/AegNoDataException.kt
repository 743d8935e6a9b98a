package com.synotec.presents.data.exception

import com.synotec.core.cms.exceptions.AegCustomException

/**
 * No content is available: nothing could be fetched and nothing usable is stored on the device.
 */
class AegNoDataException : AegCustomException("No data available", null)
