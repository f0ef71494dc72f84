/*
 * Bound Android service that holds a single N instance, obtained in onCreate from
 * N.getInstance(this), and hands itself to clients through NVRBinder. Each public operation passes
 * its arguments unchanged to the method of the same purpose on that instance. The one exception is
 * login, which first checks whether the device is on Wi-Fi and passes that flag along. nvr stays
 * null until onCreate has run, so getN and the wrappers need the service to be created first.
 */
package com.hb.econnect.fcm.nvr;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.hb.econnect.Utils.IConstants;
import com.hb.econnect.Utils.NetworkUtils;

import java.util.Calendar;

public class NVRService extends Service implements IConstants {
    static final String TAG = "NVRService";

    //============    NVR    =========================
    private N nvr;

    /**
     * One binder instance, returned for every onBind call.
     */
    private final IBinder mBinder = new NVRBinder();


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned only here, so a service recreated after START_STICKY fetches it again.
        nvr = N.getInstance(this);


    }

    public N getN() {
        return nvr;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Local binder returning the outer service itself, so same-process callers invoke its methods
     * directly.
     */
    public class NVRBinder extends Binder {
        public NVRService getNVRService() {
            return NVRService.this;
        }
    }


    public void login(String ip, int port, String user_name, String password, String serial, ILoginNVRListener loginNVRListener, int handler, String taskId) {
        // Computed on every login call, so the flag reflects the network at login time rather than
        // at service start.
        boolean isWifi = NetworkUtils.isWifi(getApplicationContext());
        Log.e(TAG, "run: isWifi :" + isWifi);
        nvr.login(ip, port, user_name, password, serial, loginNVRListener, handler, taskId, isWifi);
    }

    public void livePlay(int handler, int pos, int resolution, IPlayNVRStreamListener vedioStreamListener) {
        nvr.livePlay(handler, pos, resolution, vedioStreamListener);
    }


    public void playBackFiles(int handler, int realposition, Calendar begin, Calendar end, int resolution, IPlayBackFileListener playBackFileListener) {
        nvr.getPlayBackFiles(handler, realposition, begin, end, resolution, playBackFileListener);
    }


    public void playBackEvents(int handler, int realposition, int event, Calendar begin, Calendar end, int resolution, IPlayBackFileListener playBackFileListener, int pageNo, int pagesize) {
        nvr.getPlayBackEvents(handler, realposition, event, begin, end, resolution, playBackFileListener, pageNo, pagesize);
    }


    public void playBackByTime(int userid, int[] channels, int videoType, int[] beginTime, int[] endtime, int timeOut, boolean fastPlayBack, IPlayBackNVRStreamListener playBackStreamListener) {
        nvr.playBackByTime(userid, channels, videoType, beginTime, endtime, timeOut, fastPlayBack, playBackStreamListener);
    }


    /**
     * The handle is taken as a long here while most wrappers take int handlers; it is passed
     * through without conversion.
     */
    public void stopLivePlay(long mhandler, int userdId, IPlayNVRStreamListener listener) {
        nvr.stopLivePlay(mhandler,userdId,listener);
    }


    public void getVideoEffect(int mhandler, int channel, IVideoEffectListener queryVideoEffcallback) {
        nvr.getVideoEffect(mhandler, channel, queryVideoEffcallback);
    }


    public void startVoiceComTalkBack(int userid, ITalkBackListener talkBackListener) {
        nvr.startVoiceComTalkBack(userid, talkBackListener);
    }


    public void stopVoiceComTalkBack(long voiceComHandle, ITalkBackListener talkBackListener) {
        nvr.stopVoiceComTalkBack(voiceComHandle, talkBackListener);
    }

    /**
     * No listener is passed, so nothing here reports whether logout succeeded.
     */
    public void logout(int mHandler) {
        nvr.logout(mHandler);
    }
}
