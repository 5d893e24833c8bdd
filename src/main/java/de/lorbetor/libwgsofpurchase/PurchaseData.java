/*
 * Plain holder for one purchase record, filled from JSON by Gson; each public String field reads
 * the JSON key named in its SerializedName annotation, so renaming a field leaves the key
 * unchanged.
 */
package de.lorbetor.libwgsofpurchase;

import com.google.gson.annotations.SerializedName;

public class PurchaseData {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("productId")
    public String productId;
    @SerializedName("developerPayload")
    public String developerPayload;
    @SerializedName("purchaseTime")
    public String purchaseTime;
    @SerializedName("purchaseState")
    public String purchaseState;
    @SerializedName("purchaseToken")
    public String purchaseToken;
    @SerializedName("googleid")
    public String googleid;
    @SerializedName("email")
    public String email;
}
