package com.sdk.interfance;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the recorder SDK's SDKDefs: structs the app reads from byte replies, and the
 * little-endian layout every stand-in struct uses.
 */
public class SDKDefs {

    public static class NET_SDK_CHANNEL_PTZ {
        public int dwChannel;

        public static int GetStructSize() {
            return 4;
        }

        public static NET_SDK_CHANNEL_PTZ deserialize(byte[] data, int offset) throws IOException {
            NET_SDK_CHANNEL_PTZ s = new NET_SDK_CHANNEL_PTZ();
            s.dwChannel = in(data, offset, GetStructSize()).getInt();
            return s;
        }

        public byte[] serialize() {
            return out(GetStructSize()).putInt(dwChannel).array();
        }
    }

    public static class DD_ALARM_STATUS_INFO {
        public int chanl;
        public int alarmType;
        public int iSize;

        public static int GetStructSize() {
            return 12;
        }

        public static DD_ALARM_STATUS_INFO deserialize(byte[] data, int offset) throws IOException {
            ByteBuffer b = in(data, offset, GetStructSize());
            DD_ALARM_STATUS_INFO s = new DD_ALARM_STATUS_INFO();
            s.chanl = b.getInt();
            s.alarmType = b.getInt();
            s.iSize = b.getInt();
            return s;
        }

        public byte[] serialize() {
            return out(GetStructSize()).putInt(chanl).putInt(alarmType).putInt(iSize).array();
        }
    }

    static ByteBuffer in(byte[] data, int offset, int size) throws IOException {
        if (data == null || offset < 0 || data.length - offset < size) {
            throw new IOException("struct needs " + size + " bytes at " + offset);
        }
        return ByteBuffer.wrap(data, offset, size).order(ByteOrder.LITTLE_ENDIAN);
    }

    static ByteBuffer out(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
