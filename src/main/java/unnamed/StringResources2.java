/*
 * Declares int constants named after string resources and groups them in one final class so code
 * can refer to them by name. Each is a compile-time constant, so the Java compiler copies its
 * value into every class that uses it.
 */
package unnamed;

public final class StringResources2 {
    /**
     * The 27 abc_ values run one apart, from 2131951681 through 2131951707 in declaration order.
     * Because constants are inlined, changing one means recompiling every class that reads it.
     */
    public static final int abc_action_bar_home_description = 2131951681;
    public static final int abc_action_bar_up_description = 2131951682;
    public static final int abc_action_menu_overflow_description = 2131951683;
    public static final int abc_action_mode_done = 2131951684;
    public static final int abc_activity_chooser_view_see_all = 2131951685;
    public static final int abc_activitychooserview_choose_application = 2131951686;
    public static final int abc_capital_off = 2131951687;
    public static final int abc_capital_on = 2131951688;
    public static final int abc_menu_alt_shortcut_label = 2131951689;
    public static final int abc_menu_ctrl_shortcut_label = 2131951690;
    public static final int abc_menu_delete_shortcut_label = 2131951691;
    public static final int abc_menu_enter_shortcut_label = 2131951692;
    public static final int abc_menu_function_shortcut_label = 2131951693;
    public static final int abc_menu_meta_shortcut_label = 2131951694;
    public static final int abc_menu_shift_shortcut_label = 2131951695;
    public static final int abc_menu_space_shortcut_label = 2131951696;
    public static final int abc_menu_sym_shortcut_label = 2131951697;
    public static final int abc_prepend_shortcut_label = 2131951698;
    public static final int abc_search_hint = 2131951699;
    public static final int abc_searchview_description_clear = 2131951700;
    public static final int abc_searchview_description_query = 2131951701;
    public static final int abc_searchview_description_search = 2131951702;
    public static final int abc_searchview_description_submit = 2131951703;
    public static final int abc_searchview_description_voice = 2131951704;
    public static final int abc_shareactionprovider_share_with = 2131951705;
    public static final int abc_shareactionprovider_share_with_application = 2131951706;
    public static final int abc_toolbar_collapse_description = 2131951707;
    /**
     * This value sits outside the consecutive abc_ run above.
     */
    public static final int search_menu_title = 2131952974;
}
