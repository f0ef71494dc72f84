/*
 * Gson-mapped JSON object pairing a content string with a nested protocolType object, parcelable
 * as a unit. writeToParcel writes content and then the ItemProtocolType; CREATOR reads them back
 * in that order, relying on ItemProtocolType being Parcelable so writeValue can store it and
 * readValue can find its CREATOR.
 */
package com.hb.econnect.models.transparentconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemType implements Parcelable {

    public final static Parcelable.Creator<ItemType> CREATOR = new Creator<ItemType>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ItemType createFromParcel(Parcel in) {
            ItemType instance = new ItemType();
            instance.content = ((String) in.readValue((String.class.getClassLoader())));
            instance.itemProtocolType = ((ItemProtocolType) in.readValue((ItemProtocolType.class.getClassLoader())));
            return instance;
        }

        public ItemType[] newArray(int size) {
            return (new ItemType[size]);
        }

    };
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * The JSON key protocolType is mapped to an object here, so JSON where that key holds a bare
     * string, as Item expects, fails to parse into this class.
     */
    @SerializedName("protocolType")
    @Expose
    private ItemProtocolType itemProtocolType;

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
     * @return The itemProtocolType
     */
    public ItemProtocolType getItemProtocolType() {
        return itemProtocolType;
    }

    /**
     * @param itemProtocolType The protocolType
     */
    public void setItemProtocolType(ItemProtocolType itemProtocolType) {
        this.itemProtocolType = itemProtocolType;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(content);
        dest.writeValue(itemProtocolType);
    }

}
