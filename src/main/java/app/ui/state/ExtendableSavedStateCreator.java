/*
 * Creator for ExtendableSavedState: both createFromParcel forms go to the parcel constructor, and
 * the form without a loader passes null.
 */
package app.ui.state;

import android.os.Parcel;
import android.os.Parcelable;

 final class ExtendableSavedStateCreator
        implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {
    @Override
    public ExtendableSavedState createFromParcel(Parcel parcel) {
        return new ExtendableSavedState(parcel, null);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        return new ExtendableSavedState(parcel, loader);
    }

    /**
     * Returns a null-filled array of the requested size.
     */
    @Override
    public ExtendableSavedState[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
