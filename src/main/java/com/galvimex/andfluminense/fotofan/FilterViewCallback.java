/*
 * Callback interface: one method receives a Bitmap, one an error String, and two take boolean
 * flags.
 */
package com.galvimex.andfluminense.fotofan;

import android.graphics.Bitmap;

public interface FilterViewCallback {

	void requestImageReceived(Bitmap bitmap);

	void requestImageError(String error);

	void doEnableButton(boolean doEnable);

        void enableSwitchCamera(boolean doEnable);
}
