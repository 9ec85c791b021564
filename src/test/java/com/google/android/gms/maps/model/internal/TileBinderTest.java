/*
 * Checks a Tile round trip through ITileProviderDelegate's Stub and Proxy, with both ends in the
 * test's own process.
 */
package com.google.android.gms.maps.model.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TileBinderTest {
	/** Serves a tile of x by y pixels whose bytes are the zoom, and no tile below zoom 0. */
	private static final class TileServer extends ITileProviderDelegate.Stub {
		@Override
		public Tile getTile(int x, int y, int zoom) {
			// For example, zoom 3 gives data {3, 1}. Zoom -1 gives null, which crosses to the
			// Proxy as a 0 flag.
			return zoom < 0 ? null : new Tile(x, y, new byte[] {(byte) zoom, 1});
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}

	@Test
	public void callerGetsTheServedTileThroughTheProxy() throws RemoteException {
		TileServer server = new TileServer();
		ITileProviderDelegate tiles = ITileProviderDelegate.Stub.asInterface(server);
		// asInterface wraps even this same-process Stub in a Proxy, so the call is marshalled.
		assertNotSame(server, tiles);
		Tile tile = tiles.getTile(256, 128, 3);
		assertEquals(256, tile.width);
		assertEquals(128, tile.height);
		assertArrayEquals(new byte[] {3, 1}, tile.data);
		assertNull(tiles.getTile(256, 256, -1));
		// A null binder gives null and no Proxy.
		assertNull(ITileProviderDelegate.Stub.asInterface(null));
	}
}
