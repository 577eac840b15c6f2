/*
 * Turns a one-button confirm dialog into an RxJava Observable that emits the button value on
 * confirm and then completes.
 */
package com.mirovio.library.utils.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import io.reactivex.rxjava3.core.Observable;

/**
 * 对话框
 */
public final class DialogUtil {

    /** 确认对话框：点击确认按钮时发出按钮值（DialogInterface.BUTTON_POSITIVE） */
    public static Observable<Integer> handleRxJavaConfirmDialog(Context context, String title, String message, String ok) {
        // Each subscription builds and shows its own dialog, so subscribe on the main thread.
        return Observable.create(emitter -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                    .setPositiveButton(ok, (dialog, which) -> {
                        emitter.onNext(which);
                        emitter.onComplete();
                    })
                    .setOnCancelListener(dialog -> emitter.onComplete());
            if (!TextUtils.isEmpty(title)) builder.setTitle(title);
            builder.show();
        });
    }

    private DialogUtil() {
    }
}
