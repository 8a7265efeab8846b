/*
 * Checks and records the application license. isLicensed compares BUILD_ID from license.properties
 * with a key formatted from the MAC address, then with the key saved in preferences, then with the
 * stored hardware fingerprint. registerLicense collects details through LicenseDialog and accepts
 * either an offline build id or a reply from the registration service. On success it appends the
 * license lines, writes build.txt and starts HardwareIdThread. checkExpiration re-validates the
 * license once the stored registration date is old enough, and updateKey rewrites the license file
 * for the current machine key.
 */
package com.garsazo.photostamp.app;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

import oshi.SystemInfo;
import oshi.hardware.HWDiskStore;
import oshi.hardware.HardwareAbstractionLayer;

import com.garsazo.photostamp.imaging.AsyncTask;
import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.Encoder;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.SerialFormatter;
import com.garsazo.photostamp.update.ConfigEntry;

public final class UsageTracker
{
  private JFrame frame;
  /**
   * Preferences key for the raw machine key saved by registerLicense and updateKey. isLicensed
   * formats this value and compares it with BUILD_ID.
   */
  private static String prefKey = "EvsPhx Validation";
  /**
   * Preferences key for the encrypted hardware fingerprint, which HardwareIdThread writes and
   * matchesHardware reads.
   */
  static String dbIdKey = "EvsPhxDbId";
  /**
   * Status codes. Replies from the registration service are compared with these
   * case-insensitively, except the expiry code, which is matched as a prefix.
   */
  protected static String statusCancel = "CANCEL";
  protected static String statusConnectionError = "CONNECTION_ERROR";
  protected static String statusFakeRegistration = "FAKE_REGISTRATION";
  protected static String statusDoubleRegistration = "DOUBLE_REGISTRATION";
  protected static String statusExpireRegistration = "EXPIRE_REGISTRATION";
  private static String statusSuccess = "SUCCESS_REGISTRATION";
  /**
   * Outcome of the last registerLicense call. It stays empty until that method runs and is read
   * through getStatus.
   */
  private String status = "";
  private Messages messages;
  /**
   * Set only when the service answers with the expiry prefix.
   */
  private String expiredLicenseId;

  protected UsageTracker(JFrame frame, Messages messages)
  {
    this.frame = frame;
    this.messages = messages;
  }

  /**
   * Returns false at once when there is no BUILD_ID. Otherwise it returns true if BUILD_ID matches
   * the machine key, the key saved in preferences, or the hardware fingerprint, tried in that
   * order. On IOException the machine key comes from the decrypted HKEY, or from a fixed default
   * when that value is null.
   */
  protected static boolean isLicensed()
  {
    String build_Id = ImageStamper.readLicenseProperty("BUILD_ID");

    if (build_Id == null)
      return false;
    String encryptedKey = "";
    try
    {
      // On DatabaseException encryptedKey stays empty, and the fallback below then formats that
      // empty value, because only null selects the fixed default.
      encryptedKey = ImageStamper.decrypt(ImageStamper.readLicenseProperty("HKEY"));
    }
    catch (DatabaseException ex)
    {
      ex.printStackTrace();
    }
    String mainKey;
    try {
      String key = AsyncTask.getMacAddress();
      mainKey = SerialFormatter.formatKey(key);
    }
    catch (IOException e) {
      if (encryptedKey != null)
        mainKey = SerialFormatter.formatKey(encryptedKey);
      else {
        mainKey = SerialFormatter.formatKey("01-45-D4-85-F8-99");
      }
    }
    boolean licensed = false;
    // The comparison is case-insensitive, so formatted keys that differ only in letter case still
    // match.
    if (build_Id.equalsIgnoreCase(mainKey)) {
      licensed = true;
    }
    else
    {
      Preferences prefs = Preferences.userRoot();
      String key = prefs.get(prefKey, "");

      if ((key != null) && (build_Id.equalsIgnoreCase(SerialFormatter.formatKey(key))))
        licensed = true; 
    }
    // The hardware check runs only when both key comparisons have failed.
    if(!licensed) licensed = matchesHardware();
    
    return licensed;
  }

