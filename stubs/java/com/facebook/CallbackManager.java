// Stand-in for the Facebook SDK (com.facebook, a sign-in service): routes the result of a screen that
// a Facebook call started back to the handler registered for its request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    private final Map<Integer, ResultHandler> mHandlers = new HashMap<>();

    public interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    public void registerCallback(int requestCode, ResultHandler handler) {
        mHandlers.put(requestCode, handler);
    }

    /**
     * @return whether a handler took the result
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = mHandlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onActivityResult(resultCode, data);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
