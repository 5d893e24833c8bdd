/*
 * Mutable holder for the result of talking to a control unit: a response code, received bytes, a
 * length and the protocol in use. A fresh instance has code and length 0, an empty byte array and
 * Protocol.UNKNOWN, and setData keeps the caller's array reference.
 */
package app.model;

public final class EcuConnectionState {

    private int responseCode;
    private byte[] data = new byte[0];
    private Protocol protocol = Protocol.UNKNOWN;

    private int length;

    public final int getResponseCode() {
        return responseCode;
    }

    public final byte[] getData() {
        return data;
    }

    public final Protocol getProtocol() {
        return protocol;
    }

    public final int getLength() {
        return length;
    }

    public final void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }


    public final void setData(byte[] data) {
        this.data = data;
    }


    public final void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public final void setLength(int length) {
        this.length = length;
    }
}
