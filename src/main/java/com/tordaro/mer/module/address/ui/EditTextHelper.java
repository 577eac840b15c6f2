/*
 * Returns an EditText's current contents as a String with leading and trailing whitespace removed.
 */
package com.tordaro.mer.module.address.ui;

import android.widget.EditText;

public final class EditTextHelper {
	/** Get trimmed text */
	public static String getTrimmedText(EditText editText) {
		return editText.getText().toString().trim();
	}
}
