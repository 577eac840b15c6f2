// Stand-in for MobSDK (the sharing service's core here): hears that an operation finished.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T result);
}
