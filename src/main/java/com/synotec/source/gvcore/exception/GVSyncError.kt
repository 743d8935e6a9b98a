/*
 * Signals a failed data sync with a fixed message and no cause.
 */
package com.synotec.source.gvcore.exception

class GVSyncError() : GvException("Error on data sync", null)
