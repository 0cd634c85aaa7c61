/*
 * Exposes singleton-component bindings to objects that Hilt does not construct itself. The void
 * methods fill the injectable members of an instance that was built elsewhere. The getters hand
 * back the component's own instances of the same seven types.
 */
package app.di;

import app.data.HostRepo;
import app.data.PermissionSet;
import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;
import appeal.AppealPrefs;
import appeal.AppealRepository;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;

import org.jetbrains.annotations.NotNull;

@EntryPoint
@InstallIn(dagger.hilt.components.SingletonComponent.class)
public interface AppComponentEntryPoint {
    /**
     * Each inject method takes an object that already exists and must not be null. Only its
     * injectable fields and methods are set; its constructor is not run again.
     */
    void injectLocalSettings(@NotNull UserPreferences instance);
    void injectConfig(@NotNull AppSettings instance);
    void injectNavigator(@NotNull AppealRepository instance);
    void injectHolder(@NotNull HostRepo instance);
    void injectRemoteSettings(@NotNull PermissionSet instance);
    void injectDialogHost(@NotNull AppealPrefs instance);
    void injectSessionStore(@NotNull SearchHistory instance);
    /**
     * Each getter returns the component's binding for its type, so a singleton-scoped binding
     * yields the same object on every call.
     */
    @NotNull
    UserPreferences getLocalSettings();
    @NotNull
    AppSettings getConfig();
    @NotNull
    AppealRepository getNavigator();
    @NotNull
    HostRepo getHolder();
    @NotNull
    PermissionSet getRemoteSettings();
    @NotNull
    AppealPrefs getPrefsHost();
    @NotNull
    SearchHistory getSessionStore();
}
