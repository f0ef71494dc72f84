/*
 * Gson model for one type entry: a "content" string plus nested manufacturer, protocolType and
 * addType objects, all of which can be written to an Android Parcel. writeToParcel writes the four
 * fields in declaration order with writeValue. The CREATOR reads them back in the same order with
 * readValue and casts each value to its field type. Reordering only one side would hand a value to
 * the wrong field and fail on the cast.
 */
package com.hb.econnect.models.transparentconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Type implements Parcelable {

    public static final Creator<Type> CREATOR = new Creator<Type>() {

        @SuppressWarnings({
                "unchecked"
        })
        public Type createFromParcel(Parcel in) {
            Type instance = new Type();
            instance.content = ((String) in.readValue((String.class.getClassLoader())));
            instance.manufacturer = ((Manufacturer) in.readValue((Manufacturer.class.getClassLoader())));
            // The nested ProtocolType is rebuilt by its own CREATOR, which restores both its
            // content string and its enum list.
            instance.protocolType = ((ProtocolType) in.readValue((ProtocolType.class.getClassLoader())));
            instance.addType = ((AddType) in.readValue((AddType.class.getClassLoader())));
            return instance;
        }

        public Type[] newArray(int size) {
            return (new Type[size]);
        }

    };
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("manufacturer")
    @Expose
    private Manufacturer manufacturer;
    @SerializedName("protocolType")
    @Expose
    private ProtocolType protocolType;
    @SerializedName("addType")
    @Expose
    private AddType addType;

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
     * @return The manufacturer
     */
    public Manufacturer getManufacturer() {
        return manufacturer;
    }

    /**
     * @param manufacturer The manufacturer
     */
    public void setManufacturer(Manufacturer manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * @return The protocolType
     */
    public ProtocolType getProtocolType() {
        return protocolType;
    }

    /**
     * @param protocolType The protocolType
     */
    public void setProtocolType(ProtocolType protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * @return The addType
     */
    public AddType getAddType() {
        return addType;
    }

    /**
     * @param addType The addType
     */
    public void setAddType(AddType addType) {
        this.addType = addType;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Any of these fields may be null. In that case writeValue records a null marker and readValue
     * later returns null, so a JSON section that is absent stays absent after the round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(content);
        dest.writeValue(manufacturer);
        dest.writeValue(protocolType);
        dest.writeValue(addType);
    }

}
