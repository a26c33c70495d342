/*
 * Listener that receives a permission host string when that host's permissions are changed,
 * granted or removed.
 */
package com.video.newqu.permissions;

public interface PermissionListener {

    void permissionsChanged(String permissionHost);

    void permissionsGranted(String permissionHost);

    void permissionsRemoved(String permissionHost);

}
