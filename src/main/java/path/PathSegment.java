package path;

/**
 * One command of an SVG path string: the command letter and the numbers that follow it, as built
 * by ScreenUtil.parsePath.
 */
public class PathSegment {
    public char type;
    public final float[] params;

    public PathSegment(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    /** Copy with its own params array, so changing the copy leaves the source as it is. */
    public PathSegment(PathSegment source) {
        this.type = source.type;
        this.params = source.params.clone();
    }
}
