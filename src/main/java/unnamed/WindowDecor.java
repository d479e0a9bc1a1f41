/*
 * Declares what a window decoration offers its window: overflow menu and action-view state, popup
 * dismissal, icon and navigation icon, menu setup with a callback, window callback and title.
 */
package unnamed;

import android.view.Window;

public interface WindowDecor {
    boolean canShowOverflowMenu();

    boolean collapseActionView();

    boolean hasExpandedActionView();

    boolean hasIcon();

    void setMenu(androidx.appcompat.view.menu.f menu, WindowDelegate.MenuCallback menuCallback);

    void dismissPopups();

    boolean isOverflowMenuShowing();

    void setNavigationIcon(int i10);

    void setMenuPrepared();

    void setWindowCallback(Window.Callback callback);

    void setWindowTitle(CharSequence charSequence);
}
