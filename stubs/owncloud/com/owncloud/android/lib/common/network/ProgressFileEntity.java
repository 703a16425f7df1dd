// Part of a small replacement of the ownCloud Android library, written for this app from the calls
// of its two WebDAV screens; a helper of this replacement's upload (the library's own upload entity
// is not reproduced).
package com.owncloud.android.lib.common.network;

import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ContentType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

/**
 * The body of a PUT: a local file, written in chunks, telling the listeners after each chunk.
 * It can be written again (for a redirect or a retry), counting from zero each time.
 */
public class ProgressFileEntity extends AbstractHttpEntity {

    private static final int CHUNK = 8192;

    private final File file;
    private final String remotePath;
    private final Collection<OnDatatransferProgressListener> listeners;

    public ProgressFileEntity(File file, String mimeType, String remotePath,
            Collection<OnDatatransferProgressListener> listeners) {
        this.file = file;
        this.remotePath = remotePath;
        this.listeners = listeners;
        ContentType type = ContentType.APPLICATION_OCTET_STREAM;
        if (mimeType != null && mimeType.trim().length() > 0) {
            try {
                type = ContentType.parse(mimeType.trim());
            } catch (RuntimeException e) {
                // keep application/octet-stream
            }
        }
        setContentType(type.toString());
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        return file.length();
    }

    @Override
    public InputStream getContent() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        long total = file.length();
        long sent = 0;
        byte[] buffer = new byte[CHUNK];
        InputStream in = new FileInputStream(file);
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                sent += n;
                notifyListeners(listeners, n, sent, total, remotePath);
            }
            out.flush();
        } finally {
            in.close();
        }
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    /** Tells each listener (a copy of the collection is walked, so it may change meanwhile). */
    public static void notifyListeners(Collection<OnDatatransferProgressListener> listeners, long rate,
            long soFar, long total, String fileName) {
        if (listeners == null) {
            return;
        }
        Object[] copy;
        synchronized (listeners) {
            copy = listeners.toArray();
        }
        for (Object listener : copy) {
            ((OnDatatransferProgressListener) listener).onTransferProgress(rate, soFar, total, fileName);
        }
    }
}
