/*
 * A named group that adds nothing beyond the base's name and empty entries list.
 */
package app.group2;

public final class SpaceGroup extends NamedGroupBase {
    public SpaceGroup(String str) {
        super(str);
    }
}
