/*
 * Gson-mapped model holding a "content" string and an "enum" list of ProtocolTypeEnum entries,
 * which can also be passed between Android components as a Parcelable. writeToParcel writes
 * content and then the list, and the CREATOR reads them back in that same order, so the two sides
 * must change together.
 */
package com.hb.econnect.models.transparentconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProtocolType implements Parcelable {

    public static final Creator<ProtocolType> CREATOR = new Creator<ProtocolType>() {

        @SuppressWarnings({
                "unchecked"
        })
        public ProtocolType createFromParcel(Parcel in) {
            ProtocolType instance = new ProtocolType();
            instance.content = ((String) in.readValue((String.class.getClassLoader())));
            // Parcel.readList appends to the list it is given, so it fills the empty ArrayList
            // that the field initializer has just created on the new instance.
            in.readList(instance._enum, (ProtocolTypeEnum.class.getClassLoader()));
            return instance;
        }

        public ProtocolType[] newArray(int size) {
            return (new ProtocolType[size]);
        }

    };
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("enum")
    @Expose
    private List<ProtocolTypeEnum> _enum = new ArrayList<ProtocolTypeEnum>();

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
    public List<ProtocolTypeEnum> getEnum() {
        return _enum;
    }

    /**
     * @param _enum The _enum
     */
    public void setEnum(List<ProtocolTypeEnum> _enum) {
        this._enum = _enum;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(content);
        // Each element is written as a Parcelable through its own writeToParcel, which stores only
        // that entry's content string.
        dest.writeList(_enum);
    }

}
