/*
 * Serializable NVR session state; userId starts at -1 and dvrId at 0 until filled in.
 */
package com.hb.econnect.models;

import java.io.Serializable;

public class NvrBgModels implements Serializable
{
    public String status;

    public int availableChannels;
    public int userId = -1 ;
    public int dvrId = 0;
    public long loginResponseCode;
    public String firmwareVersion = "";
    public String allowChannels = "";
    public String sensorOutputNum = "";
}
