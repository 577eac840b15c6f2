/*
 * An RxJava consumer that, for each emitted value (cast to Kotlin Unit), calls
 * showPhotoPickerPopup on the MyFragment it was constructed with.
 */
package com.tordaro.mer.module.main.ui.fragment;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class MyFragmentRefreshConsumer implements Consumer {
    public final MyFragment fragment;

    public MyFragmentRefreshConsumer(MyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public final void accept(Object obj) {
        MyFragment myFragment = this.fragment;
        Unit unit = (Unit) obj;
        myFragment.showPhotoPickerPopup();
    }
}
