/*
 * Concrete AbstractFileHeader with no added fields or behavior.
 */
package ui.list.util;

public final class FileHeaderImpl extends AbstractFileHeader {
}
