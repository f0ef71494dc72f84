package com.hb.econnect;

// $FF: synthetic class
public final class QCamRegisterActivity$$ExternalSyntheticBackport0 {
}
