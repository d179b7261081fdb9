/*
 * Keeps LoginImService alive: on create and on low memory it checks whether the login process is
 * running and, if not, starts LoginImService through its own binder. LoginImService does the same
 * for this service, so each one restarts the other. The binder is also returned from onBind, so a
 * bound client can start or stop LoginImService.
 */
package com.dalvoto.hiqianbei.imapi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.dalvoto.hiqianbei.imapi.IStrongService;
import com.dalvoto.hiqianbei.util.DateFormatter;

public class GuardService extends Service {
  private String tag = getClass().getName();
  /**
   * DateFormatter.isProcessRunning compares this against running process names, so it must match
   * the process LoginImService actually runs in, or the check never finds it.
   */
  private String loginProcessName = "com.dalvoto.hiqianbei:LoginImService";
  private IStrongService.StrongServiceStub binder = new GuardBinder();

  @Override
  public void onCreate() {
    super.onCreate();
    ensureLoginServiceRunning();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    ensureLoginServiceRunning();
  }

  private void ensureLoginServiceRunning() {
    if (!DateFormatter.isProcessRunning(this, loginProcessName)) {
      try {
        // The stub is called in-process here, so startWork runs as a plain method call and starts
        // LoginImService through the base context.
        binder.startWork();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  private class GuardBinder extends IStrongService.StrongServiceStub {

    @Override
    public void startWork() throws RemoteException {
      Intent loginService = new Intent(GuardService.this, LoginImService.class);
      getBaseContext().startService(loginService);
    }

    @Override
    public void stopWork() throws RemoteException {
      Intent loginService = new Intent(GuardService.this, LoginImService.class);
      getBaseContext().stopService(loginService);
    }
  }
}
