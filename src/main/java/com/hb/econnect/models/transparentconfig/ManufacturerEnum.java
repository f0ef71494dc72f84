/*
 * One manufacturer choice from a Manufacturer enum array: a content value and a displayName, both
 * Gson-mapped strings. The two are parcelled with writeValue in the order content, displayName,
 * and CREATOR reads them back in the same order into a new instance.
 */
package com.hb.econnect.models.transparentconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManufacturerEnum implements Parcelable {

    public final static Parcelable.Creator<ManufacturerEnum> CREATOR = new Creator<ManufacturerEnum>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ManufacturerEnum createFromParcel(Parcel in) {
            ManufacturerEnum instance = new ManufacturerEnum();
            instance.content = ((String) in.readValue((String.class.getClassLoader())));
            // Swapping this read with the one above would quietly exchange content and
            // displayName, since both are strings and no cast fails.
            instance.displayName = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public ManufacturerEnum[] newArray(int size) {
            return (new ManufacturerEnum[size]);
        }

    };
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("displayName")
    @Expose
    private String displayName;

    /**
     * @return The content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content The content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return The displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName The displayName
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(content);
        // displayName is written second to match the read order in CREATOR.
        dest.writeValue(displayName);
    }

}
