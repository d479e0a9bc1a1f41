/*
 * Listens to an ExoPlayer and provides factories that read media through a shared on-disk cache.
 * CachingDataSourceFactory puts a DefaultDataSourceFactory, whose network requests go through
 * UserAgentDataSourceFactory, behind a CacheDataSource. That CacheDataSource uses the single
 * SimpleCache held by CacheHolder. The listener hides a placeholder view once playback is ready.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.bg.brochuremaker.R;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.Map;

public final class VideoPlayerListener implements Player.Listener {
    public static VideoPlayerListener instance;
    public Context context;
    public View colorBubble;
    public PlaybackCallback playbackCallback;
    public StyledPlayerView playerView;
    public ExoPlayer player;

    public interface PlaybackCallback {

    }

    public final class CachingDataSourceFactory implements DataSource.Factory {
        public final DefaultDataSourceFactory dataSourceFactory;
        public final Context context;

        public CachingDataSourceFactory(Context context) {
            this.context = context;
            // The user agent combines the app name with library details, and one bandwidth meter
            // is shared by the default factory and the network factory.
            String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            DataSource.Factory upstreamFactory = new UserAgentDataSourceFactory(userAgent, bandwidthMeter);
            // DefaultDataSourceFactory handles local, asset and content URIs itself and sends
            // http(s) to the given network factory.
            this.dataSourceFactory = new DefaultDataSourceFactory(context, bandwidthMeter, upstreamFactory);
        }

        @Override
        public DataSource createDataSource() {
            // This evictor is created but not used; the cache builds its own LeastRecentlyUsedCacheEvictor.
            new LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024);
            DataSource plainDataSource = dataSourceFactory.createDataSource();
            // Misses are read from the network source and written by the sink in fragments of up
            // to 52,428,800 bytes, while hits are read back through FileDataSource. Blocking waits
            // for another reader's lock on the same range, cache read errors fall back to the
            // network, and null means no event listener.
            DataSource cacheDataSource = new CacheDataSource(
                    CacheHolder.getCache(context),
                    plainDataSource,
                    new FileDataSource(),
                    new CacheDataSink(CacheHolder.getCache(context), 50 * 1024 * 1024),
                    CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                    null);
            return cacheDataSource;
        }
    }

    public static final class CacheHolder {
        /**
         * Static, so every factory and player in the process shares one cache.
         */
        public static SimpleCache cache;

        /**
         * Creates the cache lazily and returns the same instance afterwards. SimpleCache allows
         * only one instance per directory. With LeastRecentlyUsedCacheEvictor, least recently used
         * entries are evicted once the cache exceeds its size limit.
         */
        public static synchronized SimpleCache getCache(Context context) {
            if (cache == null) {
                // Files live in exoCache under the app cache directory, and the database provider
                // keeps the cache index. Only the first caller's Context chooses the directory.
                cache = new SimpleCache(new File(context.getCacheDir(), "exoCache"), new LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024), new ExoDatabaseProvider(context));
            }
            return cache;
        }
    }

    public final class UserAgentDataSourceFactory implements HttpDataSource.Factory {
        public final String userAgent;
        public final TransferListener transferListener;

        public UserAgentDataSourceFactory(String userAgent, DefaultBandwidthMeter transferListener) {
            this.userAgent = userAgent;
            this.transferListener = transferListener;
        }

        @Override
        public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> map) {
            return null;
        }


        @Override
        public HttpDataSource createDataSource() {
            // Each call builds a new HTTP source that sends the stored user agent.
            return new DefaultHttpDataSource(userAgent);
        }
    }

    // OnPlaybackStateChanged.
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackCallback != null) {
            // playbackCallback must be a PlaybackViewCallback, or this cast throws
            // ClassCastException.
            PlaybackViewCallback viewCallback = (PlaybackViewCallback) playbackCallback;
            switch (playbackState) {
                // Only the ready state is handled, so buffering or ending leaves the placeholder
                // as it was.
                case Player.STATE_READY:
                    if (viewCallback.placeholderView != null)
                        viewCallback.placeholderView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    // OnPlaybackError.
    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
        if (playbackCallback != null) {
            ExoPlaybackException playbackError = (ExoPlaybackException) error;
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

}
