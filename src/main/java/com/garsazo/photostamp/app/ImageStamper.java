/*
 * Implements Job for a batch of image files, and also holds static helpers used across the
 * application. The instance fields keep the batch settings and the progress state. start passes
 * the instance to a StartSessionTask, progress is reported through incrementProcessed and addLog,
 * and the Job getters read the volatile counters and flags back. The static helpers open the
 * embedded HSQLDB store and encrypt or decrypt strings with DES, using an encoding chosen by
 * platform. They also copy, list, read, append to and delete files, render QR codes, fetch an
 * HTTPS URL, and install the FlatLaf look and feel with a configured UI font.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.update.ConfigEntry;
import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.formdev.flatlaf.FlatLightLaf;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

import org.apache.commons.codec.binary.Base64;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;

/**
 * One instance describes one batch. Its settings are fixed at construction, while processedCount,
 * done, cancelled and failedFiles change as the batch runs.
 */
public class ImageStamper implements Job
{
  /**
   * Taken from files.size() once in the constructor, so adding to or removing from the list later
   * does not change getTotal.
   */
  private int fileCount;
  /**
   * volatile so that getProcessed sees the latest count from other threads. The increment itself
   * goes through the synchronized incrementProcessed, because ++ is a read followed by a write.
   */
  volatile int processedCount = 0;
  volatile boolean done = false;
  /**
   * Set by cancel and only read back through isCancelled, so stopping the work depends on whoever
   * polls this flag.
   */
  volatile boolean cancelled = false;
  private boolean paused = false;
  ArrayList files;
  File outputDir;
  float blurLevel;
  /**
   * Grows only through the synchronized addLog; getFailedFiles hands out this same list object.
   */
  private ArrayList failedFiles = new ArrayList();
  boolean keepExif;
  String format;
  
  protected ImageStamper(final ArrayList files, final File outputDir,
      final float blurLevel, final boolean keepExif, final String format)
  {
    this.files = files;
    this.outputDir = outputDir;
    // files must be non-null here, since its size is read immediately.
    this.fileCount = files.size();
    this.blurLevel = blurLevel;
    this.keepExif = keepExif;
    this.format = format;
  }

  /**
   * The instance itself is handed to the task, so the task and the Job getters share the same
   * counters and flags.
   */
  @Override
  public final void start()
  {
    (new StartSessionTask(this)).start();
  }

  @Override
  public final int getTotal()
  {
    return fileCount;
  }

  @Override
  public final int getProcessed()
  {
    return processedCount;
  }

  @Override
  public final void cancel()
  {
    this.cancelled = true;
  }

  @Override
  public final boolean isFinished()
  {
    return done;
  }

  @Override
  public final boolean isCancelled()
  {
    return cancelled;
  }
  
  @Override
  public final boolean isPaused()
  {
    return false;
  }

  /**
   * Returns the live list that addLog appends to, not a snapshot.
   */
  @Override
  public final ArrayList getFailedFiles()
  {
    return failedFiles;
  }
  
  /**
   * Records a file under this instance's lock, so concurrent callers do not interleave their
   * ArrayList.add calls.
   */
  public final synchronized void addLog(final File file)
  {
    failedFiles.add(file);
  }

  /**
   * Synchronized so that two concurrent increments cannot both read the same old value and lose a
   * count.
   */
  public final synchronized void incrementProcessed()
  {
    this.processedCount++;
  }

  /**
   * Builds a left-aligned panel holding one label with the localized text for key, rendered as
   * HTML so that line breaks survive.
   */
  public static JPanel createHintPanel(final String key)
  {
    final Messages messages = new Messages();
    final JPanel p = new JPanel(new FlowLayout(FlowLayout.LEADING));

    String msg = messages.getMessage(key);
    // A blank lookup result falls back to showing the key itself, so a missing translation still
    // displays something.
    if (msg.trim().length() == 0) msg = key;

    // JLabel ignores plain newlines; wrapping the text in html and turning each "\n" into "<br>"
    // gives it multiple lines.
    final JLabel label = new JLabel("<html>" + PlatformUtil.replace(msg, "\n", "<br>") + "</html>");
    label.setFont(new Font(MainFrame.uiFontName, Font.PLAIN, PlatformUtil.scale(12, MainFrame.fontZoom)));
    label.setBackground(p.getBackground());
    p.add(label);
    return p;
  }
  
