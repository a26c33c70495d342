package com.video.newqu.permissions;

/**
 * Each callback receives a single permissionHost string, and the shown code gives it no fixed
 * format.
 */
public interface PermissionListener {

    void permissionsChanged(String permissionHost);

    void permissionsGranted(String permissionHost);

    void permissionsRemoved(String permissionHost);

}
