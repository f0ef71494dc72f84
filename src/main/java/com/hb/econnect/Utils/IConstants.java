package com.hb.econnect.Utils;

/**
 * Shared by the recorder layer (NVRService, BaseScreen and its screens). None of its
 * implementers reads a constant from it yet.
 */
public interface IConstants {
}
