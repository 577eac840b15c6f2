/*
 * Host-side hooks an adapter calls to get a Context, a Glide RequestManager, a Date from getNow
 * and a page tag string.
 */
package adapter;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import java.util.Date;

/**
 * 列表页面（Activity/Fragment）交给适配器的宿主回调
 */
public interface LoadCallback {

    Date getNow();

    RequestManager getGlideRequestManager();

    Context getContext();

    String getPageTag();
}
