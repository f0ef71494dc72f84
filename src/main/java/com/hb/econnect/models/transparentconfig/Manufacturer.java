/*
 * Gson-mapped JSON object with a content string and an "enum" array of ManufacturerEnum entries,
 * passable through a Parcel. writeToParcel writes content then the list, and CREATOR reads them in
 * that order into a fresh instance whose list is already allocated.
 */
package com.hb.econnect.models.transparentconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Manufacturer implements Parcelable {

    public final static Parcelable.Creator<Manufacturer> CREATOR = new Creator<Manufacturer>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Manufacturer createFromParcel(Parcel in) {
            Manufacturer instance = new Manufacturer();
            instance.content = ((String) in.readValue((String.class.getClassLoader())));
            // readList adds each parcelled ManufacturerEnum to the existing empty list, using that
            // class's loader to find its CREATOR.
            in.readList(instance._Manufacturer_enum, (com.hb.econnect.models.transparentconfig.ManufacturerEnum.class.getClassLoader()));
            return instance;
        }

        public Manufacturer[] newArray(int size) {
            return (new Manufacturer[size]);
        }

    };
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * enum is reserved in Java, hence the _Manufacturer_enum field name, bound back to the JSON
     * key by SerializedName.
     */
    @SerializedName("enum")
    @Expose
    private List<ManufacturerEnum> _Manufacturer_enum = new ArrayList<ManufacturerEnum>();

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
     * @return The _Manufacturer_enum
     */
    public List<ManufacturerEnum> getEnum() {
        return _Manufacturer_enum;
    }

    /**
     * @param _Manufacturer_enum The enum
     */
    public void setEnum(List<ManufacturerEnum> _Manufacturer_enum) {
        this._Manufacturer_enum = _Manufacturer_enum;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(content);
        dest.writeList(_Manufacturer_enum);
    }

}
