/*
 * Android service that creates an AuthBinder in onCreate and answers each bind with
 * binder.getIBinder(); Android calls onCreate before onBind, so binder is set by then.
 */
package com.garratro.billet.commonlib.authentication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garratro.billet.commonlib.transport.retrofit.AuthBinder;

public class AuthService extends Service {

  private AuthBinder binder;

  @Override
  public IBinder onBind(Intent intent) {
    return binder.getIBinder();
  }

  @Override
  public void onCreate() {
    binder = new AuthBinder(this);
  }

}
