/*
 * Calls on a service object in the background and forwards the outcome to a ResultReceiver. call
 * wraps the activity in a WeakReference and, with the receiver, builds an ActivityResultForwarder.
 * It then passes code 12, the package name from the service's e field, the request bundle and that
 * forwarder to zzt on the service's g field, and returns null.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class PackageCallTask implements Callable {

    public final kf service;
    public final Bundle useIntern;
    public final Activity activity;
    public final ResultReceiver resultReceiver;


    /**
     * The TaskResultReceiver is stored under its ResultReceiver type.
     */
    public PackageCallTask(kf packagecallservice, Bundle request, Activity activity, TaskResultReceiver paramResultReceiver) {
        this.service = packagecallservice;
        this.useIntern = request;
        this.activity = activity;
        this.resultReceiver = paramResultReceiver;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws RemoteException {
        kf packageservice = this.service;
        Bundle parambundle = this.useIntern;
        Activity packageactive = this.activity;
        ResultReceiver packageReceiver = this.resultReceiver;
        String packageName = packageservice.e.getPackageName();
        // A weak reference means this task does not keep the activity from being garbage collected
        // while the call is in flight.
        ActivityResultForwarder receiver = new ActivityResultForwarder(new WeakReference<>(packageactive), packageReceiver);
        packageservice.g.zzt(12, packageName, parambundle, receiver);
        return null;
    }
}
