package com.sdk.interfance;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Stand-in for the recorder SDK's encode-settings struct: one sub-stream encoding a channel offers.
 */
public class DD_ENCODE_CONFIG_N9000_Ex {
    public int resolution;
    public int rate;
    public int minBitrate;
    public int maxBitrate;
    public int[] bitrateRange = new int[4];

    public static int GetStructSize() {
        return 32;
    }

    public static DD_ENCODE_CONFIG_N9000_Ex deserialize(byte[] data, int offset) throws IOException {
        ByteBuffer b = SDKDefs.in(data, offset, GetStructSize());
        DD_ENCODE_CONFIG_N9000_Ex s = new DD_ENCODE_CONFIG_N9000_Ex();
        s.resolution = b.getInt();
        s.rate = b.getInt();
        s.minBitrate = b.getInt();
        s.maxBitrate = b.getInt();
        for (int i = 0; i < s.bitrateRange.length; i++) {
            s.bitrateRange[i] = b.getInt();
        }
        return s;
    }

    public byte[] serialize() {
        ByteBuffer b = SDKDefs.out(GetStructSize()).putInt(resolution).putInt(rate).putInt(minBitrate).putInt(maxBitrate);
        for (int i = 0; i < 4; i++) {
            b.putInt(bitrateRange[i]);
        }
        return b.array();
    }
}