  /**
   * Tries to open url in the desktop browser. If url is not a valid URI, it is opened as a local
   * file instead. IO failures are swallowed, and nothing happens where Desktop is unsupported.
   */
  public static void openUrl(final String url)
  {
    Desktop desktop = null;

    if (Desktop.isDesktopSupported())
    {
      try
      {
        // desktop is assigned before the URI is parsed, so it is already non-null when the
        // URISyntaxException handler below uses it.
        desktop = Desktop.getDesktop();
        desktop.browse(new URI(url));
      }
      catch (IOException e)
      {
      }
      catch (URISyntaxException use)
      {
        // not a valid URI, so treat it as a local file path
        try
        {
          desktop.open(new File(url));
        }
        catch (IOException e)
        {
        }
      }
    }
  }
  
  /**
   * Connects to the file database named photostamp under the configured db path, as user sa with
   * an empty password. The result can be null; see openConnection.
   */
  final public static Connection openDatabase()
  {
    return ImageStamper.openConnection("", "", ConfigEntry.getPath("db") + "photostamp", "sa", "");
  }
  
  /**
   * Returns null unless both the properties and the script file of the database exist and the
   * connection succeeds. Every exception is printed and leaves c null.
   */
  private static Connection openConnection(final String server, final String port,
      final String db, final String user, final String password)
  {
    Connection c = null;

    try
    {
      final File propertiesFile = new File(ConfigEntry.getPath("db") + "photostamp.properties");
      final File scriptFile = new File(ConfigEntry.getPath("db") + "photostamp.script");
      // The existence check keeps the driver from creating a new empty database when the files are
      // missing.
      if (propertiesFile.exists() && scriptFile.exists())
      {
        // Loading and instantiating the driver class registers it with DriverManager before
        // getConnection is called.
        final Class classDriver = Class.forName("org.hsqldb.jdbcDriver");
        classDriver.getDeclaredConstructor().newInstance();
        String sURL = "jdbc:hsqldb:file:";
        if (server.length() > 0)
          sURL = sURL + ":" + server;
        if (port.length() > 0)
          sURL = sURL + ":" + port;
        // With empty server and port, as openDatabase passes, the URL becomes "jdbc:hsqldb:file:/"
        // followed by db.
        sURL = sURL + "/" + db;

        c = DriverManager.getConnection(sURL, user, password);
      }
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (InstantiationException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    catch (InvocationTargetException e)
    {
      e.printStackTrace();
    }
    catch (NoSuchMethodException e)
    {
      e.printStackTrace();
    }
    catch (SecurityException e)
    {
      e.printStackTrace();
    }

    return c;
  }
  
  /**
   * Mac gets the hex-encoded form and other platforms the Base64 form. A value must be decrypted
   * on the same kind of platform, because decrypt picks its decoder the same way.
   */
  public static String encrypt(final String input) throws DatabaseException
  {
    String output;
    if (PlatformUtil.isMac())
    {
      output = encryptDesHex(input);
    }
    else
    {
      output = encryptDes(input);
    }
    return output;
  }
  
  public static String decrypt(final String input) throws DatabaseException
  {
    String output;
    
    if (PlatformUtil.isMac())
    {
      output = decryptDesHex(input);
    }
    else
    {
      output = decryptDes(input);
    }
    return output;
  }
  
  /**
   * Builds a DES key from SHA1PRNG with a fixed seed, encrypts the default-charset bytes of input
   * in ECB mode with PKCS5 padding, and returns the result as Base64. Any crypto failure is
   * wrapped in DatabaseException.
   */
  private static String encryptDes(final String input) throws DatabaseException
  {
    String output = null;
    KeyGenerator kg;
    try
    {
      // Inserting at position 1 on every call is harmless, because Security.insertProviderAt
      // leaves an already-installed provider where it is.
      Security.insertProviderAt(new BouncyCastleProvider(), 1);
      Security.insertProviderAt(new BouncyCastleJsseProvider(), 1);
      kg = KeyGenerator.getInstance("DES");
      final SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
      // decryptDes rebuilds the key with this same algorithm and seed, and it can only recover the
      // text if both produce the same key.
      sr.setSeed(534210l);
      
      kg.init(sr);
      final SecretKey key = kg.generateKey();
      
      final Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, key);
      // getBytes uses the platform default charset, and decryptDes turns the bytes back with new
      // String under the same default.
      final byte[] secretkey = cipher.doFinal(input.getBytes());
      output = new String(Base64.encodeBase64String(secretkey));
    }
    catch (InvalidKeyException e)
    {
      throw new DatabaseException(e);
    }
    catch (IllegalBlockSizeException e)
    {
      throw new DatabaseException(e);
    }
    catch (BadPaddingException e)
    {
      throw new DatabaseException(e);
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new DatabaseException(e);
    }
    catch (NoSuchPaddingException e)
    {
      throw new DatabaseException(e);
    }
    
    return output;
  }
  
  /**
   * Reverses encryptDes by decoding Base64, decrypting with the key rebuilt from the same seed,
   * and building a string in the default charset. Wrong input or a different key surfaces as a
   * DatabaseException wrapping BadPaddingException or IllegalBlockSizeException.
   */
  private static String decryptDes(final String encryptedStr) throws DatabaseException
  {
    String output = null;
    KeyGenerator kg;
    try
    {
      Security.insertProviderAt(new BouncyCastleProvider(), 1);
      Security.insertProviderAt(new BouncyCastleJsseProvider(), 1);
      kg = KeyGenerator.getInstance("DES");
      final SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
      sr.setSeed(534210l);
      
      kg.init(sr);
      final SecretKey key = kg.generateKey();

      Cipher cipher;
      cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, key);
      byte[] secretkey = cipher.doFinal(Base64.decodeBase64(encryptedStr));
      output = new String(secretkey);

    }
    catch (InvalidKeyException e)
    {
      throw new DatabaseException(e);
    }
    catch (IllegalBlockSizeException e)
    {
      throw new DatabaseException(e);
    }
    catch (BadPaddingException e)
    {
      throw new DatabaseException(e);
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new DatabaseException(e);
    }
    catch (NoSuchPaddingException e)
    {
      throw new DatabaseException(e);
    }
    
    return output;
  }
  
