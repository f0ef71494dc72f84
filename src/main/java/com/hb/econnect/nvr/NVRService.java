/*
 * A bound Android service that lets screens reach the object returned by N.getInstance, which it
 * stores in nvrManager. A client binds, receives NVRBinder, calls getNVRService, and then calls
 * methods that pass their arguments unchanged to nvrManager. Results come back through the
 * listener passed to each call, not through return values. nvrManager is set only in onCreate, so
 * these methods work only after the service has been created.
 */
package com.hb.econnect.nvr;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.hb.econnect.Utils.IConstants;
import com.hb.econnect.Utils.StorageClass;

import java.util.Calendar;

public class NVRService extends Service implements IConstants{

    static final String TAG = "NVRService";
    /**
     * One binder instance is returned for every bind, and it keeps a reference to this service.
     */
    private final IBinder mBinder =new NVRBinder();
    private N nvrManager;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Works only in-process: getNVRService hands back the enclosing instance, so clients call its
     * methods directly.
     */
    public class NVRBinder extends Binder {
        public NVRService getNVRService() {
            return NVRService.this;
        }
    }

    /**
     * The outcome of the login arrives later through loginListener.onNVRLoginCallback.
     */
    public void login(String ipAddress, int port, String userName, String pass, String storageUri,
                      ILoginNVRListener loginListener, int activityId,String add) {
        nvrManager.login(ipAddress, port, userName, pass, storageUri, loginListener, activityId,add);
    }
    private void setPrefData(String ipAddress, int port, String userName, String pass)
    {
        StorageClass storageClass= new StorageClass(NVRService.this);
        storageClass.setPREF_NVR_PORT_KEY( String.valueOf(port));
        storageClass.setPREF_NVR_SERVICE_DOMAIN_KEY(ipAddress);
        storageClass.setPREF_NVR_USERNAME_KEY(userName);
        storageClass.setPREF_NVR_PASSWORD_KEY(pass);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every forwarding method below depends on this assignment; before it runs, nvrManager is
        // null.
        nvrManager = N.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, if the service
        // was started.
        return START_STICKY;
    }

    /**
     * Exposes the manager itself for operations this service does not wrap.
     */
    public N getN() {
        return nvrManager;
    }

    public void livePlay(int userHandler, int channel, int type, IPlayNVRStreamListener liveListener) {
        nvrManager.livePlay(userHandler,channel,type,liveListener);
    }



    public void playBackFiles(int loginHandler, int channel, Calendar calendarStart,
                              Calendar calendarStop, int fileType, final IPlayBackFileListener playBackListener) {
        // Matching recordings are delivered through onFileCallBack as a list and a count.
        nvrManager.getPlayBackFiles(loginHandler, channel, calendarStart, calendarStop, fileType, playBackListener);
    }

    public void playBackEvents(int loginHandler, final int channel, final int alarmSearchType, Calendar calendarStart, Calendar calendarStop, final int token, final IPlayBackFileListener playBackListener) {
        nvrManager.getPlayBackEvents(loginHandler, channel, alarmSearchType, calendarStart, calendarStop, token, playBackListener);
    }
    // 按时间回放视频录像
    public void playBackByTime(int loginHandler, int[] chns, int streamType, int[] startTime,
                               int[] endTime, int token, boolean needFile, IPlayBackNVRStreamListener liveListener) {
        // Stream data for the time range is delivered through onPlayBackNVRCallback.
        nvrManager.playBackByTime(loginHandler, chns, streamType, startTime, endTime, token, needFile, liveListener);
    }



    /**
     * Stopping takes a long handle, whereas livePlay takes an int user handle.
     */
    public void stopLivePlay(long livePlayHanlder, int channel, IPlayNVRStreamListener liveListener) {
        nvrManager.stopLivePlay(livePlayHanlder, channel, liveListener);
    }

    public void getVideoEffect(int userHandler,int channel, IVideoEffectListener effectListener) {
        nvrManager.getVideoEffect(userHandler,channel,effectListener);
    }

    public void setVideoEffect(int userHandler,int channel, int bright, int hue, int saturation, int color, IVideoEffectListener effectListener) {
        // The four effect values are passed as given; this method does not check their range.
        nvrManager.setVideoEffect(userHandler,channel,bright, hue, saturation,color, effectListener);
    }

    public void startVoiceComTalkBack(int userHandler, ITalkBackListener talkBackListener) {
        // Success is reported through onStartVoiceComCallback, which carries an int hTalkHandler.
        nvrManager.startVoiceComTalkBack(userHandler,talkBackListener);
    }

    public void stopVoiceComTalkBack(long hTalkHandle, ITalkBackListener talkBackListener) {
        // Takes a long talk handle; the result flag arrives through onStopVoiceComCallback.
        nvrManager.stopVoiceComTalkBack(hTalkHandle,talkBackListener);
    }

    public void logout(int userHandler) {
        // No listener is taken here, so the caller gets no report when logout finishes.
        nvrManager.logout(userHandler);
    }
}
