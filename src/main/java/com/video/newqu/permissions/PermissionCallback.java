/*
 * Callback with one method for a granted permission and one for a refused permission.
 */
package com.video.newqu.permissions;

/**
 * <p>
 * 权限处理
 */
public interface PermissionCallback {

    void permissionGranted();

    void permissionRefused();
}
