/*
 * Gson fills status from the reply's "status" key. The Parcelable side writes and reads that
 * single value, so the object can be passed between components in an Intent or Bundle.
 */
package com.hb.econnect.models.transparentconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "response" object of a recorder's transparent-config reply; its status says whether the
 * request succeeded.
 */
public class Response implements Parcelable {

    public static final Creator<Response> CREATOR = new Creator<Response>() {

        public Response createFromParcel(Parcel in) {
            Response instance = new Response();
            // Reads in the order writeToParcel wrote, which with one field is just the status; a
            // null status comes back as null.
            instance.status = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public Response[] newArray(int size) {
            return (new Response[size]);
        }

    };
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Response{status=" + status + "}";
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
    }

}
