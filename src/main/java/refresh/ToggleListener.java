package refresh;

/**
 * fromUser separates user toggles from programmatic state changes.
 */
public interface ToggleListener {
    /**
     * On state changed handler
     */
    void onStateChanged(boolean isOn, boolean fromUser);
}
