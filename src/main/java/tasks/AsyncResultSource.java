/*
 * The producing side of an AsyncResult: each setter stores its outcome, then marks the result
 * complete.
 */
package tasks;

/**
 * Completes the {@link AsyncResult} it hands out.
 */
public class AsyncResultSource<T> {
    public final AsyncResult<T> result = new AsyncResult<>();

    public void setResult(T value) {
        result.value = value;
        // The volatile write comes after the value, so a thread that sees isComplete true also
        // sees the value.
        result.complete = true;
    }

    public void setException(Exception exception) {
        result.exception = exception;
        result.complete = true;
    }
}
