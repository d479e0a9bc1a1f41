/*
 * Lookup tables that turn enum ordinals into dense case numbers for switch statements on
 * FontUploader.Result, FontSyncController.Task, and a set of states reached through CommonUtils3.
 * Each table has one slot per constant, and slots that are never assigned stay 0, which falls to a
 * switch's default branch. The tables are filled once, when the class is first used.
 */
package unnamed;

public final class MyFontsFragmentSwitchMaps {
    public static final int[] $SwitchMap$unnamed$FontUploader$Result = new int[FontUploader.Result.values().length];
    public static final int[] stateMap;
    public static final int[] $SwitchMap$unnamed$FontSyncController$Task;

    static {
        // Each assignment is wrapped separately so that a constant missing at runtime leaves only
        // its own slot at 0. For example, FAILED's ordinal maps to 2 no matter where FAILED is
        // declared.
        try {
            $SwitchMap$unnamed$FontUploader$Result[FontUploader.Result.INTERNET_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FontUploader$Result[FontUploader.Result.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FontUploader$Result[FontUploader.Result.FONT_ALREADY_EXISTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FontUploader$Result[FontUploader.Result.SERVER_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The table is sized from CommonUtils3.enumValues(6). The ordinals for keys 5, 1, 3, 2, 4
        // and 6 receive case numbers 1 to 6 in that order.
        stateMap = new int[CommonUtils3.enumValues(6).length];
        try {
            stateMap[CommonUtils3.enumOrdinal(5)] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[CommonUtils3.enumOrdinal(1)] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[CommonUtils3.enumOrdinal(3)] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[CommonUtils3.enumOrdinal(2)] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[CommonUtils3.enumOrdinal(4)] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[CommonUtils3.enumOrdinal(6)] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FontSyncController$Task = new int[((FontSyncController.Task) null).values().length];
        try {
            $SwitchMap$unnamed$FontSyncController$Task[((FontSyncController.Task) null).REFRESHING_MY_FONTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FontSyncController$Task[((FontSyncController.Task) null).UPLOADING_FONTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FontSyncController$Task[((FontSyncController.Task) null).USER_SIGN_IN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
