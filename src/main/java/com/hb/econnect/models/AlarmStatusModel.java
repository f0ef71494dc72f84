/*
 * Serializable alarm entry: a name, a status starting at 0, and a progress flag.
 */
package com.hb.econnect.models;

import java.io.Serializable;

public class AlarmStatusModel implements Serializable
{
    public String name;
    public boolean isShowProgress = false;
    public int status = 0;
}
