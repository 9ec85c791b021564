// Stand-in for the maps library's Tile: a map tile's size and image bytes, carried in a Parcel.
// Its CREATOR reads a tile back with createFromParcel, as the tile binder calls it.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Tile implements Parcelable {
	public static final TileCreator CREATOR = new TileCreator();
	public final int width;
	public final int height;
	public final byte[] data;

	public Tile(int width, int height, byte[] data) {
		this.width = width;
		this.height = height;
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(width);
		out.writeInt(height);
		out.writeByteArray(data);
	}

	public static final class TileCreator {
		public Tile createFromParcel(Parcel in) {
			return new Tile(in.readInt(), in.readInt(), in.createByteArray());
		}
	}
}
