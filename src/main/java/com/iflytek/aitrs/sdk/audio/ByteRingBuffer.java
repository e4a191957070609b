/*
 * Keeps the data in a circular array, with head at the oldest byte and size as the count. put and
 * get share one lock, so a writer thread and a reader thread can use it together, and neither
 * waits when the buffer is full or empty.
 */
package com.iflytek.aitrs.sdk.audio;

/**
 * A fixed-size byte FIFO shared by the recorder's reader and sender threads. When it is full, the
 * oldest bytes are dropped to make room.
 */
public class ByteRingBuffer {

    /** Two seconds of 16 kHz mono 16-bit audio. */
    private static final int CAPACITY = 64000;

    private final byte[] buffer = new byte[CAPACITY];
    private int head;
    private int size;

    /** Adds len bytes of buf from off; returns the number added. */
    public synchronized int put(byte[] buf, int off, int len) {
        // A chunk bigger than the buffer keeps only its last CAPACITY bytes.
        if (len > CAPACITY) {
            off += len - CAPACITY;
            len = CAPACITY;
        }
        // Example: size 63000 and len 2000 give an overflow of 1000, so head skips the 1000 oldest
        // bytes and size becomes 62000 before the write fills it to 64000.
        int overflow = size + len - CAPACITY;
        if (overflow > 0) {
            head = (head + overflow) % CAPACITY;
            size -= overflow;
        }
        for (int i = 0; i < len; i++) {
            buffer[(head + size + i) % CAPACITY] = buf[off + i];
        }
        size += len;
        return len;
    }

    /** Takes up to len bytes into buf at off; returns the number taken. */
    public synchronized int get(byte[] buf, int off, int len) {
        // With an empty buffer this takes nothing and returns 0 at once.
        int n = Math.min(len, size);
        for (int i = 0; i < n; i++) {
            buf[off + i] = buffer[(head + i) % CAPACITY];
        }
        head = (head + n) % CAPACITY;
        size -= n;
        return n;
    }

    public synchronized int getBusySize() {
        return size;
    }

    public synchronized void clear() {
        head = 0;
        size = 0;
    }
}
