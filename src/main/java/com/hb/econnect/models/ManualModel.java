/*
 * Tree node for manuals: a category, a manual name and URL, and child ManualModel entries.
 */
package com.hb.econnect.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ManualModel implements Serializable {

    public String categoryName;
    public String manualName;
    public String manualURL;
    public ArrayList<ManualModel> manualModelArrayList = new ArrayList<>();
}
