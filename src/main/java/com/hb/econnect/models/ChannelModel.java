/*
 * Serializable channel entry: its number plus available and checked flags.
 */
package com.hb.econnect.models;

import java.io.Serializable;

public class ChannelModel implements Serializable
{
    public boolean isAvailable;
    public boolean isChecked;
    public int channel;
}
