/*
 * Supplies a connection factory and builds an editor connection from EditorInfo.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public interface InputConnectionProvider {
    ConnectionFactory getFactory();

    EditorConnection createInputConnection(EditorInfo editorInfo);
}
