/*
 * Wraps an f action in a Runnable that, when run, hands it to f$1's static access method.
 */
package com.tencent.rtmp.video.a;

final class ActionRunnable implements Runnable {
  private final f action;

  private ActionRunnable(f action) {
    this.action = action;
  }

  public static Runnable create(f action) {
    return new ActionRunnable(action);
  }

  @Override
  public final void run() {
    f$1.access$7100(action);
  }
}
