/*
 * Persists the app's settings in two Android SharedPreferences stores. Most values go to a private
 * plain store named by a string resource. Login credentials and the NVR password go to an
 * encrypted store, which is built once in the constructor and may be absent. Every getter goes
 * through one private lookup that supplies a per-key fallback when nothing has been saved yet. Two
 * static comma-separated model lists sit alongside the settings and do not depend on either store.
 */
package com.hb.econnect.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.hb.econnect.R;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class StorageClass {
    
    /**
     * Reassigned on every plain write, so each write starts from a fresh editor and never carries
     * over edits from an earlier call.
     */
    SharedPreferences.Editor PREFS_EDITOR;
    SharedPreferences PREFS;

    /**
     * Left null when creating the encrypted store fails. Every encrypted setter and getter checks
     * ENCRYPTED_PREFS before using it.
     */
    SharedPreferences.Editor ENCRYPTED_PREFS_EDITOR;
    EncryptedSharedPreferences ENCRYPTED_PREFS;
    Context CONTEXT;
    
    /**
     * Entries are separated by commas with no spaces, so splitting on "," gives clean names. A
     * plain substring check such as contains("72113") also matches inside 72113S, so an exact
     * match needs the split. Some entries appear more than once, so don't rely on count or
     * position.
     */
    public final static String ivsModelList ="66004,66008,66016,67004,67008,67016," +
            "67516,67508,72137,72113,72513,72238,72313,72613,72113S,72313S,79136,79512,79236," +
            "79612,79512K,79612K,79420,79416,68116,68132,68032,68104,68108,68064,68116F,79036," +
            "72138,66004H,66008H,66016H,68064R,68032R,79036I,72513S," +
            "72613S,79236A,72238W,67516,72236,79512P,79612P,79136KM," +
            "72512LT,79512F,79612F,72109T,72118T,BTD01,BTD02,BTD03," +
            "BTD04,BTD05,BTD06,BTDFACE,BTDARM,72238WP,79424,BTDSERVER01," +
            "BTDSERVER02,79424S,79136K,79236K,79136WP,79137K,68016," +
            "79511P,79611,72138C,72238C,79612C,79512C,79136BS,79512KX,79612KX," +
            "79136L,79137KM,79221WP,79136C,79236C,79137KC,68104T1,68108T1," +
            "72113C,79403,72313C";

    /**
     * Each concatenated piece must keep exactly one comma between neighbouring names. The later
     * pieces carry their comma at the front, and dropping one would fuse two model names into a
     * single token.
     */
    public final static String proModelList ="PRODVR104LA,PRODVR108LA,PRODVR116LA,PRODVR204A," +
            "PRODVR208A,PRODVR216A,PRODVR404A," +
            "PRODVR408A,PRODVR416A,PRODVR508A,PRODVR516A,PRO211I,PRO212I,PRO213I,PRO221I,PRO222I," +
            "PRO223I,PRO212SI,PRO313SI,PRO222SI,PRO411I,PRO511I,PRO414I2,PRO413I,PRO513I,PRO421I," +
            "PRO424I,PRO423I,PRO521I,PRO523I,PRO813I,PRO823I,PRO331I,PRO332I,PRO641I,PRONVR44KI," +
            "PRONVR88KI,PRONVR1616KI,PRONVR1616PKI,PRONVR3216KI,PRONVR32XKI,PRONVR32XPKI,PRONVR64XPKI," +
            "PRONVR44I,PRONVR88I,PRO811I,PRO821I,PRO212I1,PRO422I,PRO222I1,PRO222I2,PRO251I," +
            "PRODVR504A,PRODVR204A1,PRODVR208A1,PRODVR216A1,PRODVR504A1,PRODVR508A1," +
            "PRODVR516A1,PRODVR808A,PRODVR816A,PRO641I1,PRO521I,PRONVR32XPRKI,PRONVR64XPRKI," +
            "PRONVR8XRPKI,PRONVR88RPKI,PRONVR16XRPKI,PRONVR1616RPKI,PRONVR32XRPKI,PRONVR3216RPKI,PRONVR64XRPKI," +
            "VR808L,VR808S,VR816L,VR816S," +
            "PRO221IPT,PRO222IPT," +
            "PRO521IPT,PRO522IPT," +
            "PRO212SI1,PRO222SI1,PRO261I,PRO213FI,PRO221FI,PRO223FI,PRO522I,PRO222SI2,PRODVR804A," +
            "PRO222I3,PRO222I4,PRO221I3,PRO221I4,PRO522I1,PRO522I2,PRO521I1,PRO521I2,PRO221I1," +
            "PRO524I,PROENCODER01,PRO213SI1,PRO223SI1," +
            "PRO333I,PROIBV01," +
            "PROIBM01,PROIDM01,PROIDV01,PROIDF01,PROIBF01,PROIDM03,PRO523I1,PROIBM02,PROIDM02," +
            "PROIBF02,PROIBF03,PROIBM03,PROIBF04,PROIDM04," +
            "PROIDF02,PROIDF03,PROIDM05,PROIDM06,TT9384,TT18384,PROIMF01,PROIDF04,PROICF01,PRONVR16XPKI," +
            "PRODVR832A," +
            "PROIPF01TC,PROIPF02TC," +
            "PROMSVR01,PROMSVR02," +
            "PROIDF01TC,PROIDF02TC,PROIBF01TC,PROIBF02TC,PROIBF03TC,PROIBF04TC," +
            "PROISM01,PROIDF07,PRONVR32XAI,PRONVR88AI,PROIBM04,PROIDM06,PROIDF05,PROIBF05," +
            "PROIBM07,PROIBF07,PROIDM07,PROIDM08,PROIDV08,PROIBM08,PROIDM09,PROIBM09,PROIBM10,PROIDM10," +
            "PROIBM11,PROIBM12,PROIDM12,PROIBF20,PROIBF21,PROIDF20,PROIDF21,PROIBF21D,PROIBM01D,PROIBM02D,PROIBM07D,PROIBM09D,PROIBM11D,PROIBM12D,PROIDF03D,PROIDF21D,PROIDM01D,PROIDM02D,PROIDM07D,PROIDM09D,PROIDM12D,PROIMF01D,PROISM01D,PROIMF02D,PROIMF03D,PROIDM14,PROIDF05D,PROIBF05D,PROIDM08D,PROIBF02D,PROIDF02D,PROIDV01D,PROIBV01D,PROIBF30D,PROIDF30D,PROIBM13D,PROIDM13D,PROIDM15D,PROIBF07D,PROISM04D,PROIBM15D,PROIBM14,PROIBM10D,PROIDM10D,PROIBF04D,PROIDF04D,PROIBM16DG,PROIDM16DG," +
            "PROIDM22DG,PROIDF18DG,PROIBM18DG,PROIBM19DG,PROIBM14D,PROIDM14D,PROIBF31D,PROIDM18DG,PROIDF22DG,PRONVR8XKI," +
            "PROIDM22DG,PROIDM19DG,PROIBM25DG,PROIDM24DG,PROIDM23DG,PROIBF50D,PROIDF50D,PROIDF15D," +
            "PROIBF15D,PROIBM27DG,PROIMF05D,PROICF02" +
            ",PROIDM28D,PROIBM28D,PROIDF28D,PROIBF28D"+
            ",PROIBF29D,PROIDF29D" +
            ",PROIBF41,PROIDF41,PROIBM41,PROIDM41,PROIBF50DG,PROIDF50DG"+
            ",PROIBF40D,PROISM05D";

    /**
     * The plain store is always created. The encrypted store is created on a best-effort basis: if
     * it fails, the object still works for plain settings, encrypted setters silently do nothing,
     * and encrypted getters return "".
     */
    public StorageClass(Context context) {
        CONTEXT = context;
        // MODE_PRIVATE limits the file to this app. The file name comes from
        // R.string.shared_prefs_name, so changing that resource makes every saved setting
        // unreachable.
        PREFS = CONTEXT.getSharedPreferences(context.getResources().getString(R.string.shared_prefs_name), Context.MODE_PRIVATE);

            try {
                // Gets or creates the master key with the AES256_GCM scheme. The key protects the
                // encrypted preferences file.
                MasterKey masterKey = new MasterKey.Builder(context)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build();

                // Key names are encrypted with AES256_SIV, which is deterministic, so the same
                // name always maps to the same stored entry and lookups work. Values use
                // AES256_GCM. create returns a SharedPreferences, which is cast to the concrete
                // type held in the field.
                ENCRYPTED_PREFS = (EncryptedSharedPreferences) EncryptedSharedPreferences.create(
                        context,
                        "secret_shared_prefs",
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
            } catch (GeneralSecurityException | IOException e) {
                // The failure is only printed, so ENCRYPTED_PREFS stays null and the constructor
                // returns normally.
                e.printStackTrace();
            }

    }

    /**
     * commit writes synchronously on the calling thread and returns a success flag that is ignored
     * here.
     */
    private void putString(String key, String value) {
        PREFS_EDITOR = PREFS.edit();
        PREFS_EDITOR.putString(key, value);
        PREFS_EDITOR.commit();
    }

    private void putBoolean(String key, boolean value) {
        PREFS_EDITOR = PREFS.edit();
        PREFS_EDITOR.putBoolean(key, value);
        PREFS_EDITOR.commit();
    }

    /**
     * Does nothing when the encrypted store is unavailable, so a later getQUsername returns "".
     */
    public void setQUsername(String qUsername) {
        if (ENCRYPTED_PREFS != null) {
            ENCRYPTED_PREFS_EDITOR = ENCRYPTED_PREFS.edit();
            ENCRYPTED_PREFS_EDITOR.putString("username", qUsername);
            // apply updates the in-memory values immediately and writes to disk in the background,
            // so a read right after this call already sees the new value.
            ENCRYPTED_PREFS_EDITOR.apply();
        }
    }

    /**
     * Returns "" both when the encrypted store is missing and when no username has been saved.
     */
    public String getQUsername() {
        return ENCRYPTED_PREFS != null ? ENCRYPTED_PREFS.getString("username", "") : "";
    }

    /**
     * Reads the plain store directly, with a fallback of false, so the user is treated as logged
     * out until setIsQLogged(true) runs.
     */
    public boolean getIsQLogged() {
        return PREFS.getBoolean("qLogged", false);
    }

    public void setIsQLogged(boolean isQLogged) {
        this.putBoolean("qLogged", isQLogged);
    }

    /**
     * Writes under "password" in the encrypted file. setPIN also uses the key "password", but in
     * the plain file, so the two values never overwrite each other.
     */
    public void setQPassword(String qPassword) {
        if (ENCRYPTED_PREFS != null) {
            ENCRYPTED_PREFS_EDITOR = ENCRYPTED_PREFS.edit();
            ENCRYPTED_PREFS_EDITOR.putString("password", qPassword);
            ENCRYPTED_PREFS_EDITOR.apply();
        }
    }

    public String getQPassword() {
        return ENCRYPTED_PREFS != null ? ENCRYPTED_PREFS.getString("password", "") : "";
    }

    /**
     * Key matching here ignores case, but the store lookup does not. For example, "LANGUAGE"
     * selects the language branch and then reads a different entry than "language". Keys with no
     * branch, such as deviceToken, installSource, screenOpen, dvrModels, password and
     * enableCriticalAlerts, fall back to "".
     */
    private String getString(String key) {
        if(key.equalsIgnoreCase("language")) {
            return PREFS.getString(key, "");
        } else if(key.equalsIgnoreCase("hideShowDVR")) {
            return PREFS.getString(key, "Yes");
        } else if(key.equalsIgnoreCase("enablePopupNotification")) {
            // The fallback depends on the OS level. On API 29 and above (SDK_INT > 28) it is "No".
            // On API 28 it is "Yes". A stored value overrides both.
            if(Build.VERSION.SDK_INT > 28) {
                return PREFS.getString(key, "No");
            } else {
                return PREFS.getString(key, "Yes");
            }
        } else if(key.equalsIgnoreCase("defaultServer")) {
            // Falls back to a fixed server URL when the user has never chosen one.
            return PREFS.getString(key, "https://server.example/");
        } else if(key.equalsIgnoreCase("defaultVibrate")) {
            return PREFS.getString(key, "default");
        } else if(key.equalsIgnoreCase("defaultSound")) {
            return PREFS.getString(key, "defaultsound");
        } else if(key.equalsIgnoreCase("defaultUri")) {
            return PREFS.getString(key, "defaulturi");
        } else if(key.equalsIgnoreCase("layRing")) {
            return PREFS.getString(key, "Yes");
        } else if(key.equalsIgnoreCase("screenon")) {
            return PREFS.getString(key, "Yes");
        } else if(key.equalsIgnoreCase("deviceSerialNo")) {
            return PREFS.getString(key, "023f1010695a5166d134");
        } else if(key.equalsIgnoreCase("econnectP2Paddress")) {
            return PREFS.getString(key, "relay.example");
        } else if(key.equalsIgnoreCase("econnectP2Pport")) {
            return PREFS.getString(key, "80");
        } else if(key.equalsIgnoreCase("econnectP2Pv2address")) {
            return PREFS.getString(key, "cli-nat20.vdcontrol.com");
        } else if(key.equalsIgnoreCase("econnectP2Pv2port")) {
            return PREFS.getString(key, "9975");
        } else if(key.equalsIgnoreCase("autonatP2Paddress")) {
            return PREFS.getString(key, "c2.autonat.com");
        } else if(key.equalsIgnoreCase("autonatP2Pport")) {
            return PREFS.getString(key, "40002");
        } else if(key.equalsIgnoreCase("releaseNoteCode")) {
            return PREFS.getString(key, "default");
        } else if (key.equalsIgnoreCase("enableSlide")) {
            return PREFS.getString(key, "No");
        } else {
            return PREFS.getString(key, "");
        }
    }

    public void setDeviceToken(String deviceToken) {
        this.putString("deviceToken", deviceToken);
    }

    /**
     * Returns "" until setDeviceToken has stored a token.
     */
    public String getDeviceToken() {
        return this.getString("deviceToken");
    }

    public void setReleaseNoteCode(String releaseNoteCode) {
        this.putString("releaseNoteCode", releaseNoteCode);
    }

    /**
     * Falls back to "default" when no code has been stored yet.
     */
    public String getReleaseNoteCode() {
        return this.getString("releaseNoteCode");
    }

    public void setLanguage(String language) {
        this.putString("language", language);
    }

    public String getLanguage() {
        return this.getString("language");
    }

    public void setDefaultServer(String defaultServer) {
        this.putString("defaultServer", defaultServer);
    }

    public String getDefaultServer() {
        return this.getString("defaultServer");
    }

    /**
     * Stores the flag as a string under "hideShowDVR". getHideShowDVR reads it back with a
     * fallback of "Yes".
     */
    public void hideShowDVR(String hideShowDVR) {
        this.putString("hideShowDVR", hideShowDVR);
    }

    /**
     * This overload reads the value and the one-argument overload writes it. The fallback is "No".
     */
    public String enableSlide() { return this.getString("enableSlide"); }

    /**
     * Writes to the key "layRing", which is the same key getPlayRing reads. The fallback there is
     * "Yes".
     */
    public void needtoPlayRing(String needtoPlayRing) {
        this.putString("layRing", needtoPlayRing);
    }

    public String getPlayRing() {
        return this.getString("layRing");
    }
    public void setScreenOn(String screenon) {
        this.putString("screenon", screenon);
    }

    public String getScreenOn() {
        return this.getString("screenon");
    }
    public void enableSlide(String enableSlide) { this.putString("enableSlide", enableSlide); }

    public String getHideShowDVR() {
        return this.getString("hideShowDVR");
    }

    /**
     * Returns the string "Yes" or "No" rather than a boolean, and the fallback depends on the OS
     * level as described in getString.
     */
    public String isEnablePopupNotification() {
        return this.getString("enablePopupNotification");
    }

    public void setEnablePopupNotification(String enablePopupNotification) {
        this.putString("enablePopupNotification", enablePopupNotification);
    }

    /**
     * There is no dedicated branch for this key, so an unset value comes back as "", not "No".
     */
    public String isEnableCriticalAlerts() {
        return this.getString("enableCriticalAlerts");
    }

    public void setEnableCriticalAlerts(String enableCriticalAlerts) {
        this.putString("enableCriticalAlerts", enableCriticalAlerts);
    }

    public String isDeviceVibrateMode() {
        return this.getString("defaultVibrate");
    }

    public void setDeviceVibrateMode(String defaultVibrate) {
        this.putString("defaultVibrate", defaultVibrate);
    }

    public String isDeviceSoundMode() {
        return this.getString("defaultSound");
    }

    public void setDeviceSoundMode(String defaultSound) {
        this.putString("defaultSound", defaultSound);
    }
    /**
     * Defaults to true when no value has been stored.
     */
    public boolean isBaseActivityResume(){ return  PREFS.getBoolean("isBaseActivityResume",true); }
    public void setBaseActivityResume(boolean isBaseActivityResume){
        this.putBoolean("isBaseActivityResume",isBaseActivityResume);
    }

    public String isDeviceSoundUri() {
        return this.getString("defaultUri");
    }

    public void setDeviceSoundUri(String uri) {
        this.putString("defaultUri", uri);
    }

    /**
     * Reads and writes the key "isNotificationActivityResume", and defaults to true.
     */
    public boolean isNotificationActivityClose(){ return  PREFS.getBoolean("isNotificationActivityResume",true); }
    public void setNotificationActivityClose(boolean isNotificationActivityClose){
        this.putBoolean("isNotificationActivityResume",isNotificationActivityClose);
    }
    /**
     * Security toggles default to false, so PIN and biometric checks stay off until they are
     * explicitly enabled.
     */
    public boolean isPINEnable(){ return  PREFS.getBoolean("isPINEnable",false); }
    public void setPINEnable(boolean isPINEnable){ this.putBoolean("isPINEnable",isPINEnable); }

    public boolean isBiometricEnable(){ return  PREFS.getBoolean("isBiometricEnable",false); }
    public void setBiometricEnable(boolean isBiometricEnable) { this.putBoolean("isBiometricEnable",isBiometricEnable); }

    public boolean isResolutionEnable(){ return  PREFS.getBoolean("isResolutionEnable",false); }
    public void setResolutionEnable(boolean isResolutionEnable){ this.putBoolean("isResolutionEnable",isResolutionEnable); }

    public boolean isBackgroundConnectionEnable(){ return  PREFS.getBoolean("isBackgroundConnectionEnable",true); }
    public void setBackgroundConnectionEnable(boolean isBackgroundConnectionEnable){ this.putBoolean("isBackgroundConnectionEnable",isBackgroundConnectionEnable); }

    /**
     * Reads the plain store with a fallback of true.
     */
    public boolean isIpCamCheckEnable(){ return  PREFS.getBoolean("isIpCamCheckEnable",true); }

    /**
     * Unlike setQPassword, this stores the value unencrypted under "password" in the plain file,
     * committed synchronously.
     */
    public void setPIN(String qPassword){
        this.putString("password", qPassword);
    }

    /**
     * Goes through the default branch, so it returns "" when no PIN has been stored.
     */
    public String getPIN(){
        return this.getString("password");
    }

    /**
     * Stored as a string under "screenOpen". The getter returns "" when unset.
     */
    public void setLockScreenOpen(String lockScreenOpen) {
        this.putString("screenOpen", lockScreenOpen);
    }

    public String getLockScreenOpen() {
        return this.getString("screenOpen");
    }

    public boolean isUnifiedListEnable() {
        return PREFS.getBoolean("isUnifiedListEnable", false);
    }
    public void setUnifiedListEnable(boolean isUnifiedList) { this.putBoolean("isUnifiedListEnable", isUnifiedList); }

    /**
     * Saves a caller-supplied model string in the plain store. It has no connection to the static
     * model lists above.
     */
    public void setDvrModels(String dvrModels) { this.putString("dvrModels", dvrModels); }

    public String getDvrModels() { return this.getString("dvrModels"); }

    public void setInstallSource(String installSource) {
        this.putString("installSource", installSource);
    }

    public String getInstallSource() {
        return this.getString("installSource");
    }

    /**
     * Each P2P address and port pair is stored as strings. The getters fall back to built-in host
     * and port values, so callers always get a non-empty result until an empty string is
     * explicitly saved.
     */
    public void setEconnectP2Paddress(String econnectP2Paddress) {
        this.putString("econnectP2Paddress", econnectP2Paddress);
    }

    public String getEconnectP2Paddress() {
        return this.getString("econnectP2Paddress");
    }

    public void setEconnectP2Pport(String econnectP2Pport) {
        this.putString("econnectP2Pport", econnectP2Pport);
    }

    public String getEconnectP2Pport() {
        return this.getString("econnectP2Pport");
    }

    public void setEconnectP2Pv2address(String econnectP2Pv2address) {
        this.putString("econnectP2Pv2address", econnectP2Pv2address);
    }

    public String getEconnectP2Pv2address() {
        return this.getString("econnectP2Pv2address");
    }

    public void setEconnectP2Pv2port(String econnectP2Pv2port) {
        this.putString("econnectP2Pv2port", econnectP2Pv2port);
    }

    public String getEconnectP2Pv2port() {
        return this.getString("econnectP2Pv2port");
    }

    public void setAutonatP2Paddress(String autonatP2Paddress) {
        this.putString("autonatP2Paddress", autonatP2Paddress);
    }

    public String getAutonatP2Paddress() {
        return this.getString("autonatP2Paddress");
    }

    public void setAutonatP2Pport(String autonatP2Pport) {
        this.putString("autonatP2Pport", autonatP2Pport);
    }

    public String getAutonatP2Pport() {
        return this.getString("autonatP2Pport");
    }

    /**
     * The NVR port, domain and username go to the plain store. Only the NVR password is written to
     * the encrypted file.
     */
    public void setPREF_NVR_PORT_KEY(String port) {
        this.putString("service_domain_port", port);
    }

    public void setPREF_NVR_SERVICE_DOMAIN_KEY(String domain) {
        this.putString("service_domain_nvr", domain);
    }

    public void setPREF_NVR_USERNAME_KEY(String username) {
        this.putString("username_nvr", username);
    }

    /**
     * Like the other encrypted setters, this skips the write when the encrypted store could not be
     * created.
     */
    public void setPREF_NVR_PASSWORD_KEY(String password) {
        if (ENCRYPTED_PREFS != null) {
            ENCRYPTED_PREFS_EDITOR = ENCRYPTED_PREFS.edit();
            ENCRYPTED_PREFS_EDITOR.putString("password_nvr", password);
            ENCRYPTED_PREFS_EDITOR.apply();
        }
    }

    /**
     * Dimensions are stored as strings, so callers must parse them back into numbers themselves.
     */
    public void setScreenWidth(String width) {
        this.putString("screenwidth", width);
    }

    public void setScreenHeight(String height) {
        this.putString("screenheight", height);
    }

    /**
     * Returns "" from the getter until a channel id has been saved.
     */
    public void setNotificationChannelId(String channelId) { this.putString("notificationChannelId", channelId); }

    public String getNotificationChannelId() { return this.getString("notificationChannelId"); }

    /**
     * Defaults to true, so the first read after a fresh install reports that the database data
     * needs updating until setIsNeedToUpdateDBData(false) is stored.
     */
    public boolean isNeedToUpdateDBData() {
        return PREFS.getBoolean("isNeedToUpdateDBData", true);
    }
    public void setIsNeedToUpdateDBData(boolean isNeedToUpdateDBData){ this.putBoolean("isNeedToUpdateDBData",isNeedToUpdateDBData); }

}