  /**
   * Runs the registration flow, returns true on success and leaves the reason in status. The raw
   * key is saved to preferences before any branch. With no BUILD_ID it shows LicenseDialog: a
   * non-empty build id field is checked offline, and an empty one sends the details to the
   * service. With an existing BUILD_ID it only compares that value with mainKey.
   */
  protected final boolean registerLicense()
  {
    String build_Id = ImageStamper.readLicenseProperty("BUILD_ID");
    String encryptedKey = "";
    try {
      if (ImageStamper.readLicenseProperty("HKEY") != null)
        encryptedKey = ImageStamper.decrypt(ImageStamper.readLicenseProperty("HKEY"));
    }
    catch (DatabaseException ex) {
      ex.printStackTrace();
    }
    String key = "";
    String mainKey;
    try {
      key = AsyncTask.getMacAddress();
      mainKey = SerialFormatter.formatKey(key);
    }
    catch (IOException e) {
      if (encryptedKey != null)
        mainKey = SerialFormatter.formatKey(encryptedKey);
      else {
        mainKey = SerialFormatter.formatKey("01-45-D4-85-F8-99");
      }
      // Whatever value the fallback formatted, the key that is saved and encrypted into HKEY
      // becomes the fixed default.
      key = "01-45-D4-85-F8-99";
    }
    // An empty formatted key switches both keys to the default, so BUILD_ID and HKEY are written
    // from the default rather than from an empty value.
    if ((mainKey == null) || (mainKey.trim().length() == 0)) {
      mainKey = SerialFormatter.formatKey("01-45-D4-85-F8-99");
      key = "01-45-D4-85-F8-99";
    }
    Preferences prefs = Preferences.userRoot();
    prefs.put(prefKey, key);
    boolean registered = false;
    if (build_Id == null)
    {
      HashMap param = new HashMap();

      LicenseDialog licenseDiag = new LicenseDialog(this.frame, this.messages);
      licenseDiag.buildContent();
      // Cancelling returns with statusCancel, and the preferences key has already been written by
      // then.
      if (!licenseDiag.isConfirmed()) {
        this.status = statusCancel;
        return false;
      }
      String licenseId = licenseDiag.licenseIdField.getText().trim();
      String owner = licenseDiag.ownerField.getText().trim();
      String buildId = licenseDiag.diskIdField.getText().trim();
      // Offline path: the typed build id must equal mainKey exactly, with a case-sensitive equals.
      // A mismatch sets statusFakeRegistration and writes nothing.
      if (buildId.trim().length() > 0) {
        try {
          if (mainKey.equals(buildId)) {
            registered = true;
            // Four appends build the license entries. BUILD_ID here is the typed value, which
            // equals mainKey by the check above.
            ImageStamper.appendLine(new File(ConfigEntry.getPath("license.properties")), new StringBuilder("LICENSE_ID=").append(licenseId).toString());
            ImageStamper.appendLine(new File(ConfigEntry.getPath("license.properties")), new StringBuilder("OWNER=").append(owner).toString());
            ImageStamper.appendLine(new File(ConfigEntry.getPath("license.properties")), new StringBuilder("BUILD_ID=").append(buildId).toString());
            ImageStamper.appendLine(new File(ConfigEntry.getPath("license.properties")), new StringBuilder("HKEY=").append(ImageStamper.encrypt(key)).toString());
            writeBuildFile(licenseId);
            
            // The fingerprint is stored in the background, which later gives isLicensed the
            // matchesHardware fallback.
            startHardwareCapture();
            this.status = statusSuccess;
          } else {
            this.status = statusFakeRegistration;
          }
        }
        catch (DatabaseException ex)
        {
          ex.printStackTrace();
        }
      } else {
        try {
          // The license id and owner are sent encoded, and V2 marks that form. If encoding fails,
          // the plain values are sent without V2.
          param.put("LICENSE_ID", new Encoder().encode(licenseId));
          param.put("OWNER", new Encoder().encode(PlatformUtil.escapeText(owner)));
          param.put("V2", "true");
        }
        catch (Exception ex) {
          ex.printStackTrace();
          param.put("LICENSE_ID", licenseId);
          param.put("OWNER", PlatformUtil.escapeText(owner));
        }
        // The BUILD_ID sent is the locally computed mainKey.
        param.put("BUILD_ID", mainKey);
        param.put("REL_DATE", SerialFormatter.implementationTitle);
        param.put("OS", System.getProperty("os.name"));

        try
        {
          ProgressDialog progressDiag = new ProgressDialog(this.frame, this.messages.getMessage("ccFrame.registration"), this.messages.getMessage("ccFrame.connection"), 2000);
          progressDiag.buildContent();
          // A first request must answer 1 before registration is posted. Any other answer throws,
          // and the catch turns that into statusConnectionError.
          String verResult = ImageStamper.httpPost("www.vendor.example/photox/verification.php", new HashMap(), true);
          if (verResult.equalsIgnoreCase("1")) {
            verResult = ImageStamper.httpPost("www.vendor.example/photox/registration.php", param, true);

            // On success the code appends the license lines, writes build.txt and saves an
            // UPDATE_FLAG config entry holding today's date, which checkExpiration later parses as
            // yyyyMMdd.
            if (verResult.equalsIgnoreCase(statusSuccess)) {
              registered = true;
              ImageStamper.appendLine(new File(ConfigEntry.getPath("license.properties")), new StringBuilder("LICENSE_ID=").append(licenseId).toString());
              ImageStamper.appendLine(new File(ConfigEntry.getPath("license.properties")), new StringBuilder("OWNER=").append(owner).toString());
              ImageStamper.appendLine(new File(ConfigEntry.getPath("license.properties")), new StringBuilder("BUILD_ID=").append(mainKey).toString());
              ImageStamper.appendLine(new File(ConfigEntry.getPath("license.properties")), new StringBuilder("HKEY=").append(ImageStamper.encrypt(key)).toString());
              this.status = statusSuccess;
              writeBuildFile(licenseId);
              Connection conn = ImageStamper.openDatabase();
              ConfigEntry newConfig = new ConfigEntry();
              newConfig.setKey("UPDATE_FLAG");
              newConfig.setValue(PlatformUtil.formatTimestamp(new Timestamp(System.currentTimeMillis()), "YMD"));
              newConfig.save(conn);
              conn.close();
              startHardwareCapture(); 
            } else if (verResult.equalsIgnoreCase(statusFakeRegistration))
            {
              this.status = statusFakeRegistration;
            } else if (verResult.equalsIgnoreCase(statusDoubleRegistration))
            {
              this.status = statusDoubleRegistration;
            } else if (verResult.equalsIgnoreCase(statusConnectionError)) {
              this.status = statusConnectionError;
            } else if (verResult.startsWith(statusExpireRegistration)) {
              this.expiredLicenseId = licenseId;
              this.status = verResult;
            } else {
              this.status = statusConnectionError;
            }
          } else {
            throw new Exception("Connection error");
          }
        } catch (Exception e) {
          this.status = statusConnectionError;
        }
      }
    }
    else if (build_Id.equalsIgnoreCase(mainKey)) {
      registered = true;
      this.status = statusSuccess;
    } else {
      this.status = statusFakeRegistration;
    }
    return registered;
  }

