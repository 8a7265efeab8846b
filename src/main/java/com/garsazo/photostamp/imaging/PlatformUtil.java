package com.garsazo.photostamp.imaging;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;

import com.garsazo.photostamp.app.MainFrame;

/**
 * Platform checks and small text, colour, date and size helpers.
 */
public final class PlatformUtil
{
    public static boolean isMac()
    {
        return System.getProperty( "os.name" ).toLowerCase().startsWith( "mac" );
    }

    public static boolean isWindows()
    {
        return System.getProperty( "os.name" ).toLowerCase().startsWith( "windows" );
    }

    /**
     * True where the program is started through the launcher configuration (the Mac bundle).
     */
    public static boolean hasLauncherExe()
    {
        return isMac();
    }

    /**
     * FileDialog.setMultipleMode and getFiles exist since Java 7, which every supported runtime has.
     */
    public static boolean isMultipleModeSupported()
    {
        return true;
    }

    public static boolean isHighDpi()
    {
        // This is dots per inch as the toolkit reports them; 144 and above counts as high.
        return Toolkit.getDefaultToolkit().getScreenResolution() >= 144;
    }

    /**
     * @param hex - "RRGGBB" or "#RRGGBB"
     */
    public static Color parseColor( String hex )
    {
        // Color(int) is opaque and ignores bits above the 24 of RGB; text that is not hex throws
        // NumberFormatException.
        return new Color( Integer.parseInt( hex.startsWith( "#" ) ? hex.substring( 1 ) : hex, 16 ) );
    }

    /**
     * @return "#RRGGBB"
     */
    public static String colorToHex( Color c )
    {
        // Alpha is dropped, and parseColor reads the result back.
        return String.format( "#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue() );
    }

    /**
     * @return the extension of the file name, lower case and without the dot; "" when there is none
     */
    public static String getExtension( String name )
    {
        int dot = name.lastIndexOf( '.' );
        // This takes the text after the last dot: "a.tar.gz" gives "gz", "photo." gives "", and
        // ".hidden" gives "hidden".
        return dot < 0 ? "" : name.substring( dot + 1 ).toLowerCase();
    }

    public static String getExtension( File file )
    {
        return getExtension( file.getName() );
    }

    /**
     * Replaces every occurrence of from, taken literally.
     */
    public static String replace( String s, String from, String to )
    {
        return s.replace( from, to );
    }

    /**
     * @param code - "YMD" (yyyyMMdd), "Y" (yyyy), "Y-M-D" (yyyy-MM-dd) or "h:m:s" (HH:mm:ss)
     */
    public static String formatTimestamp( Timestamp ts, String code )
    {
        // Uppercase letters go first; yyyy, MM and dd hold no h, m or s, so the later steps leave
        // them alone. "h:m:s" becomes "HH:mm:ss".
        String pattern = code.replace( "Y", "yyyy" ).replace( "M", "MM" ).replace( "D", "dd" )
                             .replace( "h", "HH" ).replace( "m", "mm" ).replace( "s", "ss" );
        // SimpleDateFormat uses the default locale and time zone.
        return new SimpleDateFormat( pattern ).format( ts );
    }

    /**
     * @param yyyyMMdd - for example "20240131"
     * @return the ISO date, for example "2024-01-31"
     */
    public static String decodeDate( String yyyyMMdd )
    {
        // The text needs at least eight characters, or substring throws.
        return yyyyMMdd.substring( 0, 4 ) + "-" + yyyyMMdd.substring( 4, 6 ) + "-" + yyyyMMdd.substring( 6, 8 );
    }

    /**
     * @param yyyyMMdd - for example "20240131"
     * @return the date as the user reads it, for example "January 31, 2024"
     */
    public static String formatDisplayDate( String yyyyMMdd )
    {
        // An impossible date, such as month 13, makes LocalDate.parse throw.
        return LocalDate.parse( decodeDate( yyyyMMdd ) ).format( DateTimeFormatter.ofLocalizedDate( FormatStyle.LONG ) );
    }

    /**
     * @return a release date (yyyyMMdd) as formatDisplayDate gives it; any other version text unchanged
     */
    public static String formatVersion( String version )
    {
        // matches requires the whole text to be eight digits.
        return version.matches( "\\d{8}" ) ? formatDisplayDate( version ) : version;
    }

    /**
     * @return the text on one line, without control characters
     */
    public static String escapeText( String s )
    {
        // \p{Cntrl} covers the ASCII controls, so "a\tb\n" becomes "a b".
        return s.replaceAll( "\\p{Cntrl}", " " ).trim();
    }

    public static String escapeXml( String s )
    {
        // & goes first; otherwise the & of the entities added after it would be escaped again.
        return s.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" )
                .replace( "\"", "&quot;" ).replace( "'", "&apos;" );
    }

    /**
     * Scales a font or pixel size by the zoom the user chose (CONFIG ZOOM_FONT).
     */
    public static int scale( int base )
    {
        return scale( base, MainFrame.fontZoom );
    }

    /**
     * @param zoom - percent added to the size; 0 keeps it, 50 makes it half as big again
     */
    public static int scale( int base, int zoom )
    {
        // Integer division truncates: scale(15, 50) = 2250 / 100 = 22, and a zoom of -50 halves
        // the size.
        return base * ( 100 + zoom ) / 100;
    }

    /**
     * @return the window icons
     */
    public static List<Image> loadIcons()
    {
        List<Image> icons = new ArrayList<Image>();
        ImageIcon icon = IconLoader.loadIcon( "images/icon_96x96.png" );
        if ( icon != null )
        {
            icons.add( icon.getImage() );
        }
        return icons;
    }

    /**
     * Makes the language of the messages the locale of the frame and of the components made later.
     */
    public static void setupLanguage( JFrame frame, Messages messages )
    {
        Locale locale = new Locale( messages.getLanguage() );
        JComponent.setDefaultLocale( locale );
        frame.setLocale( locale );
    }

    /**
     * On a Mac, the Quit menu closes the windows, so the main window asks before quitting.
     */
    public static void applyPlatformSettings()
    {
        // isMac is tested first so that getDesktop runs only there; isSupported guards
        // setQuitStrategy, which throws for unsupported actions.
        if ( isMac() && Desktop.getDesktop().isSupported( Desktop.Action.APP_QUIT_STRATEGY ) )
        {
            Desktop.getDesktop().setQuitStrategy( java.awt.desktop.QuitStrategy.CLOSE_ALL_WINDOWS );
        }
    }
}
