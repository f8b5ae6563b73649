package app.bottomnav;

/**
 * Supplies the dark variant of the bottom navigation dimension resources; final, so the IDs cannot
 * be overridden further.
 */
public final class DarkThemeResources extends BottomNavDimensions {

    /**
     * Gets minimum height dimension resource.
     *
     * @return Min height resource ID
     */
    @Override
    public final int getMinimumHeight() {
        return 2131168189;
    }

    /**
     * Gets default padding dimension resource.
     *
     * @return Padding resource ID
     */
    @Override
    public final int getDefaultHorizontalPadding() {
        return 2131167843;
    }
}
