/*
 * Wraps internal menu items and submenus in MenuItemWrapper and SubMenuWrapper objects built with
 * the stored context. One wrapper is cached per wrapped object, so repeated calls return the same
 * instance. Objects of other types are returned unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {

    /**
     * Both caches stay null until the first wrap call of their kind creates them.
     */
    public IndexedMap<InternalMenuItem, MenuItem> wrappedMenuItems;
    public IndexedMap<InternalSubMenu, SubMenu> wrappedSubMenus;
    public final Context context;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof InternalMenuItem) {
            InternalMenuItem supportItem = (InternalMenuItem) menuItem;
            if (this.wrappedMenuItems == null) {
                this.wrappedMenuItems = new IndexedMap<>();
            }

            // The first call for an item builds and stores a wrapper; a second call with the same
            // item returns that stored wrapper.
            MenuItem supportMenuItemWrapper = this.wrappedMenuItems.getOrDefault(supportItem, null);
            if (supportMenuItemWrapper == null) {
                supportMenuItemWrapper = new MenuItemWrapper(this.context, supportItem);
                this.wrappedMenuItems.put(supportItem, supportMenuItemWrapper);
            }

            return supportMenuItemWrapper;
        } else {
            return menuItem;
        }
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof InternalSubMenu) {
            InternalSubMenu supportSubMenu = (InternalSubMenu) subMenu;
            if (this.wrappedSubMenus == null) {
                this.wrappedSubMenus = new IndexedMap<>();
            }

            SubMenu supportSubMenuWrapper = this.wrappedSubMenus.getOrDefault(supportSubMenu, null);
            if (supportSubMenuWrapper == null) {
                supportSubMenuWrapper = new SubMenuWrapper(this.context, supportSubMenu);
                this.wrappedSubMenus.put(supportSubMenu, supportSubMenuWrapper);
            }

            return supportSubMenuWrapper;
        } else {
            return subMenu;
        }
    }
}
