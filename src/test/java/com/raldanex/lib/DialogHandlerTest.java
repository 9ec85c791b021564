/*
 * Checks that DialogHandler shows an alert dialog with an Ok button for a message with what 1. It
 * shows none for other codes, or when it holds no game.
 */
package com.raldanex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DialogHandlerTest extends GameTest {
	@Test
	public void messageOneShowsOkDialogWithTitleAndMessage() {
		start(true);
		DialogHandler.DialogMessage text = new DialogHandler.DialogMessage();
		text.title = "Level up";
		text.message = "You reached level 2";
		DialogHandler handler = new DialogHandler(game);
		// A message with what 2 is handled without any dialog.
		handler.sendMessage(Message.obtain(handler, 2, text));
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		handler.sendMessage(Message.obtain(handler, 1, text));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Level up", shadowOf(dialog).getTitle());
		assertEquals("You reached level 2", shadowOf(dialog).getMessage());
		// The positive button carries the fixed text Ok.
		assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());

		// A game that was collected while the message was queued gets no dialog.
		DialogHandler orphan = new DialogHandler(null);
		orphan.sendMessage(Message.obtain(orphan, 1, text));
		idle();
		// The latest dialog is still the first one, so the orphan message made none.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
}
