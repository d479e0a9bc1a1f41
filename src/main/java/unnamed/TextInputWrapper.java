/*
 * Holds the platform text input service and rejects null through Intrinsics.checkNotNullParameter,
 * which names the parameter in the error.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class TextInputWrapper {
    public final PlatformTextInputService textInputService;

    public TextInputWrapper(PlatformTextInputService platformTextInputService) {
        Intrinsics.checkNotNullParameter(platformTextInputService, "platformTextInputService");
        this.textInputService = platformTextInputService;
        new AtomicReference<>(null);
    }
}
