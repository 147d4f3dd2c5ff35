// Stand-in for the Aria download library (not the real one): only what this app calls.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    /**
     * The receiver for obj: registers obj's {@code $$DownloadListenerProxy} for the task callbacks,
     * and loads or creates tasks.
     */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
