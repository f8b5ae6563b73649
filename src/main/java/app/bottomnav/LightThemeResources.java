package app.bottomnav;

/**
 * Supplies the light variant of the bottom navigation dimension resource IDs.
 */
public class LightThemeResources extends BottomNavDimensions {

    /**
     * Gets minimum height dimension resource.
     *
     * @return Min height resource ID
     */
    @Override
    public int getMinimumHeight() {
        return 2131168160;
    }

    /**
     * Gets default padding dimension resource.
     *
     * @return Padding resource ID
     */
    @Override
    public int getDefaultHorizontalPadding() {
        return 2131167828;
    }
}
