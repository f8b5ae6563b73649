package callbacks;

/**
 * Implemented by a widget settings screen: logs the back key and takes the widget type the user
 * picked on the screen.
 */
public interface WidgetSettingCallback {
    void logBackKeyEvent();

    void onWidgetTypeSelected(int widgetType);
}
