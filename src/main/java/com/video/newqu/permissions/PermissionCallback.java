package com.video.newqu.permissions;

/**
 * <p>
 * 权限处理
 */
public interface PermissionCallback {

    /**
     * Only the method names show the contract; the shown code has no caller, so when either is
     * invoked cannot be stated here.
     */
    void permissionGranted();

    void permissionRefused();
}
