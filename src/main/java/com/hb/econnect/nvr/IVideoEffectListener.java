/*
 * Receives image-effect results; the two OnEffectCallback overloads differ only by array type, int
 * or NET_SDK_IMAGE_EFFECT_T.
 */
package com.hb.econnect.nvr;

import com.sdk.interfance.NET_SDK_IMAGE_EFFECT_T;

public interface IVideoEffectListener {
    void OnEffectChangeCallback(long userHandler, int[] effectVal);

    void OnEffectCallback(long userHandler, int[] params);

    void OnEffectCallback(long userHandler, NET_SDK_IMAGE_EFFECT_T[] effectArr);
}
