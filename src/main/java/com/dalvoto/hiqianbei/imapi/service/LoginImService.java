/*
 * Keeps GuardService alive: on create and on low memory it checks whether the guard process is
 * running and, if not, starts GuardService through its binder. GuardService does the same in
 * return, so each one restarts the other. Every start command also broadcasts a restart action to
 * PushReceiver.
 */
package com.dalvoto.hiqianbei.imapi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.dalvoto.hiqianbei.imapi.IStrongService;
import com.dalvoto.hiqianbei.receiver.PushReceiver;
import com.dalvoto.hiqianbei.util.DateFormatter;

public class LoginImService extends Service {
  private String tag = getClass().getName();
  private String guardProcessName = "com.dalvoto.hiqianbei:GuardService";
  private IStrongService.StrongServiceStub binder = new LoginImBinder();


  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ensureGuardServiceRunning();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    ensureGuardServiceRunning();
  }

  private void ensureGuardServiceRunning() {
    // If guardProcessName does not match the process GuardService really runs in, this check never
    // finds it and a start is requested every time.
    if (!DateFormatter.isProcessRunning(LoginImService.this, guardProcessName)) {
      try {
        binder.startWork();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Ask the push receiver to restart the IM service.
    Intent imIntent = new Intent(this, PushReceiver.class);
    imIntent.setAction("com.dalvoto.hiqianbei.im.service.ACTION_RESTART");
    // The intent names the PushReceiver class, so the broadcast is explicit and only that receiver
    // gets the restart action.
    sendBroadcast(imIntent);
    // START_STICKY asks the system to recreate the service after its process is killed. That runs
    // onCreate and the guard check again. The intent may then be null, which is harmless here
    // because the intent is never read.
    return START_STICKY;
  }

  private class LoginImBinder extends IStrongService.StrongServiceStub {

    @Override
    public void startWork() throws RemoteException {
      Intent guardService = new Intent(LoginImService.this, GuardService.class);
      getBaseContext().startService(guardService);
    }

    @Override
    public void stopWork() throws RemoteException {
      Intent guardServie = new Intent(LoginImService.this, GuardService.class);
      getBaseContext().stopService(guardServie);
    }
  }
}
