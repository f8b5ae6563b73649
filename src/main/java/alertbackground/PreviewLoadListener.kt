package alertbackground

/**
 * Told by the alert background preview when its background image has been loaded; the preview keeps
 * one as [AlertBackgroundPreview.loadListener].
 */
interface PreviewLoadListener
