/*
 * Adapts a Readable, or a CharSequence wrapped as a read-only CharBuffer, to the Reader API so
 * that code taking a Reader can consume it.
 */
package oracle.dbtools.syntax.server.common.bridge.scripts;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.nio.CharBuffer;

/**
 * A {@link Reader} over a {@link Readable}.
 */
class ReadableReader extends Reader {

    private final Readable readable;

    private ReadableReader(Readable readable) {
        this.readable = readable;
    }

    static ReadableReader of(Readable readable) {
        return new ReadableReader(readable);
    }

    static ReadableReader of(CharSequence text) {
        return new ReadableReader(CharBuffer.wrap(text));
    }

    @Override
    public int read(char[] buffer, int offset, int length) throws IOException {
        // The caller's array slice is wrapped so the Readable writes straight into it, and its
        // count, or -1 at the end, is returned unchanged.
        return readable.read(CharBuffer.wrap(buffer, offset, length));
    }

    @Override
    public void close() throws IOException {
        if (readable instanceof Closeable) {
            ((Closeable) readable).close();
        }
    }
}
