package alertbackground

/**
 * The [PreviewLoadListener] of the settings fragment: PreviewBitmapCallback reads [fragment] to show the
 * preview card once the custom image is loaded.
 */
class FragmentLoadListener(val fragment: AlertBackgroundSettingsFragment) : PreviewLoadListener
