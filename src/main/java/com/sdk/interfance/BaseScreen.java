/*
 * Base activity that binds to NVRService and routes all NVR SDK work through it: live play,
 * playback, event queries, talk-back, login and logout go to the bound service and are skipped
 * while it is not yet bound. It also drives a background auto-login chain over the app's NVR list.
 * loginNextNvr takes the next record from BaseApp, checkNvrSdkPort resolves the panel IP and SDK
 * port through web calls whose replies arrive in SuccessResponse or ErrorResponse, and loginToNVR
 * finishes in onNVRLoginCallback. Every outcome, success or removeNvr, calls loginNextNvr again,
 * so records are handled one at a time. SDK stream callbacks are forwarded to the registered
 * CameraViewFragment.
 */
package com.sdk.interfance;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hb.econnect.BaseActivity;
import com.hb.econnect.BaseApp;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.IConstants;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.WebCallCheckUserIp;
import com.hb.econnect.WSUtils.WebCallGetNvrSDKPort;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.hb.econnect.fcm.nvr.ILoginNVRListener;
import com.hb.econnect.fcm.nvr.IPlayBackFileListener;
import com.hb.econnect.fcm.nvr.IPlayBackNVRStreamListener;
import com.hb.econnect.fcm.nvr.IPlayNVRStreamListener;
import com.hb.econnect.fcm.nvr.ITalkBackListener;
import com.hb.econnect.fcm.nvr.IVideoEffectListener;
import com.hb.econnect.fcm.nvr.NVRService;
import com.hb.econnect.interfaces.NVRSdkPortListener;
import com.hb.econnect.interfaces.NVRipListener;
import com.hb.econnect.models.NvrBgModels;
import com.hb.econnect.models.transparentconfig.TransparentConfig;
import com.hb.econnect.xmltojsonlib.XmlToJson;
import com.sdk.interfance.bean.N900AlarmFaceIPCContainer;
import com.sdk.interfance.bean.N900AlarmVFDContainer;
import com.sdk.interfance.bean.NET_SDK_IVE_AVD_T;
import com.sdk.interfance.bean.NET_SDK_IVE_FACE_MATCH_T;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseScreen extends BaseActivity implements IConstants, ILoginNVRListener, IPlayNVRStreamListener, NVRipListener, NVRSdkPortListener,NVRSDKCallback {



    /**
     * Set only when the service connects and null until then, which is why every pass-through
     * method checks getNvrService() first.
     */
    private NVRService nvrService;
    /**
     * Guards onStop so unbindService is only called after a connection has been reported.
     */
    public boolean isServiceBound = false;
    WebCallGetNvrSDKPort webCallGetNvrSDKPort;
    private DataBaseHelper dataBaseHelper;
    /**
     * Kept from checkUserAuthIp so that a redirected login request in SuccessResponse can resend
     * the same password.
     */
    String passwordForNVRPanelIP;
    private StorageClass storageClass;

    /**
     * Connection callback for the bind in onStart; once connected, the SDK instance is configured
     * through initNVR, so SDK callbacks reach this activity only after that point.
     */
    public ServiceConnection mNVRServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            NVRService.NVRBinder binder = (NVRService.NVRBinder) service;
            nvrService = binder.getNVRService();
            isServiceBound = true;
            initNVR();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }
    };

    public CameraViewFragment cameraViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBaseHelper = new DataBaseHelper(this);
        storageClass = new StorageClass(BaseScreen.this);
    }

    /**
     * The fragment registered here receives the forwarded stream and exception callbacks; a later
     * call replaces the previous one.
     */
    public void setFragmentContext(CameraViewFragment cameraViewFragment) {
        this.cameraViewFragment = cameraViewFragment;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The service is bound on every start and unbound in onStop, so it is held only between
        // those lifecycle calls; BIND_AUTO_CREATE creates it if it is not running.
        Intent nvrIntent = new Intent(this, NVRService.class);
        bindService(nvrIntent, mNVRServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Starts a live stream through the service; while the service is not bound, the request is
     * dropped with no retry and no callback.
     */
    public void initLivePlay(int loginId, int channelId, int subType, IPlayNVRStreamListener iPlayNVRStreamListener) {
        if (getNvrService() != null) {
            getNvrService().livePlay(loginId, channelId, subType, iPlayNVRStreamListener);
        }
    }

    public void initPlayBackByTime(int loginId, int[] time, int seekTime, int[] end, int[] rev, int channelId, boolean isAudioEnable, IPlayBackNVRStreamListener callback) {
        if (getNvrService() != null) {
            getNvrService().playBackByTime(loginId, time, seekTime, end, rev, channelId, isAudioEnable, callback);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isServiceBound) {
            unbindService(mNVRServiceConnection);
        }
    }

    /**
     * Returns the SDK object held by the service, or null while the service is unbound or holds
     * none.
     */
    public nvrsdk getNVR() {
        if (getNvrService() != null && getNvrService().getN() != null) {
            return getNvrService().getN().getNVRSDK();
        } else {
            return null;
        }
    }

    /**
     * Registers this activity as the SDK callback target, so onVideoData, onAudioData,
     * ExceptionCallback and the others arrive here.
     */
    private void initNVR() {
        getNVR().SetID(111);
        getNVR().SetCallback(this);
    }

    /**
     * If the service is not bound yet, the login is retried once after 2000 ms on a Handler for
     * the calling thread; if it is still unbound then, the login is dropped, onNVRLoginCallback
     * never runs and the auto-login chain stops at this record.
     */
    public void loginToNVR(String ip, int port, String deviceSN, String userName, String password, int nvrId, String isPanelIp) {


        if (getNvrService() != null) {
            getNvrService().login(ip, port, userName, password, deviceSN, BaseScreen.this, nvrId, isPanelIp);
        } else {
            new Handler().postDelayed(() -> {
                if (getNvrService() != null) {
                    getNvrService().login(ip, port, userName, password, deviceSN, BaseScreen.this, nvrId, isPanelIp);
                }
            }, 2000);
        }
    }

    /**
     * Same as the overload above, but results go to the given listener rather than to this
     * activity, so this overload does not drive onNVRLoginCallback or the auto-login chain.
     */
    public void loginToNVR(String ip, int port, String deviceSN, String userName, String password, ILoginNVRListener callback, int panelId, String isPanelIp) {
        if (getNvrService() != null) {
            getNvrService().login(ip, port, userName, password, deviceSN, callback, panelId, isPanelIp);
        } else {
            new Handler().postDelayed(() -> {
                if (getNvrService() != null) {
                    getNvrService().login(ip, port, userName, password, deviceSN, callback, panelId, isPanelIp);
                }
            }, 2000);
        }
    }

    public void getPlayBackEvents(int loginId, int nvrChannelId, int seekTime, Calendar startTime, Calendar endTime, int queryType, IPlayBackFileListener callback, int pageIndex, int pageSize) {
        if (getNvrService() != null) {
            getNvrService().playBackEvents(loginId, nvrChannelId, seekTime, startTime, endTime, queryType, callback, pageIndex, pageSize);
        }
    }

    public void logoutFromNVR(int userId) {
        if (getNvrService() != null) {
            getNvrService().logout(userId);
        }
    }

    /**
     * Passes this activity as the listener, so the stop result comes back through this class's
     * IPlayNVRStreamListener methods.
     */
    public void stopLivePlay(long currentPlayHandleId, int userId) {
        if (getNvrService() != null) {
            getNvrService().stopLivePlay(currentPlayHandleId, userId, BaseScreen.this);
        }

    }


    public void startVoiceComTalkBack(int userId, ITalkBackListener iTalkBackListener) {
        if (getNvrService() != null) {
            getNvrService().startVoiceComTalkBack(userId, iTalkBackListener);
        }
    }

    public void stopVoiceComTalkBack(long userId, ITalkBackListener iTalkBackListener) {
        if (getNvrService() != null) {
            getNvrService().stopVoiceComTalkBack(userId, iTalkBackListener);
        }
    }

    /**
     * Reads the record from BaseApp's map; on a miss it loads the record from the database by id,
     * adds it to the map and reads the map again, so the result can still be null.
     */
    public DvrList getNvrFromID(int dvrId) {

        DvrList nvr = BaseApp.getNvrFromID(dvrId);
        if (nvr == null) {
            DvrList dvrList = dataBaseHelper.getAllDvr(dvrId);
            BaseApp.addNvrInHashMap(BaseScreen.this, dvrList, false);
            nvr = BaseApp.getNvrFromID(dvrId);
        }

        return nvr;
    }

    public NVRService getNvrService() {
        return nvrService;
    }


    /**
     * Three outcomes. Code 0 with loginId > 0 stores the login id, channel count and firmware on
     * the record. Code 0 with loginId <= 0, or any nonzero code, stores reset values (user id -1,
     * 0 channels, empty strings). Each path saves the record, posts an NvrBgModels event, marks
     * the record COMPLETED and moves on to the next NVR.
     */
    @Override
    public void onNVRLoginCallback(long loginResponseCode, int loginId, byte[] returnmsg, int nvrId) {
        DvrList nvr = getNvrFromID(nvrId);
        if (loginResponseCode == 0) {
            NET_SDK_DEVICEINFO dvrDeviceInfo;
            try {
                NvrBgModels nvrBgModels;
                // Reads the device info from offset 0 of the returned bytes; any exception while
                // parsing or updating falls to the catch block below.
                dvrDeviceInfo = NET_SDK_DEVICEINFO.deserialize(returnmsg, 0);
                nvrBgModels = new NvrBgModels();
                nvrBgModels.dvrId = nvrId;
                nvrBgModels.loginResponseCode = loginResponseCode;
                // A zero or negative loginId is treated as a failed login even when the response
                // code is 0.
                if (loginId > 0) {
                    nvrBgModels.userId = loginId;
                    nvrBgModels.availableChannels = dvrDeviceInfo.videoInputNum;
                    // String.trim drops the whitespace and control characters around the text
                    // decoded from the firmware bytes.
                    nvrBgModels.firmwareVersion = new String(dvrDeviceInfo.firmwareVersionEx).trim();
                    nvrBgModels.sensorOutputNum = String.valueOf(dvrDeviceInfo.sensorOutputNum);
                    BaseApp.setSensorOutputNum(nvr, String.valueOf(dvrDeviceInfo.sensorOutputNum));
                    if (dvrDeviceInfo.deviceProduct != null && nvr != null) {
                        nvr.deviceProduct = new String(dvrDeviceInfo.deviceProduct).trim();
                    }
                    if (nvr != null) {
                        nvr.setNvrUserId(String.valueOf(loginId));
                        nvr.setNvrAvailableChannels(String.valueOf(nvrBgModels.availableChannels));
                        nvr.setNvrFirmwareVersion(nvrBgModels.firmwareVersion);
                        nvr.setAllowChannels(nvrBgModels.allowChannels);
                        dataBaseHelper.updateDvr(nvr);
                    }

                    EventBus.getDefault().post(nvrBgModels);
                } else {
                    nvrBgModels.userId = -1;
                    nvrBgModels.availableChannels = 0;
                    nvrBgModels.firmwareVersion = "";
                    nvrBgModels.allowChannels = "";
                    nvrBgModels.sensorOutputNum = "";

                    if (nvr != null) {
                        nvr.setNvrUserId(String.valueOf(nvrBgModels.userId));
                        nvr.setNvrAvailableChannels(String.valueOf(nvrBgModels.availableChannels));
                        nvr.setNvrFirmwareVersion(nvrBgModels.firmwareVersion);
                        nvr.setAllowChannels(nvrBgModels.allowChannels);
                        dataBaseHelper.updateDvr(nvr);
                    }
                    EventBus.getDefault().post(nvrBgModels);

                }
                if (nvr != null) {
                    BaseApp.changeStatusNvrFromHashMap(nvr, GeneralUtils.COMPLETED);
                }
                // Continues the sequential chain, so the next NVR starts only once this login has
                // been handled.
                loginNextNvr();
            } catch (Exception e) {
                e.printStackTrace();
                // On an exception the record is reset and marked COMPLETED, but no NvrBgModels
                // event is posted on this path.
                if (nvr != null) {
                    nvr.setNvrUserId("-1");
                    nvr.setNvrAvailableChannels("0");
                    nvr.setNvrFirmwareVersion("");
                    nvr.setAllowChannels("");
                    dataBaseHelper.updateDvr(nvr);
                    BaseApp.changeStatusNvrFromHashMap(nvr, GeneralUtils.COMPLETED);
                }
                loginNextNvr();
            }

        } else {
            NvrBgModels nvrBgModels = new NvrBgModels();
            nvrBgModels.dvrId = nvrId;
            nvrBgModels.loginResponseCode = loginResponseCode;
            nvrBgModels.userId = -1;
            nvrBgModels.availableChannels = 0;
            nvrBgModels.firmwareVersion = "";
            nvrBgModels.allowChannels = "";
            nvrBgModels.sensorOutputNum = "";
            if (nvr != null) {
                nvr.setNvrUserId(String.valueOf(nvrBgModels.userId));
                nvr.setNvrAvailableChannels(String.valueOf(nvrBgModels.availableChannels));
                nvr.setNvrFirmwareVersion(nvrBgModels.firmwareVersion);
                nvr.setAllowChannels(nvrBgModels.allowChannels);
                dataBaseHelper.updateDvr(nvr);
            }

            EventBus.getDefault().post(nvrBgModels);
            if (nvr != null) {
                BaseApp.changeStatusNvrFromHashMap(nvr, GeneralUtils.COMPLETED);
            }
            loginNextNvr();
        }
    }


    /**
     * Sends a fixed queryDevList XML request through the SDK's transparentConfig call and parses
     * the XML reply. It returns null when parsing fails, when the reply has no response or when
     * the status is not success; otherwise it returns the resultSB list joined with commas.
     */
    public String getTransparentConfig(int userid) {
        ArrayList<String> resultSB = new ArrayList<String>();
        String strXml = "";
        strXml = "<?xml version: \"1.0\" encoding=\"utf-8\" ?><request version=\"1.0\" systemType=\"NVMS-9000\" clientType=\"WEB\"><requireField><name/><ip/><port/><userName/><password/><protocolType/><productModel/><chlIndex/><index/><chlType/><chlNum/></requireField></request>";
        // getNVR() must return non-null here, so the service has to be bound and connected before
        // this is called.
        String data = getNVR().transparentConfig(userid, strXml, "queryDevList");
        TransparentConfig transparentConfig1 = parseTransparentConfig(data);
        if (transparentConfig1 != null && transparentConfig1.getResponse() != null) {
            if (transparentConfig1.getResponse().getStatus().equalsIgnoreCase("success")) {
                Log.e("transparentConfig", transparentConfig1.getResponse().toString());
                return TextUtils.join(",", resultSB);
            } else {
                System.out.println("----GetDeviceIPCInfo data is null ");
                return null;
            }

        } else {
            System.out.println("----GetDeviceIPCInfo data is null ");
            return null;
        }
    }

    /**
     * Converts the XML to JSON text, then maps that text onto TransparentConfig with Gson; any
     * conversion error is printed and yields null.
     */
    public TransparentConfig parseTransparentConfig(String xmlString) {
        try {
            XmlToJson xmlToJson = new XmlToJson.Builder(xmlString).build();
            String jsonObject = xmlToJson.toString();
            Gson gson = new Gson();
            return gson.fromJson(jsonObject, TransparentConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * When BaseApp has no next NVR, the chain ends here; otherwise the port lookup starts for that
     * record with request type 13.
     */
    private void loginNextNvr() {
        DvrList nvr = BaseApp.getNextNVR();
        if (nvr != null) {
            checkNvrSdkPort(nvr, 13);
        }
    }

    public void getVideoEffect(int loginId, int channelId, IVideoEffectListener iVideoEffectListener) {
        if (getNvrService() != null) {
            getNvrService().getVideoEffect(loginId, channelId, iVideoEffectListener);
        }
    }


    public void toast(String msg) {
        Toast.makeText(BaseScreen.this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void NoNetwork(String msg, int flag, DvrList dvrlist) {

    }

    String sourceIP = "";

    /**
     * First step for panel-IP records with no known panel address. It looks up the stored password
     * for the record's ip and domain, takes the first match (the list must not be empty) and sends
     * a login request to the default server with request type 8. The reply comes back to
     * SuccessResponse or ErrorResponse.
     */
    public void checkUserAuthIp(DvrList dvrList) {
        List<UserList> list = dataBaseHelper.getUserPassword(dvrList.getIp(), dvrList.getDomain());
        UserList userList = list.get(0);
        passwordForNVRPanelIP = userList.getPassword();
        Bundle argsForCaptcha = new Bundle();
        argsForCaptcha.putString("domain", dvrList.getDomain());
        // The record's ip field is sent as the username parameter.
        argsForCaptcha.putString("username", dvrList.getIp());
        argsForCaptcha.putString("password", passwordForNVRPanelIP.trim());
        new WebCallCheckUserIp(BaseScreen.this, 8, BaseScreen.this, false, dvrList)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        Webservice.encodeUrl(storageClass.getDefaultServer() + "api/login?", argsForCaptcha));
    }

    /**
     * Any failed web call drops the record and moves the chain on.
     */
    @Override
    public void ErrorResponse(String error, int ServiceType, DvrList dvrList) {
        removeNvr(dvrList);
    }

    /**
     * Handles both web calls in the chain, selected by ServiceType: 8 is the user IP check and 13
     * is the SDK port lookup. Every non-200 status, parse error or missing value ends in
     * removeNvr, which keeps the chain moving.
     */
    @Override
    public void SuccessResponse(String result, int statusCode, int ServiceType, DvrList dvrList) {
        if (ServiceType == 8) {
            if (statusCode == 200) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject panelJson = new JSONObject();
                    if (json.has("Panel")) {
                        panelJson = json.getJSONObject("Panel");
                    }

                    // A non-empty Panel.SourceIP becomes the record's panel address, and
                    // checkNvrSdkPort is called again, this time finding the address set.
                    if (panelJson.has("SourceIP")) {
                        sourceIP = panelJson.getString("SourceIP");
                        if (!TextUtils.isEmpty(sourceIP)) {
                            dvrList.nvrPanelIp = sourceIP;
                            checkNvrSdkPort(dvrList, 13);
                        } else {
                            removeNvr(dvrList);
                        }
                    } else {
                        // Without a SourceIP the reply may redirect: when Redirect is true and
                        // RedirectTo is non-empty, the same login request is repeated against
                        // RedirectTo, and its reply returns here as type 8. getString throws when
                        // either key is absent, and the catch turns that into removeNvr.
                        if (json.getString("Redirect").equalsIgnoreCase("true")) {
                            if (!TextUtils.isEmpty(json.getString("RedirectTo"))) {
                                Bundle argsForCaptcha = new Bundle();
                                argsForCaptcha.putString("domain", dvrList.getDomain());
                                argsForCaptcha.putString("username", dvrList.getIp());
                                argsForCaptcha.putString("password", passwordForNVRPanelIP.trim());
                                new WebCallCheckUserIp(BaseScreen.this, 8, BaseScreen.this, false, dvrList)
                                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                                Webservice.encodeUrl(json.getString("RedirectTo") + "/api/login?", argsForCaptcha));
                            } else {
                                removeNvr(dvrList);
                            }
                        } else {
                            removeNvr(dvrList);
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    removeNvr(dvrList);
                }


            } else {
                removeNvr(dvrList);
            }
        } else if (ServiceType == 13) {
            if (statusCode == 200) {
                try {
                    // The port comes from a key=value list separated by ';'. Spaces are removed,
                    // the text is lowercased and the first 'netport' key wins. Example: 'name=x;
                    // NetPort = 6036;' becomes 'name=x;netport=6036;' and yields '6036'.
                    String addressPair = "";
                    if (!TextUtils.isEmpty(result)) {
                        String InData = "";
                        String temp_s = "netport";
                        result = result.replaceAll(" ", "");
                        InData = result;
                        InData = InData.toLowerCase();
                        if (InData.contains(temp_s.toLowerCase())) {
                            String[] InfoItem = InData.split(";");
                            for (int i = 0; i < InfoItem.length; i++) {
                                String[] InfoItemInfo = InfoItem[i].split("=");
                                if (InfoItemInfo.length > 1) {
                                    if (InfoItemInfo[0].equalsIgnoreCase("netport")) {
                                        addressPair = (InfoItemInfo[1]);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    try {
                        if (!TextUtils.isEmpty(addressPair)) {
                            dvrList.netPort = addressPair;
                            String ip = "";
                            // Panel-IP records log in through the resolved panel address; other
                            // records, and panel records whose address is empty, use the record's
                            // own ip.
                            if (dvrList.getIsPanelIP().equalsIgnoreCase("Yes") && !TextUtils.isEmpty(dvrList.nvrPanelIp)) {
                                ip = dvrList.nvrPanelIp;
                            } else {
                                ip = dvrList.getIp();
                            }
                            // A non-numeric netPort throws NumberFormatException here, which the
                            // catch below turns into removeNvr.
                            loginToNVR(ip, Integer.parseInt(dvrList.netPort), dvrList.getDeviceSN(), dvrList.getDvrUserName(), dvrList.getDvrPassword(), dvrList.getId(), dvrList.getIsPanelIP());
                        } else {
                            removeNvr(dvrList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        removeNvr(dvrList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    removeNvr(dvrList);
                }
            } else {
                removeNvr(dvrList);
            }
        }


    }

    /**
     * Chooses how to reach the record. While BaseApp.isCallLogin is false the call does nothing
     * but set the flag, so only later calls proceed. Records without auto-login '1', or without a
     * user name and password, are removed. 'Yes' panel records without a panel address go through
     * checkUserAuthIp first. 'Yes' records with an address, and 'No' records, fetch server.js to
     * learn the SDK port. Any other value logs in directly when a device SN exists.
     */
    public void checkNvrSdkPort(DvrList dvrList, int requestType) {
        if (BaseApp.isCallLogin) {
            if (!TextUtils.isEmpty(dvrList.getAutoLogin()) && dvrList.getAutoLogin().equalsIgnoreCase("1")) {
                // The record is marked IN_PROGRESS before any network call; the login callback or
                // removeNvr later sets it to COMPLETED.
                dvrList.nvrBgStatus = GeneralUtils.IN_PROGRESS;
                if (!TextUtils.isEmpty(dvrList.getDvrUserName()) && !TextUtils.isEmpty(dvrList.getDvrPassword())) {
                    if (dvrList.getIsPanelIP().equalsIgnoreCase("Yes")) {
                        if (TextUtils.isEmpty(dvrList.nvrPanelIp)) {
                            checkUserAuthIp(dvrList);
                        } else {
                            webCallGetNvrSDKPort = new WebCallGetNvrSDKPort(BaseScreen.this, requestType, BaseScreen.this, dvrList);
                            webCallGetNvrSDKPort.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    Webservice.encodeUrl("http://" + dvrList.nvrPanelIp + ":" + dvrList.getPort() + "/server.js", null));
                        }
                    } else if (dvrList.getIsPanelIP().equalsIgnoreCase("No")) {
                        webCallGetNvrSDKPort = new WebCallGetNvrSDKPort(BaseScreen.this, requestType, BaseScreen.this, dvrList);
                        webCallGetNvrSDKPort.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                Webservice.encodeUrl("http://" + dvrList.getIp() + ":" + dvrList.getPort() + "/server.js", null));
                    } else {
                        if (!TextUtils.isEmpty(dvrList.getDeviceSN())) {
                            // On this path the stored port is used directly as the SDK port and
                            // parsed as an int.
                            loginToNVR(dvrList.getIp(), Integer.parseInt(dvrList.getPort()), dvrList.getDeviceSN(), dvrList.getDvrUserName(), dvrList.getDvrPassword(), dvrList.getId(), dvrList.getIsPanelIP());
                        } else {
                            removeNvr(dvrList);
                        }
                    }
                } else {
                    removeNvr(dvrList);
                }
            }else {
                removeNvr(dvrList);
            }
        }
        BaseApp.isCallLogin=true;
    }

    /**
     * Failure path for one record: it clears the record's login data in the database, posts an
     * ERROR NvrBgModels event with response code 8 and marks the record COMPLETED. It then always
     * continues with the next NVR, even when dvrList is null.
     */
    public void removeNvr(DvrList dvrList) {
        if (dvrList != null) {
            NvrBgModels nvrBgModels = new NvrBgModels();
            nvrBgModels.dvrId = dvrList.getId();
            nvrBgModels.userId = -1;
            nvrBgModels.status = GeneralUtils.ERROR;
            nvrBgModels.loginResponseCode = 8L;
            dvrList.setNvrUserId("-1");
            dvrList.setNvrAvailableChannels("0");
            dvrList.setNvrFirmwareVersion("");
            dvrList.setAllowChannels("");
            dataBaseHelper.updateDvr(dvrList);
            EventBus.getDefault().post(nvrBgModels);
            BaseApp.changeStatusNvrFromHashMap(dvrList, GeneralUtils.COMPLETED);
        }
        loginNextNvr();
    }

    /**
     * Builds a Calendar from {year, month, day, hour, minute, second}, so the array needs at least
     * six entries. times[0] counts years since 1900, and times[1] is passed to Calendar.MONTH
     * unchanged, so it must be zero-based (0 is January). Milliseconds keep the current time's
     * value, and a null array yields null.
     */
    public static Calendar getTimeCalendar(int[] times) {
        if (times == null) {
            return null;
        }
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.SECOND, times[5]);
        mCalendar.set(Calendar.MINUTE, times[4]);
        mCalendar.set(Calendar.HOUR_OF_DAY, times[3]);
        mCalendar.set(Calendar.DATE, times[2]);
        mCalendar.set(Calendar.MONTH, times[1]);
        int year = times[0] + 1900;
        mCalendar.set(Calendar.YEAR, year);
        return mCalendar;
    }

    @Override
    public void onAlarmTypeAVD(NET_SDK_IVE_AVD_T param) {

    }

    @Override
    public void onAlarmTypeFaceMatch(NET_SDK_IVE_FACE_MATCH_T param) {

    }

    @Override
    public void onAlarmTypeFaceMatchForIPC(N900AlarmFaceIPCContainer param) {

    }

    @Override
    public void onAlarmTypeVFD(N900AlarmVFDContainer param) {

    }

    @Override
    public void onLiveNVRCallback(String encodeinfodata, long currentPlayHandleId, long handleSize, int code) {

    }

    /**
     * Frames are forwarded only while the registered fragment is visible; otherwise they are
     * dropped.
     */
    @Override
    public void onVideoData(long handle, int streamID, byte[] streamDataByte, int streamDataSize, long enpackFormat, boolean isOK, int imgW, int imgH, int frameType, int frameFlag, int l) {
        if (cameraViewFragment != null && cameraViewFragment.isVisible()) {
            cameraViewFragment.onVideoData(handle, streamID, streamDataByte, streamDataSize, enpackFormat, isOK, imgW, imgH, frameType, frameFlag, l);
        }
    }

    @Override
    public void onVideoDataFormatHead(long handle, int headType) {
        if (cameraViewFragment != null && cameraViewFragment.isVisible()) {
            cameraViewFragment.onVideoDataFormatHead(handle, headType);
        }
    }

    @Override
    public void onAudioData(long handle, int streamID, byte[] audioData, int audioDataSize, long timeStamp, int channels, int sampleRate, int bitsPerSample, int audioFlag) {
        if (cameraViewFragment != null && cameraViewFragment.isVisible()) {
            cameraViewFragment.onAudioData(handle, streamID, audioData, audioDataSize, timeStamp, channels, sampleRate, bitsPerSample, audioFlag);
        }
    }

    @Override
    public void onTalkData(int datatype, int datalen, byte[] data) {
        if (cameraViewFragment != null && cameraViewFragment.isVisible()) {
            cameraViewFragment.onTalkData(datatype, datalen, data);
        }
    }

    /**
     * When no visible fragment takes the exception, codes 0 and 1 are only logged and other codes
     * are ignored.
     */
    @Override
    public void ExceptionCallback(int exceptionCode, int nUserID, int nHandle) {
        if (cameraViewFragment != null && cameraViewFragment.isVisible()) {
            cameraViewFragment.ExceptionCallback(exceptionCode, nUserID, nHandle);
        } else {
            switch (exceptionCode) {
                case 0: {
                    System.out.println("BaseScreen-------------disconnect-----------" + exceptionCode + " lUserID = " + nUserID + " lHandle = " + nHandle);
                    break;
                }
                case 1: {
                    System.out.println("BaseScreen-------------reconnect------------" + exceptionCode + " lUserID = " + nUserID + " lHandle = " + nHandle);
                    break;
                }
            }
        }
    }

    /**
     * Unlike the stream callbacks, playback end reaches the fragment even when it is not visible.
     */
    @Override
    public void onPlaybackEnd() {
        if (cameraViewFragment != null) {
            cameraViewFragment.onPlaybackEnd();
        }

    }
}
