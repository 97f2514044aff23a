/*
 * Saves a view's loading progress across state restoration by storing one long after the parent's
 * saved state, and restores it when the state is read back from a Parcel.
 */
package com.unity3d.sdk.services;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class LoadingProgressSaveState extends View.BaseSavedState {
    public long progress;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(progress);
    }

    public LoadingProgressSaveState(Parcelable parcelable) {
        super(parcelable);
    }

    /**
     * The reading order must mirror writeToParcel: the parent's state first, then the long.
     * Otherwise the progress is read from the wrong bytes.
     */
    LoadingProgressSaveState(Parcel in) {
        super(in);
        this.progress = in.readLong();
    }
    //用于生成通过Parcel序列化的类的实例
    public static final Parcelable.Creator<LoadingProgressSaveState> CREATOR
            = new SaveStateCreator();
}
