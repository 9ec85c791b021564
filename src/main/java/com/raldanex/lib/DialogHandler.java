package com.raldanex.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Shows dialogs for a Cocos2dxActivity. It holds only a weak reference, so queued messages do not
 * keep the game alive.
 */
public final class DialogHandler extends Handler {
	private WeakReference<Cocos2dxActivity> gameRef;

	public DialogHandler(Cocos2dxActivity game) {
		gameRef = new WeakReference<Cocos2dxActivity>(game);
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// show a dialog with an "Ok" button
		case 1:
			Cocos2dxActivity game = gameRef.get();
			// A game collected while the message was queued gets no dialog.
			if (game == null) {
				break;
			}
			// For what 1, msg.obj must be a DialogMessage. The button only dismisses the dialog.
			DialogMessage obj = (DialogMessage) msg.obj;
			
			new AlertDialog.Builder(game).setTitle(obj.title).setMessage(obj.message).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					
				}
			}).create().show();
		}
	}

	public final static class DialogMessage {
		public String title;
		public String message;
	}
}
