package tasks;

/**
 * The outcome of an asynchronous call, completed once by its {@link AsyncResultSource}.
 */
public class AsyncResult<T> {
    /**
     * volatile and written after value or exception, so a reader that sees complete also sees
     * them.
     */
    volatile boolean complete;
    T value;
    Exception exception;

    public boolean isComplete() {
        return complete;
    }

    public T getResult() {
        return value;
    }

    /**
     * The reason the call failed, or null when it succeeded or is still running.
     */
    public Exception getException() {
        return exception;
    }
}
