// Stand-in for XXPermissions' OnPermission (com.hjq.permissions, not served by any registry): the
// answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /**
     * granted holds the permissions the app now has; all tells whether that is every one asked for.
     */
    void hasPermission(List<String> granted, boolean all);

    /**
     * denied holds the permissions refused; never tells whether one of them may no longer be asked for.
     */
    void noPermission(List<String> denied, boolean never);
}
