package imageviewer;

/**
 * The screen hosting the image viewer fragment (ImageViewerActivity). The fragment keeps its host
 * only when the context is one, and casts it back to the activity for menu and navigation updates.
 */
public interface ImageViewerHost {
}
