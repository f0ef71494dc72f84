/*
 * Gson-mapped JSON record for one device entry, holding fifteen strings plus a nested
 * ProductModel, with getters, setters and Parcelable support. Nothing is validated or converted:
 * every value stays exactly as the JSON supplied it, including port and chlNum, and any absent key
 * leaves its field null. writeToParcel writes all sixteen fields with writeValue in one fixed
 * order and CREATOR reads them back in that same order, so adding, removing or reordering a field
 * means editing both lists together.
 */
package com.hb.econnect.models.transparentconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item implements Parcelable {

    public final static Parcelable.Creator<Item> CREATOR = new Creator<Item>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Item createFromParcel(Parcel in) {
            // A fresh Item is filled field by field; each readValue must sit at the position of
            // the matching writeValue in writeToParcel, or values land in the wrong fields or a
            // cast fails.
            Item instance = new Item();
            instance.content = ((String) in.readValue((String.class.getClassLoader())));
            instance.devDesc = ((String) in.readValue((String.class.getClassLoader())));
            instance.poeIndex = ((String) in.readValue((String.class.getClassLoader())));
            instance.devID = ((String) in.readValue((String.class.getClassLoader())));
            instance.chlType = ((String) in.readValue((String.class.getClassLoader())));
            instance.protocolType = ((String) in.readValue((String.class.getClassLoader())));
            instance.id = ((String) in.readValue((String.class.getClassLoader())));
            instance.ip = ((String) in.readValue((String.class.getClassLoader())));
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            instance.port = ((String) in.readValue((String.class.getClassLoader())));
            instance.manufacturer = ((String) in.readValue((String.class.getClassLoader())));
            // readValue rebuilds the nested ProductModel through its own CREATOR, found via the
            // ProductModel class loader; a null written on the other side comes back as null.
            instance.productModel = ((ProductModel) in.readValue((ProductModel.class.getClassLoader())));
            instance.userName = ((String) in.readValue((String.class.getClassLoader())));
            instance.chlNum = ((String) in.readValue((String.class.getClassLoader())));
            instance.addType = ((String) in.readValue((String.class.getClassLoader())));
            instance.poePort = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public Item[] newArray(int size) {
            return (new Item[size]);
        }

    };
    /**
     * Gson fills these fields by reflection using the SerializedName keys, so renaming a Java
     * field keeps parsing intact, while changing a key changes which JSON property it reads.
     */
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("devDesc")
    @Expose
    private String devDesc;
    /**
     * poeIndex and poePort are separate keys, both kept as strings, with no link between them
     * checked here.
     */
    @SerializedName("poeIndex")
    @Expose
    private String poeIndex;
    @SerializedName("devID")
    @Expose
    private String devID;
    @SerializedName("chlType")
    @Expose
    private String chlType;
    /**
     * Here protocolType is a plain string, whereas ItemType maps the same JSON key to an
     * ItemProtocolType object.
     */
    @SerializedName("protocolType")
    @Expose
    private String protocolType;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The address is kept as text; nothing here checks its format.
     */
    @SerializedName("ip")
    @Expose
    private String ip;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The port stays a string, so a caller that needs a number has to parse it and handle null or
     * non-numeric text.
     */
    @SerializedName("port")
    @Expose
    private String port;
    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;
    /**
     * The only nested object field; it must stay Parcelable for writeValue and readValue to carry
     * it.
     */
    @SerializedName("productModel")
    @Expose
    private ProductModel productModel;
    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * Also a string, and null when the JSON key is missing.
     */
    @SerializedName("chlNum")
    @Expose
    private String chlNum;
    /**
     * addType is a plain string here, although this package also has an AddType class with its own
     * enum list.
     */
    @SerializedName("addType")
    @Expose
    private String addType;
    @SerializedName("poePort")
    @Expose
    private String poePort;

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
     * @return The devDesc
     */
    public String getDevDesc() {
        return devDesc;
    }

    /**
     * @param devDesc The devDesc
     */
    public void setDevDesc(String devDesc) {
        this.devDesc = devDesc;
    }

    /**
     * @return The poeIndex
     */
    public String getPoeIndex() {
        return poeIndex;
    }

    /**
     * @param poeIndex The poeIndex
     */
    public void setPoeIndex(String poeIndex) {
        this.poeIndex = poeIndex;
    }

    /**
     * @return The devID
     */
    public String getDevID() {
        return devID;
    }

    /**
     * @param devID The devID
     */
    public void setDevID(String devID) {
        this.devID = devID;
    }

    /**
     * @return The chlType
     */
    public String getChlType() {
        return chlType;
    }

    /**
     * @param chlType The chlType
     */
    public void setChlType(String chlType) {
        this.chlType = chlType;
    }

    /**
     * @return The protocolType
     */
    public String getProtocolType() {
        return protocolType;
    }

    /**
     * @param protocolType The protocolType
     */
    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * @param ip The ip
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The port
     */
    public String getPort() {
        return port;
    }

    /**
     * @param port The port
     */
    public void setPort(String port) {
        this.port = port;
    }

    /**
     * @return The manufacturer
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * @param manufacturer The manufacturer
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * @return The productModel
     */
    public ProductModel getProductModel() {
        // The held ProductModel itself is returned, so changes made through it show up in this
        // Item.
        return productModel;
    }

    /**
     * @param productModel The productModel
     */
    public void setProductModel(ProductModel productModel) {
        // A null here is allowed and is parcelled as null.
        this.productModel = productModel;
    }

    /**
     * @return The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName The userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }


    /**
     * @return The chlNum
     */
    public String getChlNum() {
        return chlNum;
    }

    /**
     * @param chlNum The chlNum
     */
    public void setChlNum(String chlNum) {
        this.chlNum = chlNum;
    }

    /**
     * @return The addType
     */
    public String getAddType() {
        return addType;
    }

    /**
     * @param addType The addType
     */
    public void setAddType(String addType) {
        this.addType = addType;
    }

    /**
     * @return The poePort
     */
    public String getPoePort() {
        return poePort;
    }

    /**
     * @param poePort The poePort
     */
    public void setPoePort(String poePort) {
        this.poePort = poePort;
    }

    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format read by CREATOR: content first through poePort
        // last.
        dest.writeValue(content);
        dest.writeValue(devDesc);
        dest.writeValue(poeIndex);
        dest.writeValue(devID);
        dest.writeValue(chlType);
        dest.writeValue(protocolType);
        dest.writeValue(id);
        dest.writeValue(ip);
        dest.writeValue(name);
        dest.writeValue(port);
        dest.writeValue(manufacturer);
        // For the nested ProductModel, writeValue records its class name and then its own fields
        // as written by ProductModel.writeToParcel.
        dest.writeValue(productModel);
        dest.writeValue(userName);
        dest.writeValue(chlNum);
        dest.writeValue(addType);
        dest.writeValue(poePort);
    }

}
