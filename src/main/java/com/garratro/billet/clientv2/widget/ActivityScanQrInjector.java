package com.garratro.billet.clientv2.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The Hilt EntryPoint for injecting members into the {@link ActivityScanQr}, installed into
 * {@link ActivityComponent}.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ActivityScanQr.class)
@GeneratedEntryPoint
public interface ActivityScanQrInjector {
  /**
   * Called once per activity from ScanQrActivityBase.inject() after the generated component is
   * cast to this interface.
   */
  void inject(ActivityScanQr activityScanQr);
}
