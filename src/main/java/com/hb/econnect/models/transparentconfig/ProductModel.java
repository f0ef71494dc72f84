/*
 * Gson-mapped product model description with content, factoryName and identity strings, embedded
 * in Item and carried inside its parcel. writeToParcel writes the three strings in that order and
 * CREATOR reads them back the same way; Item's writeValue and readValue call into these two when
 * an Item is parcelled.
 */
package com.hb.econnect.models.transparentconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductModel implements Parcelable {

    public final static Parcelable.Creator<ProductModel> CREATOR = new Creator<ProductModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ProductModel createFromParcel(Parcel in) {
            ProductModel instance = new ProductModel();
            instance.content = ((String) in.readValue((String.class.getClassLoader())));
            instance.factoryName = ((String) in.readValue((String.class.getClassLoader())));
            // All three fields are strings, so a misordered read would not fail but would quietly
            // move values between fields.
            instance.identity = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public ProductModel[] newArray(int size) {
            return (new ProductModel[size]);
        }

    };
    /**
     * Each key is read by Gson exactly as named; a missing key leaves its field null, and null
     * values parcel back as null.
     */
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("factoryName")
    @Expose
    private String factoryName;
    @SerializedName("identity")
    @Expose
    private String identity;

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
     * @return The factoryName
     */
    public String getFactoryName() {
        return factoryName;
    }

    /**
     * @param factoryName The factoryName
     */
    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    /**
     * @return The identity
     */
    public String getIdentity() {
        return identity;
    }

    /**
     * @param identity The identity
     */
    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int describeContents() {
        // Zero, since no file descriptors are part of this object's parcel.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(content);
        dest.writeValue(factoryName);
        dest.writeValue(identity);
    }

}
