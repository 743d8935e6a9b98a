package com.synotec.presents.data.exception

import com.synotec.core.cms.exceptions.AegCustomException

/**
 * The content could not be fetched because the device could not reach the server.
 */
class AegNoInternetException : AegCustomException("No internet connection", null)
