// Stand-in for the maker's framework class android.app.SemStatusBarManager: no status bar service behind it here; callers only hold it.
package android.app

class SemStatusBarManager
