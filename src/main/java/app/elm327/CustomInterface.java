/*
 * Base for an adapter link that subclasses complete by implementing connection, session creation,
 * keep-alive and raw transmit. It keeps the shared state callers read: the current
 * ConnectionStatus, a connected flag, the transport (Bluetooth by default), the detected
 * AdapterInfo and two optional listeners. Every byte-array command helper ends in the abstract
 * transmit: sendCommand, send(byte[]) and request pass -1 as maxResponses, while
 * sendCommandExpecting lets the caller choose. connect and send(EcuConnectionState) both forward
 * to createSession.
 */
package app.elm327;

import app.model.EcuConnectionState;
import app.model.EcuResponse;
import app.model.Protocol;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CustomInterface {
    public static final Companion companion = new Companion(null);

    public static final int MAX_RETRIES = 8;

    private  StatusListener statusListener;

    private  MessageListener messageListener;

    /**
     * position and initialized are cleared together by reset().
     */
    private int position;

    private boolean initialized;

    /**
     * Holds an empty array from construction, set by the instance initializer.
     */
    private int[] pidFilter;

    private ConnectionStatus status = ConnectionStatus.STATUS_DISCONNECTED;

    /**
     * Subclasses change this through setTransport; it is BT until then.
     */
    private Transport transport = Transport.BT;

    /**
     * Null until a subclass calls setAdapterInfo, so getAdapterInfo can return null.
     */
    private AdapterInfo adapterInfo;

    private boolean connected;

    {
        pidFilter = new int[0];
    }

    public CustomInterface() {
        Log.d("CustomInterface", "Create CustomInterface().");
    }


    public final StatusListener getStatusListener() {
        return this.statusListener;
    }

    public final MessageListener getMessageListener() {
        return this.messageListener;
    }

    protected final Transport getTransport() {
        return this.transport;
    }

    public final ConnectionStatus getStatus() {
        return this.status;
    }

    public final AdapterInfo getAdapterInfo() {
        return this.adapterInfo;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void setStatusListener( StatusListener listener) {
        this.statusListener = listener;
    }

    public final void setMessageListener( MessageListener listener) {
        this.messageListener = listener;
    }

    protected final void setTransport( Transport value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.transport = value;
    }

    public final void setStatus( ConnectionStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
    }

    public final void setConnected(boolean value) {
        this.connected = value;
    }

    /**
     * Leaves status, connected, transport and adapterInfo untouched; only position and initialized
     * return to their starting values.
     */
    public final void reset() {
        this.position = 0;
        this.initialized = false;
    }

    protected final void setAdapterInfo(AdapterInfo value) {
        this.adapterInfo = value;
    }

    /**
     * Reached through connect and send(EcuConnectionState) as well as directly.
     */
    public abstract EcuResponse createSession( EcuConnectionState state);

    public abstract ConnectionFlags connectSocket( String address,int type);

    public abstract ConnectionFlags connectBluetooth( String uuid,  String bluetoothType);

    public abstract void startDisconnect(boolean disableAdapter);

    public abstract boolean isAvailable();

    public abstract void disconnect() throws IOException;

    public abstract AdapterInfo detectAdapterInfo();

    public abstract void startKeepAlive();

    public abstract boolean isDeviceSupported( String name);

    public abstract boolean supportsProtocol( Protocol protocol);

    /**
     * Every byte-array helper below calls this; what a given maxResponses value means is up to the
     * subclass.
     */
    public abstract ArrayList transmit(byte[] data, int timeout, int maxResponses);

    public final ArrayList<EcuResponse> sendCommand( byte[] cmd, int timeout) {
        Intrinsics.checkNotNullParameter(cmd, "cmd");
        // -1 is the only maxResponses value this class picks on its own.
        return this.transmit(cmd, timeout, -1);
    }

    /** sendCommand under the names the KWP units call it by. */
    public final ArrayList<EcuResponse> send(byte[] cmd, int timeout) {
        return sendCommand(cmd, timeout);
    }

    public final ArrayList<EcuResponse> request(byte[] cmd, int timeout) {
        return sendCommand(cmd, timeout);
    }

    /** createSession under the names the KWP units call it by. */
    public final EcuResponse connect(EcuConnectionState state) {
        return createSession(state);
    }

    /**
     * Overloads send(byte[], int): the argument type alone decides between transmitting bytes and
     * opening a session.
     */
    public final EcuResponse send(EcuConnectionState state) {
        return createSession(state);
    }

    /** transmit with a typed answer list. */
    public final ArrayList<EcuResponse> sendCommandExpecting(byte[] cmd, int timeout, int maxResponses) {
        return this.transmit(cmd, timeout, maxResponses);
    }

    public enum Transport {
        BT,
        WIFI;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    public interface MessageListener {
        void onMessage( String message);
    }

    public interface StatusListener {

        void onStatusChanged( ConnectionStatus status,  String text);

        void onError( String error);
    }

    /**
     * Has no members; the public constructor taking a DefaultConstructorMarker exists so the
     * static companion field can be built with null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
