package constants;

/**
 * The popup templates of a marketing push (SMP) message (template types 1 to 4, see
 * PopupNotificationHandler) and the resource fields each one needs, indexed by type - 1: the
 * image files PopupParser resolves ("popupmain") and the "pop" body keys it reads ("body" as
 * HTML text, "web" as a page address).
 */
public final class PopupConstants {
    /** Images of each template: 1 image with text, 2 image only, 3 text only, 4 web page. */
    public static final String[][] imageFields = {
            {"popupmain"},
            {"popupmain"},
            {},
            {}
    };
    /** Body keys of each template, in the same order as imageFields. */
    public static final String[][] bodyFields = {
            {"body"},
            {},
            {"body"},
            {"web"}
    };

    private PopupConstants() {
    }
}
