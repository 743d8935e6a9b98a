/*
 * An SSLException subtype that always carries one fixed certificate-error message.
 */
package com.synotec.source.core.analytics

import javax.net.ssl.SSLException

class AegNetworkCertificateException :
    SSLException("Error because of problems with Network Certificate")
