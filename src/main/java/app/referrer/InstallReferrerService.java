package app.referrer;

import android.os.IInterface;

/**
 * Android interface for requesting install referrer information.
 */
public interface InstallReferrerService extends IInterface { }
