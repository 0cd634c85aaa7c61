/*
 * Wraps a Context and forwards permission, package and app-op queries to it or to its
 * PackageManager; the context is kept as a protected field that subclasses can reach. Most methods
 * return the platform result unchanged or let NameNotFoundException propagate. The instant-app
 * check and the package-ownership check add their own branching.
 */
package com.google.android.gms.common.wrappers;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.android.gms.common.util.u_2;

import annotations.PublicApi;

@PublicApi
public class c_2 {

    @NonNull
    protected final Context a;

    public c_2(@NonNull Context context) {
        this.a = context;
    }

    @PublicApi
    public int a(@NonNull String permission) {
        // Grants if either the IPC caller or this process holds the permission, so outside of IPC
        // it reflects this app's own permissions.
        return this.a.checkCallingOrSelfPermission(permission);
    }

    @PublicApi
    public int b(@NonNull String permission, @NonNull String packageName) {
        return this.a.getPackageManager().checkPermission(permission, packageName);
    }

    @PublicApi
    @NonNull
    public ApplicationInfo c(@NonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @PublicApi
    @NonNull
    public CharSequence d(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        Context context = this.a;
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @PublicApi
    @NonNull
    public Pair<CharSequence, Drawable> e(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        Context context = this.a;
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        // The label and icon come from a single ApplicationInfo lookup, so one
        // NameNotFoundException covers both.
        return Pair.create(context.getPackageManager().getApplicationLabel(applicationInfo), context.getPackageManager().getApplicationIcon(applicationInfo));
    }

    @PublicApi
    @NonNull
    public PackageInfo f(@NonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getPackageInfo(packageName, flags);
    }

    @PublicApi
    @NonNull
    public String[] g(int uid) {
        return this.a.getPackageManager().getPackagesForUid(uid);
    }

    @PublicApi
    public boolean h() {
        // A call from this process's own uid is answered by the cached self check. Otherwise the
        // calling uid's name is looked up only when u_2.n() holds, and false is returned when it
        // does not or when the uid has no name.
        if (Binder.getCallingUid() == Process.myUid()) {
            return b_2.a(this.a);
        }
        if (u_2.n()) {
            String nameForUid = this.a.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.a.getPackageManager().isInstantApp(nameForUid);
            }
            return false;
        }
        return false;
    }

    public final boolean i(int uid, @NonNull String packageName) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) this.a.getSystemService("appops");
            if (appOpsManager != null) {
                // checkPackage throws SecurityException when the package does not belong to the
                // uid, and that is turned into false; a missing AppOpsManager instead raises an
                // uncaught NullPointerException.
                appOpsManager.checkPackage(uid, packageName);
                return true;
            }
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
        } catch (SecurityException ignored) {
            return false;
        }
    }
}
