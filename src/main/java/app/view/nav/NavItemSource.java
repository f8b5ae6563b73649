/*
 * Marker interface that extends ItemSource without adding members.
 */
package app.view.nav;

import navbar.ItemSource;

public interface NavItemSource extends ItemSource {
}
