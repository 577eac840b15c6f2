// Stand-in for MobSDK (the sharing service's core here): takes the user's privacy-policy answer; the stand-in shares need none.
package com.mob;

public final class MobSDK {

    /** callback: told when the answer is taken (may be null). */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
