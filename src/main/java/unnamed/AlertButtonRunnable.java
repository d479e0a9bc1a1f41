/*
 * Wraps a deferred call to the static AlertController.c, passing the controller's A field and the
 * two views captured at construction, so the call can be posted and run later.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public final class AlertButtonRunnable implements Runnable {
    public final AlertController controller;
    public final View first;

    public final View second;

    public AlertButtonRunnable(AlertController controller, View first, View second) {
        this.controller = controller;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        AlertController.c(this.controller.A, this.first, this.second);
    }
}
