// Stand-in for update-app 3.5.x (not served at a usable version): the steps of an update check, overridden by the caller.
package com.vector.update_app;

public class UpdateCallback {

    /** Turns the server's answer into an UpdateAppBean; without an override nothing is new. */
    protected UpdateAppBean parseJson(String json) {
        return new UpdateAppBean();
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    protected void noNewApp(String error) {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
