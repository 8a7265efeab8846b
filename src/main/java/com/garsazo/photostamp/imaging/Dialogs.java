package com.garsazo.photostamp.imaging;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.garsazo.photostamp.update.ConfigEntry;

/**
 * Modal message boxes, and the access to the CONFIG table.
 */
public final class Dialogs
{
	private String selectSql = " SELECT CFG_VALUE FROM CONFIG WHERE CFG_KEY = ? ";
	private String countSql = " SELECT COUNT(*) FROM CONFIG WHERE CFG_KEY = ? ";
	private String insertSql = " INSERT INTO CONFIG (CFG_KEY, CFG_VALUE) VALUES (?, ?) ";
	private String updateSql = " UPDATE CONFIG SET CFG_VALUE = ? WHERE CFG_KEY = ? ";

	/**
	 * Shows a modal message box with an OK button.
	 * @param owner - frame or dialog the box belongs to
	 * @param onOk - run after OK (or closing the box); may be null
	 */
	public static void showMessage( Component owner, String title, String header, String[] lines, ActionListener onOk )
	{
		showMessage( owner, title, header, lines, onOk, null, null, null, null, null, null );
	}

	/**
	 * Same as above, with one more button left of OK.
	 */
	public static void showMessage( Component owner, String title, String header, String[] lines, ActionListener onOk,
			String btnText, Icon btnIcon, ActionListener btnListener )
	{
		showMessage( owner, title, header, lines, onOk, btnText, btnIcon, btnListener, null, null, null );
	}

	/**
	 * Same as above, with two more buttons left of OK. Every button closes the box before its
	 * listener runs.
	 */
	public static void showMessage( Component owner, String title, String header, String[] lines, ActionListener onOk,
			String btnText, Icon btnIcon, ActionListener btnListener,
			String btnText2, Icon btnIcon2, ActionListener btnListener2 )
	{
		// A component that is not a window lends its enclosing window; when it has none, the box
		// has no owner.
		JDialog dialog = new JDialog( owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor( owner ), title );
		dialog.setModal( true );
		dialog.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );

		// GridLayout gives every row the same height, so one tall line makes all rows that tall.
		JPanel textPanel = new JPanel( new GridLayout( 0, 1, 5, 5 ) );
		textPanel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
		JLabel headerLabel = new JLabel( header );
		headerLabel.setFont( headerLabel.getFont().deriveFont( Font.BOLD ) );
		textPanel.add( headerLabel );
		// lines must not be null; an empty array shows the header only.
		for ( String line : lines )
		{
			// The html wrapper lets \n break the label, and each line gets its own label.
			textPanel.add( new JLabel( "<html>" + PlatformUtil.replace( line, "\n", "<br>" ) + "</html>" ) );
		}

		JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		if ( btnText != null )
		{
			buttonPanel.add( createButton( dialog, btnText, btnIcon, btnListener ) );
		}
		if ( btnText2 != null )
		{
			buttonPanel.add( createButton( dialog, btnText2, btnIcon2, btnListener2 ) );
		}
		// The OK text follows the look and feel's own wording.
		JButton okButton = createButton( dialog, UIManager.getString( "OptionPane.okButtonText" ), null, onOk );
		buttonPanel.add( okButton );
		// Closing the box counts as OK, so a caller that exits on OK also exits on close.
		dialog.addWindowListener( new WindowAdapter()
		{
			@Override
			public void windowClosing( WindowEvent e )
			{
				okButton.doClick();
			}
		} );

		dialog.getContentPane().add( textPanel, BorderLayout.CENTER );
		dialog.getContentPane().add( buttonPanel, BorderLayout.SOUTH );
		// Enter presses OK.
		dialog.getRootPane().setDefaultButton( okButton );
		dialog.pack();
		dialog.setLocationRelativeTo( owner );
		// The box is modal, so this call returns only after the box is closed and the chosen
		// listener has run.
		dialog.setVisible( true );
	}

	private static JButton createButton( final JDialog dialog, String text, Icon icon, final ActionListener listener )
	{
		JButton button = new JButton( text, icon );
		button.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				dialog.dispose();
				if ( listener != null )
				{
					listener.actionPerformed( e );
				}
			}
		} );
		return button;
	}

	/**
	 * Reads the value of entry's key into entry; an absent key leaves the value as it is.
	 */
	public final void read( Connection connection, ConfigEntry entry ) throws DatabaseException
	{
		try ( PreparedStatement statement = connection.prepareStatement( selectSql ) )
		{
			statement.setString( 1, entry.getKey() );
			// The result set is closed together with its statement.
			ResultSet rs = statement.executeQuery();
			// Without a row the value is kept; with several rows, only the first is read.
			if ( rs.next() )
			{
				entry.setValue( rs.getString( 1 ) );
			}
		}
		catch ( SQLException e )
		{
			throw new DatabaseException( e );
		}
	}

	/**
	 * @return how many rows hold the key
	 */
	public final int countKey( Connection connection, String key ) throws DatabaseException
	{
		try ( PreparedStatement statement = connection.prepareStatement( countSql ) )
		{
			statement.setString( 1, key );
			ResultSet rs = statement.executeQuery();
			// COUNT(*) always yields one row, so next() needs no check.
			rs.next();
			return rs.getInt( 1 );
		}
		catch ( SQLException e )
		{
			throw new DatabaseException( e );
		}
	}

	public final void insert( Connection connection, ConfigEntry entry ) throws DatabaseException
	{
		execute( connection, insertSql, entry.getKey(), entry.getValue() );
	}

	public final void update( Connection connection, ConfigEntry entry ) throws DatabaseException
	{
		// The value comes first here because the update SQL names CFG_VALUE before the key, while
		// the insert SQL does the reverse.
		execute( connection, updateSql, entry.getValue(), entry.getKey() );
	}

	private void execute( Connection connection, String sql, String first, String second ) throws DatabaseException
	{
		try ( PreparedStatement statement = connection.prepareStatement( sql ) )
		{
			// first and second bind to the placeholders in the order they appear in sql.
			statement.setString( 1, first );
			statement.setString( 2, second );
			statement.executeUpdate();
		}
		catch ( SQLException e )
		{
			throw new DatabaseException( e );
		}
	}
}
