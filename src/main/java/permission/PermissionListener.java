package permission;

import com.hjq.permissions.OnPermissionCallback;

/**
 * 权限申请结果：onGranted(已授予的权限, 是否全部授予)，onDenied(被拒绝的权限, 是否不再询问)
 */
public interface PermissionListener extends OnPermissionCallback {
}
