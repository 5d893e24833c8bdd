package W2;

/** Stand-in for the in-app purchase library's BillingClientConnectionListener: {@code a} is onConnected. */
public interface a_2 {
    void a(boolean status, int responseCode);
}
