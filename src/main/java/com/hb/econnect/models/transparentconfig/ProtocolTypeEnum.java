/*
 * Gson-mapped holder for a single "content" string, used as the element type of ProtocolType's
 * enum list and made Parcelable so that it can travel inside a parcelled ProtocolType. The parcel
 * holds only the content value, written with writeValue and read back with readValue, so a null
 * content also survives the round trip.
 */
package com.hb.econnect.models.transparentconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProtocolTypeEnum implements Parcelable {

    public static final Creator<ProtocolTypeEnum> CREATOR = new Creator<ProtocolTypeEnum>() {

        @SuppressWarnings({
                "unchecked"
        })
        public ProtocolTypeEnum createFromParcel(Parcel in) {
            ProtocolTypeEnum instance = new ProtocolTypeEnum();
            instance.content = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public ProtocolTypeEnum[] newArray(int size) {
            return (new ProtocolTypeEnum[size]);
        }

    };
    @SerializedName("content")
    @Expose
    private String content;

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

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(content);
    }

}
