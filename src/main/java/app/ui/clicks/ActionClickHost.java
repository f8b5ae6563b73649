package app.ui.clicks;

/**
 * A data-binding class that reacts to a click on one of its views: ActionClickListener hands the
 * click to handleClick().
 */
public interface ActionClickHost {
    void handleClick();
}
