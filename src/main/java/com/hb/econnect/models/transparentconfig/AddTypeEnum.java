/*
 * One entry of an AddType enum array: a single Gson-mapped content string that can be parcelled.
 * writeToParcel and CREATOR each handle just that string with writeValue and readValue, so a null
 * content survives the round trip as null.
 */
package com.hb.econnect.models.transparentconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddTypeEnum implements Parcelable {

    public final static Parcelable.Creator<AddTypeEnum> CREATOR = new Creator<AddTypeEnum>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AddTypeEnum createFromParcel(Parcel in) {
            AddTypeEnum instance = new AddTypeEnum();
            instance.content = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public AddTypeEnum[] newArray(int size) {
            return (new AddTypeEnum[size]);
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
        // Any field added later must be written here and read in CREATOR at the same position.
        dest.writeValue(content);
    }

}
