package viewutil;

/**
 * Not instantiable; holds only the Listener marker type.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Marks a listener that view helpers call back; it declares no method of its own.
     */
    public interface Listener {
    }
}
