package com.hb.econnect.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.hb.econnect.Utils.StorageClass;

/**
 * Stores the refreshed Firebase token for a user's device.
 */
public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    //This function is called whenever the device re-registers with Firebase
    //The new token is only cached locally
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Overwrites any cached token. Nothing here sends it to a server.
        new StorageClass(MyInstanceIDListenerService.this).setDeviceToken(refreshedToken);
    }

}
