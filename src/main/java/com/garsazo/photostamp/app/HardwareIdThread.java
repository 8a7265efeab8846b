/*
 * Background thread that builds a hardware fingerprint from the baseboard serial and at most two
 * disk serials, each wrapped in the :_:_: separator. It encrypts the fingerprint through
 * ImageStamper and stores it in user preferences under UsageTracker.dbIdKey, where
 * UsageTracker.matchesHardware reads it back.
 */
package com.garsazo.photostamp.app;

import java.util.prefs.Preferences;

import oshi.SystemInfo;
import oshi.hardware.HWDiskStore;
import oshi.hardware.HardwareAbstractionLayer;

final class HardwareIdThread extends Thread
{
  @Override
  public final void run()
  {
    // Any Throwable, including a native OSHI error, ends the thread silently, and the preference
    // is written only after every step has succeeded.
    try {
      String encryptedKey = "";
      SystemInfo si = new SystemInfo();
      HardwareAbstractionLayer hal = si.getHardware();
      encryptedKey = encryptedKey + ":_:_:" + hal.getComputerSystem().getBaseboard().getSerialNumber() + ":_:_:";
      int count = 0;
      for (HWDiskStore hws : hal.getDiskStores()) {
        // The loop stops after two disks. The separator on both sides of each serial lets
        // matchesHardware test each serial with a plain substring search.
        if (count == 2) break;
        encryptedKey = encryptedKey + hws.getSerial().trim() + ":_:_:";
        count++;
      }
      encryptedKey = ImageStamper.encrypt(encryptedKey);
      Preferences prefs = Preferences.userRoot();
      prefs.put(UsageTracker.dbIdKey, encryptedKey);
    }
    catch (Throwable localThrowable)
    {
    }
  }
}
