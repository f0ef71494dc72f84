/*
 * Thread that frees a CameraModel's VLC playback resources when run, doing nothing if the model is
 * null. The player is stopped, its views detached and released, the holder cleared, then libvlc
 * released, with each field nulled afterwards.
 */
package com.hb.econnect.models;

import com.sdk.interfance.CameraModel;

public class MediaReleaseModel extends Thread
{

    private CameraModel cameraModel;

    public MediaReleaseModel(CameraModel cameraModel)
    {
        this.cameraModel = cameraModel;
    }

    @Override
    public void run() {
        super.run();
        if (cameraModel != null) {
            releasePlayer();
        }
    }

    private void releasePlayer()
    {
        // With libvlc already null the method returns at once, leaving mediaPlayer and holder
        // untouched.
        if (cameraModel.libvlc == null)
            return;

        // The player is stopped, its views detached and it is released before libvlc itself is released.
        if (cameraModel.mediaPlayer != null) {
            cameraModel.mediaPlayer.stop();
            cameraModel.mediaPlayer.getVLCVout().detachViews();
            cameraModel.mediaPlayer.release();
            cameraModel.mediaPlayer = null;
        }
        cameraModel.holder = null;
        if (cameraModel.libvlc != null) {
            cameraModel.libvlc.release();
        }
        cameraModel.libvlc = null;
    }
}
