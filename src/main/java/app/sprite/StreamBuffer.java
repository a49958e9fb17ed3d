/*
 * Wraps a tagged byte buffer that is either read or written through Data streams, with the mode
 * chosen by the constructor. The byte-array constructor sets up reading through stream() and
 * readInt. The tag-only constructor sets up writing through getOutput(), and toByteArray returns
 * what has been written so far. close shuts whichever stream exists.
 */
package app.sprite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StreamBuffer {

    private ByteArrayOutputStream byteOut;

    private ByteArrayInputStream byteIn = null;

    private DataInputStream dataIn = null;

    private DataOutputStream dataOut;

    public byte tag;

    public final DataInputStream stream() {
        return this.dataIn;
    }

    public final DataOutputStream getOutput() {
        return this.dataOut;
    }

    /**
     * Only valid for buffers built with the tag-only constructor, because byteOut is null in read
     * mode.
     */
    public final byte[] toByteArray() {
        return this.byteOut.toByteArray();
    }

    /**
     * Returns 0 when fewer than four bytes remain or the read fails, so a stored 0 and a failed
     * read look the same to the caller.
     */
    public final int readInt() {
        try {
            return this.dataIn.readInt();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The null checks let close run on a buffer in either mode, and errors from closing are
     * dropped.
     */
    public final void close() {
        try {
            if (this.dataIn != null) {
                this.dataIn.close();
            }
            if (this.dataOut != null) {
                this.dataOut.close();
            }
        } catch (IOException e) {
        }
    }

    /* XOR-decodes a string with a repeating key */
    private static String decode(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str2.toCharArray();
        int i = 0;
        char[] charArray2 = str.toCharArray();
        for (char c : charArray2) {
            sb.append((char) (charArray[i % charArray.length] ^ c));
            i++;
        }
        return sb.toString();
    }

    public StreamBuffer(byte tag, byte[] bytes) {
        this.tag = tag;
        this.byteIn = new ByteArrayInputStream(bytes);
        this.dataIn = new DataInputStream(this.byteIn);
    }

    public StreamBuffer(byte tag) {
        this.tag = tag;
        // 1024 is only the starting capacity, and ByteArrayOutputStream grows as more is written.
        this.byteOut = new ByteArrayOutputStream(1024);
        this.dataOut = new DataOutputStream(this.byteOut);
    }

    /**
     * Leaves every stream null, so stream() and getOutput() return null.
     */
    public StreamBuffer() {
    }
}
