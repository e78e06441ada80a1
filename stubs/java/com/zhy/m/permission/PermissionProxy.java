// Stand-in for MPermissions' PermissionProxy: what the generated <Class>$$PermissionProxy classes implement.
package com.zhy.m.permission;

public interface PermissionProxy<T> {

    void grant(T source, int requestCode);

    void denied(T source, int requestCode);
}
