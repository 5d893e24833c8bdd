package app.error;

/**
 * Thrown by a member that has no implementation; an Exception, so a catch of Exception takes it.
 */
public class NotImplementedException extends RuntimeException {
    public NotImplementedException(String message) {
        super(message);
    }
}
