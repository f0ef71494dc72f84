/*
 * Serializable pairing of an integer value with a colour and a Paint.
 */
package com.hb.econnect.models;

import android.graphics.Paint;

import java.io.Serializable;

public class ColorModel implements Serializable
{
    public int value = 0;
    public int color = 0;
    public Paint paint;
}
