package errors;

/**
 * Turns the status of a failed call into the exception its result fails with.
 */
public class StatusMapper {

    public Exception toException(String status) {
        // Every status, whatever its text, becomes an IllegalStateException with that text as
        // message.
        return new IllegalStateException(status);
    }
}