  /**
   * Mac variant of encryptDes. It uses the "DES" transformation with no explicit mode and without
   * adding the Bouncy Castle providers, and writes the ciphertext as uppercase hex, two characters
   * per byte.
   */
  private static String encryptDesHex(final String input) throws DatabaseException
  {
    KeyGenerator kg;

    try
    {
      kg = KeyGenerator.getInstance("DES");
      final SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
      sr.setSeed(534210l);

      kg.init(sr);
      final SecretKey key = kg.generateKey();

      Cipher cipher;
      cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.ENCRYPT_MODE, key);
      byte[] secretkey = cipher.doFinal(input.getBytes());
  
      final StringBuffer sb = new StringBuffer();
      
      for (int i = 0; i < secretkey.length; i++)
      {
        // Masking with 0xFF turns a negative byte into 0 to 255 before formatting, and one-digit
        // results are zero-padded. For example, byte -1 gives "FF" and byte 10 gives "0A".
        String heXString = Integer.toHexString(secretkey[i] & 0xFF);
        if (heXString.length() == 1) heXString = "0" + heXString;
        sb.append(heXString.toUpperCase());
      }
      
      return sb.toString();
    }
    catch (InvalidKeyException e)
    {
      throw new DatabaseException(e);
    }
    catch (IllegalBlockSizeException e)
    {
      throw new DatabaseException(e);
    }
    catch (BadPaddingException e)
    {
      throw new DatabaseException(e);
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new DatabaseException(e);
    }
    catch (NoSuchPaddingException e)
    {
      throw new DatabaseException(e);
    }
  }
    
  /**
   * Mac counterpart of decryptDes: it parses the two-characters-per-byte uppercase or lowercase
   * hex made by encryptDesHex, then decrypts with the same seeded DES key.
   */
  private static String decryptDesHex(final String encryptedStr) throws DatabaseException
  {
    KeyGenerator kg;

    try
    {
      kg = KeyGenerator.getInstance("DES");
      final SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
      sr.setSeed(534210l);

      kg.init(sr);
      final SecretKey key = kg.generateKey();

      Cipher cipher;
      cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.DECRYPT_MODE, key);
      byte[] input;

      String s = encryptedStr;
      if (s.length() > 0)
      {
        // Integer division means a trailing odd character is ignored.
        input = new byte[s.length() / 2];
        for (int i = 0; i < s.length() / 2; i++)
        {
          // Each pair becomes high nibble times 16 plus low nibble. For "FF", 15 << 4 = 240 and
          // 240 + 15 = 255, which the byte cast stores as -1.
          final int high = Integer.parseInt(s.substring(i << 1, (i << 1) + 1), 16) << 4;
          final int low = Integer.parseInt(s.substring((i << 1) + 1, (i << 1) + 2), 16);
          input[i] = (byte) (high + low);
        }
      }
      else
        input = null;
      
      byte[] secretkey = cipher.doFinal(input);
      return new String(secretkey);
    }
    catch (InvalidKeyException e)
    {
      throw new DatabaseException(e);
    }
    catch (IllegalBlockSizeException e)
    {
      throw new DatabaseException(e);
    }
    catch (BadPaddingException e)
    {
      throw new DatabaseException(e);
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new DatabaseException(e);
    }
    catch (NoSuchPaddingException e)
    {
      throw new DatabaseException(e);
    }
  }
  
  /**
   * Mirrors source into dest: directories are recreated and walked entry by entry, and each
   * non-directory is handed to copyFile.
   */
  public static void copyRecursive(final File source, final File dest)
  {
    if (source.isDirectory())
    {
      // mkdir creates only the last level, so dest's parent must already exist when the top-level
      // call starts.
      if (!dest.exists())
        dest.mkdir();
      
      final String files[] = source.list();
      for (int i = 0; i < files.length; i++)
      {
        final File src = new File(source, files[i]);
        final File dst = new File(dest, files[i]);
        copyRecursive(src, dst);
      }
    }
    else
      copyFile(source, dest);
  }
  
  /**
   * Replaces the file's contents with text in the default charset. A FileNotFoundException is
   * rethrown as a plain IOException carrying only its message.
   */
  public static void writeFile(final File file, final String text) throws IOException
  {
    try
    {
      final FileOutputStream fos = new FileOutputStream(file);
      fos.write(text.getBytes());
      fos.flush();
      fos.close();
    }
    catch (FileNotFoundException fnfe)
    {
      throw new IOException(fnfe.getMessage());
    }
  }
  
  /**
   * Opens or creates file, moves to its end and writes text plus "\n". writeBytes keeps only the
   * low eight bits of each char. Any IOException is printed, not thrown.
   */
  public static void appendLine(final File file, final String text)
  {
    RandomAccessFile raf;
    try
    {
      raf = new RandomAccessFile(file, "rw");
      raf.seek(raf.length());
      raf.writeBytes(text + "\n");
      raf.close();
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Same as appendLine but ends the line with "\r\n".
   */
  public static void appendLineCrlf(final File file, final String text)
  {
    RandomAccessFile raf;
    try
    {
      raf = new RandomAccessFile(file, "rw");
      raf.seek(raf.length());
      raf.writeBytes(text + "\r\n");
      raf.close();
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Copies source over dest through FileChannel.transferTo. Any Throwable, checked or not, is
   * rethrown unchanged through sneakyThrow, though the signature declares none.
   */
  public static void copyFile(final File source, final File dest)
  {
    try
    {
      // Opening a FileOutputStream on the same path would truncate the source before it is read,
      // so a copy onto itself is skipped.
      if (!source.getAbsolutePath().equals(dest.getAbsolutePath()))
      {
        final FileInputStream fis = new FileInputStream(source);
        final FileOutputStream fos = new FileOutputStream(dest);
        final java.nio.channels.FileChannel in = fis.getChannel();
        final java.nio.channels.FileChannel out = fos.getChannel();
        in.transferTo(0, in.size(), out);
        in.close();
        out.close();
        fos.close();
        fis.close();
      }
    }
    catch (Throwable exc)
    {
      throw sneakyThrow(exc);
    }
  }
  
  /**
   * Appends every regular file under dir, at any depth, to list. Directories are descended into
   * but not added, and a non-directory dir adds nothing.
   */
  public static void listFilesRecursive(final File dir, final ArrayList list)
  {
    if (dir.isDirectory())
    {
      final String files[] = dir.list();
      for (int i = 0; i < files.length; i++)
      {
        final File file = new File(dir, files[i]);
        if (file.isFile()) 
          list.add(file);
        else if (file.isDirectory()) 
          listFilesRecursive(file, list);
      }
    }
  }
      
  /**
   * Appends every direct entry of dir, files and subdirectories alike, without descending.
   */
  public static void listFilesInDir(final File dir, final ArrayList list)
  {
    if (dir.isDirectory())
    {
      final String files[] = dir.list();
      for (int i = 0; i < files.length; i++)
      {
        final File file = new File(dir, files[i]);
        list.add(file);
      }
    }
  }
  
  /**
   * Returns "" when file is missing or is not a regular file.
   */
  public static String readFileText(final File file) throws IOException
  {
    final StringBuffer sb = new StringBuffer();
    if (file.exists() && file.isFile())
    {
      final BufferedReader br = new BufferedReader(new FileReader(file));
      String line = new String();
      while ((line = br.readLine()) != null)
      {
        // Each line is trimmed and ended with "\n", so "  a  \r\n" becomes "a\n" whatever the
        // original line endings.
        sb.append(line.trim() + "\n");
      }
      br.close();
    }
    return sb.toString();
  }

  /**
   * Deletes dir's contents depth-first, then dir itself. The result only reflects whether dir
   * itself was deleted: false when it did not exist, or when leftover children kept it from being
   * removed.
   */
  public static boolean deleteRecursive(final File dir)
  {
    if (dir.exists())
    {
      final File[] files = dir.listFiles();
      for (int i = 0; i < files.length; i++)
      {
        if (files[i].isDirectory())
          deleteRecursive(files[i]);
        else
          files[i].delete();
      }
    }
    return (dir.delete());
  }

  /**
   * Same walk as deleteRecursive, but dir itself is kept.
   */
  public static void clearDirectory(final File dir)
  {
    if (dir.exists())
    {
      final File[] files = dir.listFiles();
      for (int i = 0; i < files.length; i++)
      {
        if (files[i].isDirectory())
          deleteRecursive(files[i]);
        else
          files[i].delete();
      }
    }
  }
  
  /**
   * Clamps c into the 0 to 255 channel range: -5 gives 0, 300 gives 255, and 128 stays 128.
   */
  public static int clampColor(final int c)
  {
    int result = c;
    if (c < 0)
      result = 0;
    else if (c > 255)
      result = 255;
    return result;
  }
  
  /**
   * Returns the value stored under token in the license properties file, creating that file empty
   * if it is absent. A missing token yields null from getProperty, while "" is returned only when
   * reading fails with an exception.
   */
  public static String readLicenseProperty(final String token)
  {
    String license = "";
    final Properties props = new Properties();
    try
    {      
      final File f = new File(ConfigEntry.getPath("license.properties"));
      if (!f.exists())
        f.createNewFile();
      
      final FileInputStream fis = new FileInputStream(ConfigEntry.getPath("license.properties"));
      props.load(fis);
      fis.close();
      license = props.getProperty(token);

    }
    catch (FileNotFoundException fnfe)
    {
      fnfe.printStackTrace();
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
    }

    return license;
  }
  
  /**
   * Renders qrCodeText as a square RGB image: the background is filled with bg and each set module
   * is painted pixel by pixel in fg. Returns null if encoding fails.
   */
  public static BufferedImage createQrImage(final String qrCodeText, final int size,
      final Color fg, final Color bg)
  {
    BufferedImage image = null;
    try
    {
      // Create the BitMatrix for the QR-Code that encodes the given String
      final Hashtable hintMap = new Hashtable();
      hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
      hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
      hintMap.put(EncodeHintType.MARGIN, 2);
      final QRCodeWriter qrCodeWriter = new QRCodeWriter();
      final BitMatrix byteMatrix = qrCodeWriter.encode(qrCodeText, BarcodeFormat.QR_CODE, size, size, hintMap);
      // The side is read back from the matrix instead of using size, because the encoder may
      // return a larger matrix than requested. Only the width is used since both requested
      // dimensions are equal.
      final int CrunchifyWidth = byteMatrix.getWidth();
      image = new BufferedImage(CrunchifyWidth, CrunchifyWidth, BufferedImage.TYPE_INT_RGB);
      image.createGraphics();

      final Graphics2D graphics = (Graphics2D) image.getGraphics();
      graphics.setColor(bg);
      graphics.fillRect(0, 0, CrunchifyWidth, CrunchifyWidth);
      graphics.setColor(fg);

      // i is the column and j the row, matching BitMatrix.get(x, y) and fillRect(x, y, ...).
      for (int i = 0; i < CrunchifyWidth; i++)
        for (int j = 0; j < CrunchifyWidth; j++)
          if (byteMatrix.get(i, j))
          {
            graphics.fillRect(i, j, 1, 1);
          }
    }
    catch (WriterException ioe)
    {
      ioe.printStackTrace();
    }
    return image;
      
  }
  
  public static String httpPost(final String url, final HashMap params, final boolean wantResult)
  {
    // Both Bouncy Castle providers are installed at top priority before the HTTPS connection is
    // opened.
    Security.insertProviderAt(new BouncyCastleProvider(), 1);
    Security.insertProviderAt(new BouncyCastleJsseProvider(), 1);
    
    String result = "";
    InputStream is = null;
    try
    {
      String queryString = "";
      final StringBuffer sb = new StringBuffer();
      final Iterator itr = params.keySet().iterator();
      while (itr.hasNext())
      {
        final String key = (String) itr.next();
        final String value = (String )params.get(key);
        // Values are not URL-encoded and every pair ends with "&". For example, {a=1, b=x y} gives
        // "a=1&b=x y&" in HashMap iteration order.
        sb.append(key + "=" + value + "&");
      }
      queryString = sb.toString();
      URL sendUrl;
      // The space replacement runs over the whole URL, so "x y" is sent as "x%20y". It is the only
      // escaping applied.
      sendUrl = new URL(PlatformUtil.replace(("https://" + url + "?" + queryString), " ", "%20"));
      is = sendUrl.openStream();
      final DataInputStream dis = new DataInputStream(new BufferedInputStream(is));
      final int chunkSize = 10 * 1024;
      final byte[] buf = new byte[chunkSize];
      int bytesRead;
      final ByteArrayOutputStream baos = new ByteArrayOutputStream();
      final BufferedOutputStream bos = new BufferedOutputStream(baos, chunkSize);

      // Reads in 10 KB chunks until end of stream, gathering everything in memory.
      while ((bytesRead = dis.read(buf, 0, chunkSize)) != -1)
        bos.write(buf, 0, bytesRead);

      bos.flush();
      bos.close();
      result = baos.toString();
      dis.close();
    }
    catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }
    catch (IOException ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      try
      {
        if (is != null)
          is.close();
      }
      catch (IOException ex)
      {
      }
    }
    return result;
  }
  
  /**
   * Reads the language, UI font and font zoom from the config table, installs FlatLaf, and then
   * applies one UI font to every Swing font default. Any exception, including a non-numeric
   * ZOOM_FONT, is printed and skips the remaining steps.
   */
  public static void applyLookAndFeel()
  {
    // try-with-resources closes the connection when setup ends, even on an exception.
    try (final Connection conn = openDatabase())
    {
      final ConfigEntry configEntry = new ConfigEntry();
      String uif = "";    
      String lang = "en";
      // One ConfigEntry is reused: each key is set and create(conn) is called before its value is
      // read, so every getValue belongs to the key just set.
      configEntry.setKey("LANG");
      configEntry.create(conn);
      if (configEntry.getValue().length() > 0)
        lang = configEntry.getValue();
      configEntry.setKey("UI_FONT");
      configEntry.create(conn);
      if (configEntry.getValue().length() > 0)
        uif = configEntry.getValue();
      configEntry.setKey("ZOOM_FONT");
      configEntry.create(conn);
      int zoomFont = 0;
      // Without a stored value the zoom stays 0, and the base size of 12 is passed to
      // PlatformUtil.scale with that zoom.
      if (configEntry.getValue().length() > 0)
        zoomFont = Integer.parseInt(configEntry.getValue());
      
      // On Mac the system properties are set before the look and feel is installed.
      if(PlatformUtil.isMac())
      {
        System.setProperty("apple.laf.useScreenMenuBar", "true");
        System.setProperty("com.apple.mrj.application.apple.menu.about.name", "PhotoX");
        UIManager.setLookAndFeel(new FlatLightLaf());
      }
      else
      {
        UIManager.put("ToggleButton.focus", new ColorUIResource(new Color(0, 0, 0, 0)));
        UIManager.setLookAndFeel(new FlatLightLaf());
      }
      
      if (uif.length() > 0)
      {
        final Font testFont = new Font(uif, Font.PLAIN, 12);
        boolean canDisplay = false;
        
        // For the zh and gb languages the configured font must render every character of a sample
        // string. Every other language accepts it unchecked.
        if (lang.equalsIgnoreCase("zh"))
          canDisplay = canDisplayAll(testFont, "\u5716\u50cf\u6c34\u5370");
        else if (lang.equalsIgnoreCase("gb"))
          canDisplay = canDisplayAll(testFont, "\u56fe\u50cf\u6c34\u5370");
        else
          canDisplay = true;
        
        if (canDisplay)
        {
          ImageStamper.setUiFont(new FontUIResource(uif, Font.PLAIN, PlatformUtil.scale(12, zoomFont)));
        }
        else
        {
          System.out.println(uif + " font does not support selected language.");
          // When the font fails that check, Dialog is used instead, and MainFrame.uiFontUsable is
          // set to false so other code can react to it.
          MainFrame.uiFontUsable = false;
          ImageStamper.setUiFont(new FontUIResource("Dialog", Font.PLAIN, PlatformUtil.scale(12, zoomFont)));
        }
      }
      else
      {
        ImageStamper.setUiFont(new FontUIResource("Dialog", Font.PLAIN, PlatformUtil.scale(12, zoomFont)));
      }
      
    }
    catch (Exception ex)
    {
      System.out.println("Error setting plastic LAF: " + ex);
    }
  }
  
  /**
   * Replaces every UI default whose current value is a FontUIResource with f. It runs after
   * setLookAndFeel, so the enumerated keys are those of the installed look and feel.
   */
  private static void setUiFont (final FontUIResource f)
  {
    final Enumeration keys = UIManager.getDefaults().keys();
    while (keys.hasMoreElements())
    {
      final Object key = keys.nextElement();
      final Object value = UIManager.get(key);
      // Only FontUIResource values are swapped, so fonts set explicitly as plain Font objects keep
      // their value.
      if (value != null && value instanceof javax.swing.plaf.FontUIResource)
      {
        UIManager.put(key, f);
      }
    }
  }
  
  /**
   * Returns false at the first character testFont cannot render, and true for an empty string.
   */
  private static boolean canDisplayAll(final Font testFont, final String text)
  {
    for (int i = 0; i < text.length(); ++i)
    {
        if (!testFont.canDisplay(text.charAt(i)))
          return false;
    }
    return true;
  }

  // Rethrows any throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased, so the original throwable propagates with no
    // wrapping. Callers write "throw sneakyThrow(exc)" so the compiler sees that the branch never
    // completes normally.
    throw (T) thrown;
  }
}
