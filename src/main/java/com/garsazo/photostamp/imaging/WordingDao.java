package com.garsazo.photostamp.imaging;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import com.garsazo.photostamp.update.Record;

/**
 * Wording Data Access Object, which performs CRUD operations for wording.
 */
public class WordingDao 
{
	/**
	 * Rows are returned sorted by wording text, so lists built from them appear alphabetical.
	 */
	private String selectSql = " SELECT WRD_ID, WRD_TEXT FROM WORDING ORDER BY WRD_TEXT ASC";
	/**
	 * The caller supplies the id; this statement does not generate one.
	 */
	private String insertSql = " INSERT INTO WORDING (WRD_ID, WRD_TEXT) VALUES (?, ?) ";
	private String updateSql = " UPDATE WORDING SET WRD_TEXT = ? WHERE WRD_ID = ? ";
	private String deleteSql = " DELETE FROM WORDING WHERE WRD_ID = ? ";

	/**
     * Creates a flat button panel.
     * @param okButton
     * @return
     */
    public static JPanel createButtonPanel( JButton okButton )
    {
        // A single button gets the same layout as the OK button, with no cancel button.
        return createButtonPanel( okButton, null );
    }
    
	/**
     * Creates a flat button panel, putting Cancel before OK on Mac OS and OK first on all other platforms.
     * @param okButton
     * @param cancelButton
     * @return
     */
    public static JPanel createButtonPanel( JButton okButton, JButton cancelButton )
    {
        // The outer flow layout keeps the buttons right-aligned at their preferred size.
        JPanel flowPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ));
        // The grid gives every button the same width, with a 5 pixel gap between them.
        JPanel buttonPanel = new JPanel( new GridLayout( 1, 2, 5, 5 ) );

        // replace default UI
        if ( ! okButton.isFocusPainted() ) 
		{
	        // Buttons that do not paint focus get the flat look; buttons that do paint focus keep
	        // their current UI.
	        okButton.setUI( new FlatButtonUI() );
		}
        // The cancel button is optional here, so it is checked for null before use.
        if ( cancelButton != null && ! cancelButton.isFocusPainted() ) 
		{
        	cancelButton.setUI( new FlatButtonUI() );
		}
        
        // On Mac OS, cancel goes to the left of OK; on other platforms OK comes first.
        if ( PlatformUtil.isMac() )
        {
        	if ( cancelButton != null )
			{
        		buttonPanel.add( cancelButton );
			}
            buttonPanel.add( okButton );
        }
        else
        {
            buttonPanel.add( okButton );
			if ( cancelButton != null )
			{
				buttonPanel.add( cancelButton );
			}
        }
    
        flowPanel.add( buttonPanel );
        JPanel result = wrapInPanel( flowPanel, false );

        return result;
    }

	/**
     * Creates a flat button panel, reversing the button order on Mac OS and putting OK first on all other platforms.
     * @param okButton
     * @param cancelButton
     * @param sealButton
     * @return
     */
    public static JPanel createButtonPanel( JButton okButton, JButton cancelButton, JButton sealButton )
    {
        JPanel flowPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ));
        // Three columns hold OK, cancel and the third button; all three must be non-null.
        JPanel buttonPanel = new JPanel( new GridLayout( 1, 3, 5, 5 ) );

        // replace default UI
        if ( ! okButton.isFocusPainted() ) 
		{
        	okButton.setUI( new FlatButtonUI() );
		}
        if ( ! cancelButton.isFocusPainted() ) 
		{
        	cancelButton.setUI( new FlatButtonUI() );
		}
        if ( ! sealButton.isFocusPainted() ) 
		{
    		sealButton.setUI( new FlatButtonUI() );
		}
        
        // On Mac OS the whole row is reversed, so OK ends up on the far right.
        if ( PlatformUtil.isMac() )
        {
            buttonPanel.add( sealButton );
            buttonPanel.add( cancelButton );
            buttonPanel.add( okButton );
        }
        else
        {
            buttonPanel.add( okButton );
			buttonPanel.add( cancelButton );
			buttonPanel.add( sealButton );
        }
    
        flowPanel.add( buttonPanel );
        JPanel result = wrapInPanel( flowPanel, false );

        return result;
    }
    
    /**
     * The applyLineBorder flag is not read here.
     */
    private static JPanel wrapInPanel( JComponent panel, boolean applyLineBorder )
    {
        JPanel adjustmentPanel = new JPanel( new BorderLayout() );
        // top, left, bottom, right
        adjustmentPanel.setBorder( BorderFactory.createEmptyBorder( 10, 15, 10, 15 ) );
        adjustmentPanel.add( panel, BorderLayout.CENTER );
		
		JPanel wrapperPanel = new JPanel( new BorderLayout() );
		// Placing the content in the NORTH slot keeps it at its preferred height instead of
		// stretching to fill a taller container.
		wrapperPanel.add( adjustmentPanel, BorderLayout.NORTH );
        
        return wrapperPanel;
    }

    /**
     * Finds all wording and returns it an ArrayList of Record objects.
     * @param con - SQL connection
     * @return  an ArrayList of Record objects
     * @throws DatabaseException
     */
    public ArrayList findAllWordings( Connection con ) throws DatabaseException
    {
    	// Each element is a Record with its id and title taken from a WORDING row.
    	ArrayList result = new ArrayList();

        try 
        {
        	PreparedStatement stmt = con.prepareStatement( selectSql );
        	ResultSet rs = stmt.executeQuery();
      
            while( rs.next() ) 
            {
            	Record wording = new Record();
                wording.setRecordId( rs.getLong("WRD_ID") );
                wording.setTitle( rs.getString("WRD_TEXT") );
                
                result.add( wording );
            }    

			// The statement is closed only on success; when an SQLException occurs, closing it is
			// left to the connection.
			stmt.close();
			
            return result;
        } 
        catch ( SQLException exe ) 
        {
            // SQL failures are wrapped, so callers handle only DatabaseException.
            throw new DatabaseException( exe );
        }
    }

    /**
     * Inserts a wording into the wording list.
     * @param connection - SQL connection
     * @param wording - wording to be inserted
     * @throws DatabaseException
     */
    public void insertWording( Connection connection, Record wording ) throws DatabaseException
    {
        try ( PreparedStatement stmt = connection.prepareStatement( insertSql ) )
        {
            // The id is bound as parameter 1 and the text as parameter 2, matching the column
            // order in insertSql.
            stmt.setLong( 1, wording.getRecordId() );
            stmt.setString( 2, wording.getTitle() );
            stmt.executeUpdate();
        }
        catch ( SQLException exe )
        {
            throw new DatabaseException( exe );
        }
    }

    /**
     * Updates a wording in the wording list.
     * @param connection - SQL connection
     * @param wording - wording to be updated
     * @throws DatabaseException
     */
    public void updateWording( Connection connection, Record wording ) throws DatabaseException
    {
        try
        {
        	PreparedStatement stmt = connection.prepareStatement( updateSql );
            // The parameter order here is the reverse of insert: the text comes first and the id
            // second, following updateSql.
            stmt.setString( 1, wording.getTitle() );
            stmt.setLong( 2, wording.getRecordId());
            stmt.executeUpdate();

			stmt.close();
        }
        catch ( SQLException exe )
        {
            throw new DatabaseException( exe );
        }
    }

    /**
     * Deletes a wording from the wording list.
     * @param connection - SQL connection
     * @param wording - wording to be deleted
     * @throws DatabaseException
     */
    public void deleteWording( Connection connection, Record wording ) throws DatabaseException
    {
        try
        {
        	PreparedStatement stmt = connection.prepareStatement( deleteSql );
            // Only the record id is used; the title of the given record plays no part in the
            // delete.
            stmt.setLong( 1, wording.getRecordId( ));
            stmt.executeUpdate();

			stmt.close();
        }
        catch ( SQLException exe )
        {
            throw new DatabaseException( exe );
        }
    }
}
