/*
 * Holds one image row from the device media store together with its bucket, and passes it between
 * components as a Parcelable. fromCursor builds an instance from a MediaStore images cursor.
 * writeToParcel and the Parcel constructor move the six fields through a Parcel in one fixed
 * order.
 */
package unnamed;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

public final class BucketImage implements Parcelable {
    public static final Creator<BucketImage> CREATOR = new Creator<BucketImage>() {
        @Override
        public BucketImage createFromParcel(Parcel parcel) {
            return new BucketImage(parcel);
        }

        @Override
        public BucketImage[] newArray(int size) {
            return new BucketImage[size];
        }
    };
    public final String bucketId;
    public final String bucketName;
    public final String contentUri;
    public final String dataPath;
    public long dateTaken;
    public final long id;

    public static BucketImage fromCursor(Cursor cursor) {
        // The content URI is the external images collection URI with the row's _id appended, so it
        // points at the image by id rather than by the file path in dataPath.
        Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().build(), cursor.getLong(cursor.getColumnIndex("_id")));
        // Every column except dateTaken is looked up by name. dateTaken is read from position 3,
        // so the cursor's projection must place that column fourth.
        return new BucketImage(cursor.getString(cursor.getColumnIndex("bucket_id")), cursor.getLong(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("bucket_display_name")), cursor.getLong(3), cursor.getString(cursor.getColumnIndex("_data")), withAppendedId.toString());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public BucketImage(String bucketId, long id, String bucketName, long dateTaken, String dataPath, String contentUri) {
        this.bucketId = bucketId;
        this.id = id;
        this.bucketName = bucketName;
        this.dateTaken = dateTaken;
        this.dataPath = dataPath;
        this.contentUri = contentUri;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side without
     * the other would shift every later value.
     */
    public BucketImage(Parcel parcel) {
        this.bucketId = parcel.readString();
        this.id = parcel.readLong();
        this.bucketName = parcel.readString();
        this.dateTaken = parcel.readLong();
        this.dataPath = parcel.readString();
        this.contentUri = parcel.readString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.bucketId);
        parcel.writeLong(this.id);
        parcel.writeString(this.bucketName);
        parcel.writeLong(this.dateTaken);
        parcel.writeString(this.dataPath);
        parcel.writeString(this.contentUri);
    }
}
