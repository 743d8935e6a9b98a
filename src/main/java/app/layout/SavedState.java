/*
 * Holds the child views' saved states, keyed by view id, together with the parent's state.
 * writeToParcel writes the parent state, a count, an id array and a parcelable array, and the
 * parcel constructor reads them back in the same order, so the two must always change together.
 */
package app.layout;

import app.parcel.StateCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import app.state.ParcelableStateBase;

public final class SavedState extends ParcelableStateBase {

	public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(12);
	public SparseArray childStates;

	public SavedState(Parcel source, ClassLoader loader) {
		super(source, loader);
		int size = source.readInt();
		int[] ids = new int[size];
		// readIntArray needs an array of exactly the written length, so the array is sized from
		// the count first.
		source.readIntArray(ids);
		Parcelable[] states = source.readParcelableArray(loader);
		this.childStates = new SparseArray(size);

		for(var i = 0; i < size; ++i) {
			this.childStates.append(ids[i], states[i]);
		}
	}

	public SavedState(Parcelable superState) {
		super(superState);
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		SparseArray states = this.childStates;
		int size = 0;
		// A null map is written as count 0 with empty arrays, so reading it back produces an empty
		// SparseArray, not null.
		if(states != null) {
			size = states.size();
		}

		out.writeInt(size);
		int[] ids = new int[size];
		Parcelable[] states2 = new Parcelable[size];

		for(var i = 0; i < size; ++i) {
			ids[i] = this.childStates.keyAt(i);
			states2[i] = (Parcelable) this.childStates.valueAt(i);
		}

		out.writeIntArray(ids);
		out.writeParcelableArray(states2, flags);
	}
}
