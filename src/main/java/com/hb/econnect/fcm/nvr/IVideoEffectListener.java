/*
 * Callbacks for image-effect queries: two overloads deliver int sequences or effect structs, a
 * third reports change results.
 */
package com.hb.econnect.fcm.nvr;

import com.sdk.interfance.NET_SDK_IMAGE_EFFECT_T;

public interface IVideoEffectListener {
    void OnEffectCallback(long handle, int[] seq);

    void OnEffectCallback(long handle, NET_SDK_IMAGE_EFFECT_T[] effect);

    void OnEffectChangeCallback(long Handler, int[] result);

}
