/*
 * Declares a Binder call that fetches a map Tile by x, y and zoom, with both ends of the call in
 * one place. A server extends Stub and implements getTile. Stub's onTransact checks the descriptor
 * token, reads three ints, calls getTile and writes an exception header, a presence flag and the
 * Tile. A client takes an ITileProviderDelegate from asInterface and calls the Proxy, which writes
 * the token and ints in the same order, sends FIRST_CALL_TRANSACTION and reads the reply in the
 * same layout. A change to the order or layout on one side must be made on the other.
 */
package com.google.android.gms.maps.model.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

/**
 * Binder interface for fetching the tile at x, y and zoom; the result may be null.
 */
public interface ITileProviderDelegate extends IInterface {
    Tile getTile(int x, int y, int zoom) throws RemoteException;

    abstract class Stub extends Binder implements ITileProviderDelegate {
        /**
         * Null binder gives null; a same-process binder is returned directly, otherwise calls go
         * through a marshalling proxy.
         */
        public static ITileProviderDelegate asInterface(IBinder binder) {
            if (binder == null)
                return null;
            // Stub never attaches itself as a local interface, so for a Stub this yields null and
            // even a caller in the same process gets a Proxy whose calls go through Parcels;
            // TileBinderTest relies on that.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            if (local != null && local instanceof ITileProviderDelegate) {
                return (ITileProviderDelegate) local;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = true;
            switch (code) {
                // getTile is the only call, and the Proxy sends it with this code.
                case FIRST_CALL_TRANSACTION:
                    {
                        // Throws SecurityException unless the caller wrote this descriptor token.
                        data.enforceInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                        // Arguments evaluate left to right, matching the proxy's write order x, y,
                        // zoom.
                        Tile tile = getTile(data.readInt(), data.readInt(), data.readInt());
                        // Written first because the Proxy reads the exception header before the
                        // flag.
                        reply.writeNoException();
                        // A 1 or 0 flag tells the proxy whether a Tile follows.
                        if (tile != null) {
                            reply.writeInt(1);
                            tile.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                            break;
                        }
                        reply.writeInt(0);
                        break;
                    }
                // Answers a query for the interface's descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                    break;
                default:
                    // Other codes go to Binder's own handling, which answers false for a code it
                    // does not know.
                    handled = super.onTransact(code, data, reply, flags);
                    break;
            }
            return handled;
        }

        private static final class Proxy implements ITileProviderDelegate {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public Tile getTile(int x, int y, int zoom) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Tile tile;
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                    data.writeInt(x);
                    data.writeInt(y);
                    data.writeInt(zoom);
                    // Flags 0 make a two-way call that waits until the reply is filled.
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Rethrows any exception the remote side wrote, before the flag is read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        // Reads the Tile fields right after the flag, in the order
                        // Tile.writeToParcel wrote them on the other side.
                        tile = Tile.CREATOR.createFromParcel(reply);
                    } else {
                        tile = null;
                    }
                } finally {
                    // Parcels are recycled on every path, including a thrown RemoteException.
                    reply.recycle();
                    data.recycle();
                }
                return tile;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
