// Stand-in for NineGridView (com.lzy.ninegrid): one picture of a grid or preview: thumbnail and full-size URL.
package com.lzy.ninegrid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This stub holds only the two URLs; the library's ImageInfo is Serializable and also carries the
 * thumbnail view's size and position.
 */
public class ImageInfo implements Parcelable {
    public String thumbnailUrl;
    public String bigImageUrl;

    public ImageInfo() {
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnailUrl);
        dest.writeString(bigImageUrl);
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            ImageInfo info = new ImageInfo();
            info.thumbnailUrl = in.readString();
            info.bigImageUrl = in.readString();
            return info;
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
