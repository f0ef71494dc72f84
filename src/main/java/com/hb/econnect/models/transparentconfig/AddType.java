/*
 * Gson-mapped JSON object holding a content string and an "enum" array of AddTypeEnum entries,
 * which can also travel in an Android Parcel. writeToParcel writes content and then the list;
 * CREATOR reads them back in that order into a fresh instance, so both sides must be changed
 * together.
 */
package com.hb.econnect.models.transparentconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddType implements Parcelable {

    public final static Parcelable.Creator<AddType> CREATOR = new Creator<AddType>() {

        @SuppressWarnings({
                "unchecked"
        })
        public AddType createFromParcel(Parcel in) {
            AddType instance = new AddType();
            instance.content = ((String) in.readValue((String.class.getClassLoader())));
            // readList appends into the list created at field initialisation, so the new instance
            // never starts with a null list.
            in.readList(instance._enum, (com.hb.econnect.models.transparentconfig.AddTypeEnum.class.getClassLoader()));
            return instance;
        }

        public AddType[] newArray(int size) {
            return (new AddType[size]);
        }

    };
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * The JSON key enum is a Java keyword, so the field is named _enum and mapped back with
     * SerializedName.
     */
    @SerializedName("enum")
    @Expose
    private List<AddTypeEnum> _enum = new ArrayList<AddTypeEnum>();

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
     * @return The _enum
     */
    public List<AddTypeEnum> getEnum() {
        return _enum;
    }

    /**
     * @param _enum The enum
     */
    public void setEnum(List<AddTypeEnum> _enum) {
        this._enum = _enum;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(content);
        dest.writeList(_enum);
    }

}
