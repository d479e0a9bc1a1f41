package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BrandProfileActivity;
import com.ui.cloud_save.activity.CloudShareImgActivity;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * One class serves many callback interfaces. The value of kind, fixed at construction, picks the
 * branch in the switching methods; the other methods ignore it.
 */
public final class PolymorphicHandler implements DialogCallback, Bundleable.Creator, DrmSessionManager.DrmSessionReference, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory, LibraryVersionComponent.VersionExtractor, Transformer, SuccessContinuation, DoubleTransform, Response.ErrorListener, PermissionRequestErrorListener, ActionCallback {
    public final int kind;

    public PolymorphicHandler(int i) {
        this.kind = i;
    }

    @Override // unnamed.DialogCallback
    public final void onDialogAction(DialogInterface dialogInterface, int i, Object data) {
        // A null dialog is tolerated in every branch, and nothing beyond the dismiss happens.
        switch (this.kind) {
            case 19:
                int i2 = ActivityUtils2.DEFAULT_VALUE;
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            case 23:
                String str = CloudMyDesignFragment.TAG;
                // The event is logged before the dismiss, so it is recorded even when the dialog
                // is null.
                AnalyticsLogger.getInstance().logEventWithSource("Ok", "showDeletedFolderErrDialog");
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            default:
                SimpleDateFormat simpleDateFormat = ActivityUtils.dateFormat;
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Kind 10 gives Matroska and kind 11 gives AC-4 extractors. Every other kind gets TS
        // extractors.
        switch (this.kind) {
            case 10:
                return MatroskaExtractor.a();
            case 11:
                return Ac4Extractor.a();
            default:
                return TsExtractor.a();
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The uri and headers are passed through unchanged, together with this factory, whichever
        // kind is set.
        switch (this.kind) {
            case 10:
                return ExtractorsFactoryCompat.createExtractors(this, uri, map);
            case 11:
                return ExtractorsFactoryCompat.createExtractors(this, uri, map);
            default:
                return ExtractorsFactoryCompat.createExtractors(this, uri, map);
        }
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        // obj must be a Context, or the cast throws ClassCastException.
        return FirebaseCommonRegistrar.d((Context) obj);
    }

    // sRGB transfer curve applied to the magnitude, keeping the sign of the input
    @Override // unnamed.DoubleTransform
    public final double transform(double d) {
        // Only the magnitude goes through the curve, so a negative input gives the mirrored
        // negative output.
        double abs = d < 0.0d ? -d : d;
        // Below the threshold the curve is linear. For example, -0.001 gives about -0.001 / 0.0774
        // = -0.0129.
        return Math.copySign(abs >= 0.0031308049535603718d ? (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : abs / 0.07739938080495357d, d);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Kinds 1 to 7, 13 and 14 each restore their own type. Any other kind, including kinds
        // meant for other interfaces, restores a Cue.
        switch (this.kind) {
            case 1:
                return DeviceInfo.a(bundle);
            case 2:
                return MediaItem.a(bundle);
            case 3:
                return MediaItem.RequestMetadata.a(bundle);
            case 4:
                return PlaybackParameters.a(bundle);
            case 5:
                return Rating.a(bundle);
            case 6:
                return Timeline.a(bundle);
            case 7:
                return Tracks.a(bundle);
            case 13:
                return TrackGroup.a(bundle);
            case 14:
                return AdPlaybackState.AdGroup.a(bundle);
            default:
                return Cue.a(bundle);
        }
    }

    @Override // com.google.android.exoplayer2.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return DefaultExtractorsFactory.a();
    }

    @Override // com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference
    public final void release() {
        DrmSessionReleaser.release();
    }

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        // obj must be a CrashlyticsReport, or the cast throws ClassCastException.
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
    }

    @Override // com.karumi.dexter.listener.PermissionRequestErrorListener
    public final void onError(DexterError dexterError) {
        // Every branch only reads a static value and returns, so the error is not acted on here.
        switch (this.kind) {
            case 21:
                int i = BrandProfileActivity.DEFAULT_VALUE;
                return;
            case 22:
                int i2 = CloudShareImgActivity.defaultIntValue;
                return;
            case 24:
                String str = MyUploadsFragment.TAG;
                return;
            case 25:
                int i3 = EditorFragment.SAMPLE_LIMIT;
                return;
            case 26:
                int i4 = com.ui.editor.fragment.EditorMainFragment.DEFAULT_VALUE;
                return;
            case 27:
                int i5 = ArtPickerFragment.DEFAULT_VALUE;
                return;
            default:
                int i6 = StickerMainFragment.DEFAULT_INDEX;
                return;
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        int i = BusinessCardMainActivity.DEFAULT_VALUE;
        // volleyError must not be null, or this call throws a NullPointerException.
        volleyError.getMessage();
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // obj must be a ConfigFetchHandler.FetchResponse, or the cast throws ClassCastException.
        return FirebaseRemoteConfig.a((ConfigFetchHandler.FetchResponse) obj);
    }
}
