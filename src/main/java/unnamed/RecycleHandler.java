package unnamed;

import com.bumptech.glide.load.engine.Resource;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Recycles resources, posting the recycle to the main thread when one is already in progress
 * or when asked to.
 */
public final class RecycleHandler {
  public final Handler handler = new Handler(Looper.getMainLooper(), new RecycleCallback());
  public boolean recycling;

  public final synchronized void recycleOrPost(Resource<?> resource, boolean forcePost) {
    // Synchronized is reentrant, so a call made during recycle() sees recycling set and is posted
    // instead of nesting.
    if (recycling || forcePost) {
      handler.obtainMessage(1, resource).sendToTarget();
    } else {
      recycling = true;
      // If recycle throws, recycling stays true and every later call is posted.
      resource.recycle();
      recycling = false;
    }
  }

  public static final class RecycleCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
      if (message.what == 1) {
        ((Resource<?>) message.obj).recycle();
        return true;
      }
      return false;
    }
  }
}
