/*
 * An Editable factory that looks up the platform's hidden DynamicLayout change-watcher class by
 * reflection. While that class is available, each new text is wrapped in a ChangeWatcherEditable
 * built with it; otherwise the default editable is returned.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;

public final class WatcherAwareEditableFactory extends Editable.Factory {
    public static volatile WatcherAwareEditableFactory instance;
    public static Class<?> changeWatcherClass;
    public static final Object lock = new Object();

    @SuppressLint("PrivateApi")
    public WatcherAwareEditableFactory() {
        try {
            // The second argument, false, loads the class without running its static initializer.
            // The result goes into a static field shared by every instance.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatcherAwareEditableFactory.class.getClassLoader());
        } catch (Throwable e) {
            // class not available; newEditable falls back to the default factory
        }
    }

    @Override
    public final Editable newEditable(CharSequence source) {
        Class<?> watcherClass = WatcherAwareEditableFactory.changeWatcherClass;
        if (watcherClass != null) {
            return new ChangeWatcherEditable(watcherClass, source);
        }
        return super.newEditable(source);
    }
}
