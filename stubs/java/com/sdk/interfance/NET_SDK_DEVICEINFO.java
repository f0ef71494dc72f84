package com.sdk.interfance;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stand-in for the recorder SDK's device-info struct, as a login and GetDeviceInfo return it.
 */
public class NET_SDK_DEVICEINFO {
    public int videoInputNum;
    public int sensorOutputNum;
    public byte[] firmwareVersionEx = new byte[64];
    public byte[] deviceProduct = new byte[32];

    public static int GetStructSize() {
        return 8 + 64 + 32;
    }

    public static NET_SDK_DEVICEINFO deserialize(byte[] data, int offset) throws IOException {
        ByteBuffer b = SDKDefs.in(data, offset, GetStructSize());
        NET_SDK_DEVICEINFO s = new NET_SDK_DEVICEINFO();
        s.videoInputNum = b.getInt();
        s.sensorOutputNum = b.getInt();
        b.get(s.firmwareVersionEx);
        b.get(s.deviceProduct);
        return s;
    }

    public byte[] serialize() {
        return SDKDefs.out(GetStructSize()).putInt(videoInputNum).putInt(sensorOutputNum)
                .put(Arrays.copyOf(firmwareVersionEx, 64)).put(Arrays.copyOf(deviceProduct, 32)).array();
    }
}
