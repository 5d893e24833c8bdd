/*
 * Mutable result of CustomInterface.connectSocket and connectBluetooth: whether the link is
 * connected, whether the adapter is busy, and the device address used. Both flags start false.
 */
package app.elm327;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionFlags {
    private boolean connected;

    private String deviceAddress;

    private boolean busy;

    /**
     * Starting with an empty address, together with the null check in setDeviceAddress, keeps
     * getDeviceAddress from returning null.
     */
    public ConnectionFlags() {
        this.deviceAddress = "";
    }

    public final boolean getConnected() {
        return this.connected;
    }

    public final String getDeviceAddress() {
        return this.deviceAddress;
    }

    public final boolean getBusy() {
        return this.busy;
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
    }

    public final void setDeviceAddress(String deviceAddress) {
        Intrinsics.checkNotNullParameter(deviceAddress, "<set-?>");
        this.deviceAddress = deviceAddress;
    }
}
