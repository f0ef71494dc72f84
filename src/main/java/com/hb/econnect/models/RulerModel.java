/*
 * Serializable ruler segment from start to end with a colour and event type.
 */
package com.hb.econnect.models;

import java.io.Serializable;

public class RulerModel implements Serializable
{
    public int start;
    public int end;
    public int color;
    public int eventType;
}
