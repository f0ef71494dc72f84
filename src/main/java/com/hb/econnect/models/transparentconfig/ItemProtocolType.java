/*
 * Gson-mapped wrapper for the type string under an item's protocolType key, parcelable as that one
 * value. writeToParcel and CREATOR both handle only type through writeValue and readValue, so a
 * null type is restored as null.
 */
package com.hb.econnect.models.transparentconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemProtocolType implements Parcelable {

    public final static Parcelable.Creator<ItemProtocolType> CREATOR = new Creator<ItemProtocolType>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ItemProtocolType createFromParcel(Parcel in) {
            ItemProtocolType instance = new ItemProtocolType();
            instance.type = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public ItemProtocolType[] newArray(int size) {
            return (new ItemProtocolType[size]);
        }

    };
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // This single write is the entire parcel layout that CREATOR's one readValue expects.
        dest.writeValue(type);
    }

}
