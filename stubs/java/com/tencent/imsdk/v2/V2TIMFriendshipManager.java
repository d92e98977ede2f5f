// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the logged-in user's blacklist. The service
// refuses messages from a blocked user.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, false, callback);
    }

    private void change(List<String> userIDList, boolean add, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        String user = V2TIMManager.loginUser(callback);
        if (user == null) {
            return;
        }
        V2TIMService.blackList(user, userIDList, add);
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        for (String userID : userIDList) {
            // This stub gives result code 0 for every listed user, while the real SDK reports each
            // user's own result.
            results.add(new V2TIMFriendOperationResult(userID, 0));
        }
        V2TIMService.post(() -> callback.onSuccess(results));
    }
}
