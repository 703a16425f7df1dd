// Part of a small replacement of the ownCloud Android library, written for this app from the calls
// of its two WebDAV screens: the byte count of its download and upload.
package com.owncloud.android.lib.common.network;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Tells the listeners about the bytes read through it. */
public class ProgressInputStream extends FilterInputStream {

    private final long total;
    private final String fileName;
    private final List<OnDatatransferProgressListener> listeners;
    private long soFar;

    public ProgressInputStream(InputStream in, long total, String fileName, List<OnDatatransferProgressListener> listeners) {
        super(in);
        this.total = total;
        this.fileName = fileName;
        this.listeners = listeners;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            soFar += n;
            for (OnDatatransferProgressListener listener : listeners) {
                listener.onTransferProgress(n, soFar, total, fileName);
            }
        }
        return n;
    }
}