  public final String getStatus() {
    return this.status;
  }

  /**
   * Opens the order page with a language segment taken from Messages: zh gives chi, gb gives s_chi
   * and anything else gives eng. Source, media and campaign are appended unchanged as utm
   * parameters.
   */
  public static void openOrderPage(String source, String media, String campaign)
  {
    Messages messages = new Messages();
    String language = messages.getLanguage();
    String lang = "eng";
    if (!(language = language).equalsIgnoreCase("en")) {
      if (language.equalsIgnoreCase("zh"))
        lang = "chi";
      else if (language.equalsIgnoreCase("gb"))
        lang = "s_chi";
    }
    ImageStamper.openUrl(new StringBuilder("https://www.vendor.example/").append(lang).append("/order-photox.php?utm_source=").append(source).append("&utm_medium=").append(media).append("&utm_campaign=").append(campaign).toString());
  }

  /**
   * When the preference flag read below is true, rebuilds license.properties from the current
   * machine key. It returns without changes unless LICENSE_ID and OWNER are both non-empty.
   */
  protected static void updateKey()
  {
    Preferences prefs = Preferences.userRoot();
    // Boolean.valueOf is true only for the text true, in any case, so the empty default gives
    // false.
    boolean oldKeyFound = Boolean.valueOf(prefs.get("U7191763697128775221", ""));
    if (oldKeyFound) {
      String licenseId = ImageStamper.readLicenseProperty("LICENSE_ID");

      String owner = ImageStamper.readLicenseProperty("OWNER");
      if (licenseId == null) return;
      if (owner == null) return;
      if ((licenseId.length() <= 0) || (owner.length() <= 0)) return;
      String mainKey = "";
      String key = "";
      try {
        key = AsyncTask.getMacAddress();
        mainKey = SerialFormatter.formatKey(key);
      }
      catch (IOException e) {
        key = "01-45-D4-85-F8-99";
        mainKey = SerialFormatter.formatKey(key);
      }
      // The preferences key is updated before the file is rewritten, so it changes even if the
      // write then fails.
      prefs.put(prefKey, key);
      try {
        File licenseFile = new File(ConfigEntry.getPath("license.properties"));
        // Deleting the file first means the CRLF lines below replace the old BUILD_ID and HKEY
        // entries instead of adding to them.
        licenseFile.delete();
        ImageStamper.appendLineCrlf(licenseFile, new StringBuilder("LICENSE_ID=").append(licenseId).toString());
        ImageStamper.appendLineCrlf(licenseFile, new StringBuilder("OWNER=").append(owner).toString());
        ImageStamper.appendLineCrlf(licenseFile, new StringBuilder("BUILD_ID=").append(mainKey).toString());
        ImageStamper.appendLineCrlf(licenseFile, new StringBuilder("HKEY=").append(ImageStamper.encrypt(key)).toString());
        System.out.println("Key Update");
      }
      catch (DatabaseException ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Reads UPDATE_FLAG, and an empty value skips the network call. Once the date has passed, it
   * posts the license id for validation. A CHARGEBACK reply deletes license.properties and clears
   * MainLauncher.licensed, while any other reply empties the flag so the check is not repeated.
   */
  public static void checkExpiration() {
    try {
      Connection conn = ImageStamper.openDatabase();
      ConfigEntry entry = new ConfigEntry();
      entry.setKey("UPDATE_FLAG");
      entry.create(conn);
      String value = entry.getValue();
      if (value.length() > 0) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(formatter.parse(value));
        // re-validate 60 days after the stored registration date
        calendar.add(5, 60);
        if (calendar.before(Calendar.getInstance())) {
          String licenseId = ImageStamper.readLicenseProperty("LICENSE_ID");
          HashMap param = new HashMap();
          try {
            param.put("LICENSE_ID", new Encoder().encode(licenseId));
            param.put("V2", "true");
          }
          catch (Exception ex) {
            ex.printStackTrace();
            // Without encoding, the raw id is sent under the key id instead of LICENSE_ID.
            param.put("id", licenseId);
          }
          String result = ImageStamper.httpPost("www.vendor.example/photopdf/validation.php", param, true);
          if (result.equalsIgnoreCase("CHARGEBACK")) {
            File licenseFile = new File(ConfigEntry.getPath("license.properties"));
            licenseFile.delete();
            MainLauncher.licensed = false;
          } else {
            entry.setValue("");
            entry.save(conn);
          }
        }
      }
      conn.close();
    }
    catch (ParseException ex)
    {
      ex.printStackTrace();
    } catch (DatabaseException ex) {
      ex.printStackTrace();
    } catch (SQLException ex) {
      ex.printStackTrace();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Writes build.txt in APP_PATH as the last six digits of the current millisecond time followed
   * by the encoded license id; for example, a time ending in 123456 gives 123456 followed by the
   * encoding. Failures are printed and otherwise ignored.
   */
  private static void writeBuildFile(String licenseId)
  {
    try
    {
      String time = new StringBuilder().append(System.currentTimeMillis()).toString();
      String active = time.substring(time.length() - 6);
      ImageStamper.writeFile(new File(ConfigEntry.getPath("APP_PATH"), "build.txt"), new StringBuilder(String.valueOf(active)).append(new Encoder().encode(licenseId)).toString());
    } catch (IOException ex) {
      ex.printStackTrace();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public final String getExpiredLicenseId()
  {
    return this.expiredLicenseId;
  }
  
  /**
   * The thread is started and not joined, so registration returns before the fingerprint is
   * stored.
   */
  private static void startHardwareCapture() {
    HardwareIdThread hardwareThread = new HardwareIdThread();
    hardwareThread.start();
  }
  
  /**
   * Decrypts the stored fingerprint and returns true if the current baseboard serial or any
   * current disk serial appears in it, and a single match is enough. It returns false when nothing
   * is stored or when any error occurs.
   */
  private static boolean matchesHardware() {
    boolean licensed = false;
    Preferences prefs = Preferences.userRoot();
    String hardwareIds = prefs.get(dbIdKey, "");
    if (hardwareIds.length() > 0)
    {
      try
      {
        String encryptedKey = ImageStamper.decrypt(hardwareIds);
        SystemInfo si = new SystemInfo();
        HardwareAbstractionLayer hal = si.getHardware();
        // The separators on both sides keep a short serial from matching inside a longer one; for
        // example, AB does not match :_:_:XAB:_:_:.
        if (encryptedKey.indexOf(new StringBuilder(":_:_:").append(hal.getComputerSystem().getBaseboard().getSerialNumber()).append(":_:_:").toString()) >= 0) licensed = true;      
        for (HWDiskStore hws : hal.getDiskStores()) {
          if (encryptedKey.indexOf(new StringBuilder(":_:_:").append(hws.getSerial().trim()).append(":_:_:").toString()) >= 0) licensed = true;
        }
      } catch(Throwable ex) {}
    }
    return licensed;
  }
}
