/*
 * Wraps an EditText so that an emoji text watcher is attached and the field uses one process-wide
 * editable factory, which is created lazily on first use.
 */
package unnamed;

import android.widget.EditText;

public final class EmojiEditTextHelper {
    public final EmojiEditTextHelperImpl delegate;

    public EmojiEditTextHelper(EditText editText) {
        // Null is rejected at once, before any watcher or factory is set on a view.
        if (editText == null) {
            throw new NullPointerException("editText cannot be null");
        }
        this.delegate = new EmojiEditTextHelperImpl(editText);
    }

    public static final class EmojiEditTextHelperImpl extends EditTextHelperBase {
        public final EditText editText;
        public final EmojiTextWatcher watcher;

        public EmojiEditTextHelperImpl(EditText editText) {
            this.editText = editText;
            EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(editText);
            this.watcher = emojiTextWatcher;
            editText.addTextChangedListener(emojiTextWatcher);
            // The outer test skips the lock once the shared factory exists, and the inner test
            // stops two threads that race here from each creating one.
            if (WatcherAwareEditableFactory.instance == null) {
                synchronized (WatcherAwareEditableFactory.lock) {
                    if (WatcherAwareEditableFactory.instance == null) {
                        WatcherAwareEditableFactory.instance = new WatcherAwareEditableFactory();
                    }
                }
            }
            editText.setEditableFactory(WatcherAwareEditableFactory.instance);
        }
    }

    public static class EditTextHelperBase {
    }
}
