/*
 * Wraps one string value in a new Bundle, stored under the key passed as address_type.
 */
package com.tordaro.mer.module.goods.ui;

import android.os.Bundle;

public final class BundleFactory {
    public static Bundle createStringBundle(String address_type, String address) {
        Bundle bundle = new Bundle();
        bundle.putString(address_type, address);
        return bundle;
    }
}
