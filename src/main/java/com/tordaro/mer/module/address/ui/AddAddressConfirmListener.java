/*
 * Dialog click listener that forwards every click, with its dialog and button index, to the static
 * AddAddressAct.onDialogClick.
 */
package com.tordaro.mer.module.address.ui;

import android.content.DialogInterface;

public final class AddAddressConfirmListener implements DialogInterface.OnClickListener {

	public AddAddressConfirmListener() {}

	/**
	 * The int argument is ignored; this behaves the same as the no-argument constructor.
	 */
	public AddAddressConfirmListener(int i) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AddAddressAct.onDialogClick(dialog, which);
	}

}
