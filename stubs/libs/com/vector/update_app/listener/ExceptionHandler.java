// Stand-in for update-app 3.5.x (not served at a usable version): gets the exceptions of an update check.
package com.vector.update_app.listener;

public interface ExceptionHandler {

    void onException(Exception e);
}
