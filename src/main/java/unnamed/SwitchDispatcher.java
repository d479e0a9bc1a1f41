/*
 * Implements many single-method factory and callback interfaces in one class, with the kind value
 * set at construction picking the branch in the methods that switch on it. Extractor creation,
 * bundle restoring, Firebase version extraction and a colour transfer function vary by kind; every
 * other method behaves the same for any kind. An instance must be built with the kind that matches
 * how it is registered, because a switching method given an unlisted kind falls to its default
 * branch without any error.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.List;
import java.util.Map;

public final class SwitchDispatcher implements ab0, ValueMapper, Bundleable.Creator,
        ListenerSet.Event, Consumer, ExtractorsFactory, ChunkExtractor.Factory,
        ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter,
        LibraryVersionComponent.VersionExtractor, Continuation {
    /**
     * Values used: 0 in f; 3, 5 to 13 and 23 in fromBundle; 15 to 20 in createExtractors; 27 in
     * extract. Each method treats any value it does not list as its default.
     */
    public final int kind;

    public SwitchDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Ignores kind: every dispatch calls drmKeysRemoved on the event dispatcher.
     */
    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
    }
    @Override
    public final CornerSize apply(CornerSize cornerSize) {
        // Ignores kind and returns what MaskableFrameLayout.b gives for the corner size.
        return MaskableFrameLayout.b(cornerSize);
    }

    @Override
    public final Object apply(Object obj) {
        int defaultState = ConstraintWorkSpec.DEFAULT_STATE;
        return null;
    }

    @Override
    public final int countLength(Editable editable) {
        // Ignores kind; the length comes from TextInputLayout.b.
        return TextInputLayout.b(editable);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Kinds 15 to 20 call ExtractorDefaults.createDefault, then the static a() of the FLAC,
        // MP3, fragmented MP4, Ogg and ADTS extractor classes, in that order. Every other kind
        // uses WavExtractor's.
        switch (this.kind) {
            case 15:
                return ExtractorDefaults.createDefault();
            case 16:
                return FlacExtractor.a();
            case 17:
                return Mp3Extractor.a();
            case 18:
                return FragmentedMp4Extractor.a();
            case 19:
                return OggExtractor.a();
            case 20:
                return AdtsExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Every kind, including 20 and unlisted values, reaches the same
        // ExtractorDefaults.createForUri call with this object as the factory.
        int kind2 = this.kind;
        if (kind2 != 20) {
            switch (kind2) {
                case 15:
                    return ExtractorDefaults.createForUri(this, uri, map);
                case 16:
                    return ExtractorDefaults.createForUri(this, uri, map);
                case 17:
                    return ExtractorDefaults.createForUri(this, uri, map);
                case 18:
                    return ExtractorDefaults.createForUri(this, uri, map);
                case 19:
                    return ExtractorDefaults.createForUri(this, uri, map);
            }
        }
        return ExtractorDefaults.createForUri(this, uri, map);
    }

    @Override
    public final ChunkExtractor createProgressiveMediaExtractor(int trackType, Format format, boolean enabled, List list, TrackOutput trackOutput, PlayerId playerId) {
        // Ignores kind and passes every argument unchanged to BundledChunkExtractor.a.
        return BundledChunkExtractor.a(trackType, format, enabled, list, trackOutput, playerId);
    }

    @Override
    public final String extract(Object obj) {
        int kind = this.kind;
        Context context = (Context) obj;
        // Kind 27 uses FirebaseCommonRegistrar.b and every other kind FirebaseCommonRegistrar.a,
        // each given the component's Context.
        switch (kind) {
            case 27:
                return FirebaseCommonRegistrar.b(context);
            default:
                return FirebaseCommonRegistrar.a(context);
        }
    }

    @Override
    public final double f(double value) {
        switch (this.kind) {
            case 0:
                // sRGB component to linear
                double abs;
                // The curve is applied to the magnitude and the sign is restored at the end, so
                // negative inputs mirror positive ones: -0.5 gives about -0.214.
                if (value < 0.0d) {
                    abs = -value;
                } else {
                    abs = value;
                }
                // Below 0.04045 the value is divided by 12.92 (0.0773993... is 1/12.92). Above it,
                // (v + 0.055) / 1.055 is raised to 2.4, written here as v * (1/1.055) +
                // 0.055/1.055. Example: 0.5 gives 0.52607^2.4, about 0.214; 0.02 gives about
                // 0.00155.
                if (abs < 0.04045d) {
                    abs *= 0.07739938080495357d;
                } else {
                    abs = Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d);
                }
                return Math.copySign(abs, value);
        }
        // Every kind other than 0 returns the input unchanged.
        return value;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Each listed kind restores a different ExoPlayer type from the Bundle; 4 is not listed,
        // so it and every other unlisted kind restore ColorInfo.
        switch (this.kind) {
            case 3:
                return ExoPlaybackException.a(bundle);
            case 5:
                return Format.a(bundle);
            case 6:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 7:
                return MediaMetadata.a(bundle);
            case 8:
                return PercentageRating.b(bundle);
            case 9:
                return Player.Commands.a(bundle);
            case 10:
                return StarRating.b(bundle);
            case 11:
                return Timeline.Period.a(bundle);
            case 12:
                return Tracks.Group.a(bundle);
            case 13:
                return AudioAttributes.a(bundle);
            case 23:
                return CueGroup.a(bundle);
            default:
                return ColorInfo.a(bundle);
        }
    }

    /**
     * Ignores kind; each listener the event is sent to gets onSeekProcessed.
     */
    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onSeekProcessed();
    }

    @Override
    public final Object then(Task task) {
        // Ignores kind and hands the completed Task to FcmBroadcastProcessor.c.
        return FcmBroadcastProcessor.c(task);
    }
}
