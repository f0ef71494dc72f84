/*
 * Serializable preset entry: a name and an integer status starting at 0.
 */
package com.hb.econnect.models;

import java.io.Serializable;

public class PresetModel implements Serializable
{
    public String name;
    public int status = 0;
}
