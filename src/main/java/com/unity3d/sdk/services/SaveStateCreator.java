/*
 * Rebuilds a LoadingProgressSaveState by handing the parcel to its parcel constructor, and makes
 * typed arrays of it for the parcel framework.
 */
package com.unity3d.sdk.services;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a {@link LoadingProgressSaveState} from its parcel.
 */
class SaveStateCreator implements Parcelable.Creator<LoadingProgressSaveState> {

    @Override
    public LoadingProgressSaveState createFromParcel(Parcel in) {
        return new LoadingProgressSaveState(in);
    }

    @Override
    public LoadingProgressSaveState[] newArray(int size) {
        // Every slot of the new array starts null.
        return new LoadingProgressSaveState[size];
    }
}
