/*
 * Saved view state that carries, beside the parent state, a map from string keys to Bundles.
 * writeToParcel writes the count, then a key array, then a Bundle array in index order. The parcel
 * constructor reads them back in that same order and pairs key j with bundle j.
 */
package app.ui.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState
        extends AbsSavedState {
    /**
     * The platform uses this to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ExtendableSavedStateCreator();
    public final SimpleArrayMap<String, Bundle> states;

    /**
     * Read order must match writeToParcel: size, keys, bundles. A count of zero gives an empty
     * map.
     */
    ExtendableSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        int count = parcel.readInt();
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // Sized to count, so filling it needs no resize.
        this.states = new SimpleArrayMap<>(count);
        for (int j = 0; j < count; j++) {
            this.states.put(keys[j], bundles[j]);
        }
    }

    /**
     * Starts with an empty map, which callers fill before the state is written.
     */
    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.states.size());
        String[] keys = new String[this.states.size()];
        Bundle[] bundles = new Bundle[this.states.size()];
        // keyAt and valueAt with the same index give a matching pair, which keeps the two arrays
        // aligned for the reader.
        for (int index = 0; index < this.states.size(); index++) {
            keys[index] = this.states.keyAt(index);
            bundles[index] = this.states.valueAt(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }
}
