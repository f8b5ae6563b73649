/*
 * Mutable holder of a source, title, entry list and owner; the fields stay null until assigned.
 */
package app.telemetry;

import java.util.ArrayList;

public final class Snapshot {
    public BundleFactory source;
    public String title;
    public ArrayList entries;
    public ContentsTextCallback owner;
}
