/*
 * Marker interface that extends MenuSource without adding members.
 */
package app.view.nav;

import navbar.MenuSource;

public interface NavMenuSource extends MenuSource {
}
