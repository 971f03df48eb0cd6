// Stand-in for FriendlyByteBuf (not the real game): a growable byte buffer.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FriendlyByteBuf {
    private byte[] data;
    private int writer, reader;

    public FriendlyByteBuf() { data = new byte[16]; }
    public FriendlyByteBuf(byte[] bytes) { data = bytes.clone(); writer = bytes.length; }

    public FriendlyByteBuf writeByte(int b) {
        if (writer == data.length) data = Arrays.copyOf(data, writer * 2 + 1);
        data[writer++] = (byte) b;
        return this;
    }
    public byte readByte() {
        if (reader >= writer) throw new IndexOutOfBoundsException("no bytes left to read");
        return data[reader++];
    }
    public FriendlyByteBuf writeBoolean(boolean b) { return writeByte(b ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public FriendlyByteBuf writeVarInt(int v) {
        for (; (v & ~0x7F) != 0; v >>>= 7) writeByte(v & 0x7F | 0x80);
        return writeByte(v);
    }
    public int readVarInt() {
        int v = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            v |= (b & 0x7F) << shift;
            shift += 7;
        } while (b < 0 && shift < 35);
        return v;
    }
    public FriendlyByteBuf writeUtf(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(b.length);
        for (byte x : b) writeByte(x);
        return this;
    }
    public String readUtf() {
        // Checks only against the bytes left, where the game also rejects a string over a maximum
        // length.
        int n = readVarInt();
        if (n > readableBytes()) throw new IndexOutOfBoundsException("string longer than the buffer");
        String s = new String(data, reader, n, StandardCharsets.UTF_8);
        reader += n;
        return s;
    }
    public int readableBytes() { return writer - reader; }
    public byte[] toByteArray() { return Arrays.copyOf(data, writer); }
}
