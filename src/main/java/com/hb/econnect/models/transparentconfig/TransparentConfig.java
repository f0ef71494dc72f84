/*
 * Top-level Gson model that wraps a single "response" object and is made Parcelable so it can be
 * passed between Android components. Parcel.writeValue writes a type tag and then the value. It
 * accepts only types Parcel knows how to write, such as a Parcelable. readValue uses Response's
 * class loader to locate the class again when reading.
 */
package com.hb.econnect.models.transparentconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransparentConfig implements Parcelable {

    public static final Creator<TransparentConfig> CREATOR = new Creator<TransparentConfig>() {

        @SuppressWarnings({
                "unchecked"
        })
        public TransparentConfig createFromParcel(Parcel in) {
            TransparentConfig instance = new TransparentConfig();
            instance.response = ((Response) in.readValue((Response.class.getClassLoader())));
            return instance;
        }

        public TransparentConfig[] newArray(int size) {
            return (new TransparentConfig[size]);
        }

    };
    @SerializedName("response")
    @Expose
    private Response response;

    /**
     * @return The response
     */
    public Response getResponse() {
        return response;
    }

    /**
     * @param response The response
     */
    public void setResponse(Response response) {
        this.response = response;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(response);
    }

}
