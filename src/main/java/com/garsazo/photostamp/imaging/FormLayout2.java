/*
 * Places components by their index in the parent: even indices are labels and odd ones their
 * fields. Each pair forms one row as high as the taller of the two, with GAP pixels between the
 * columns and between rows. Sizing and layout both recompute from the parent's components on every
 * call, so the layout keeps no state.
 */
package com.garsazo.photostamp.imaging;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out components added as label, field, label, field... in two columns:
 * labels at their preferred width, fields stretched over the rest.
 */
public final class FormLayout2 implements LayoutManager
{
    private static final int GAP = 5;

    /**
     * Nothing to record, as the components are read from the parent by index when needed.
     */
    public final void addLayoutComponent( String name, Component comp )
    {
    }

    public final void removeLayoutComponent( Component comp )
    {
    }

    private int labelWidth( Container parent )
    {
        int width = 0;
        for ( int i = 0; i < parent.getComponentCount(); i += 2 )
        {
            width = Math.max( width, parent.getComponent( i ).getPreferredSize().width );
        }
        return width;
    }

    private int rowHeight( Container parent, int i )
    {
        int height = parent.getComponent( i ).getPreferredSize().height;
        // With an odd count the last label has no field and sets the row height alone.
        if ( i + 1 < parent.getComponentCount() )
        {
            height = Math.max( height, parent.getComponent( i + 1 ).getPreferredSize().height );
        }
        return height;
    }

    public final Dimension preferredLayoutSize( Container parent )
    {
        int fieldWidth = 0;
        int height = 0;
        for ( int i = 0; i < parent.getComponentCount(); i += 2 )
        {
            if ( i + 1 < parent.getComponentCount() )
            {
                fieldWidth = Math.max( fieldWidth, parent.getComponent( i + 1 ).getPreferredSize().width );
            }
            // A gap follows every row and the last one is taken off below; rows 20 and 25 high
            // give 20+5+25+5-5 = 50, and no components give 0.
            height += rowHeight( parent, i ) + GAP;
        }
        Insets insets = parent.getInsets();
        return new Dimension( insets.left + labelWidth( parent ) + GAP + fieldWidth + insets.right,
                              insets.top + Math.max( 0, height - GAP ) + insets.bottom );
    }

    public final Dimension minimumLayoutSize( Container parent )
    {
        return preferredLayoutSize( parent );
    }

    public final void layoutContainer( Container parent )
    {
        Insets insets = parent.getInsets();
        int labelWidth = labelWidth( parent );
        int fieldX = insets.left + labelWidth + GAP;
        // The field column takes all the width right of the labels; a parent narrower than that
        // gives the fields width 0.
        int fieldWidth = Math.max( 0, parent.getWidth() - insets.right - fieldX );
        int y = insets.top;
        for ( int i = 0; i < parent.getComponentCount(); i += 2 )
        {
            int height = rowHeight( parent, i );
            parent.getComponent( i ).setBounds( insets.left, y, labelWidth, height );
            if ( i + 1 < parent.getComponentCount() )
            {
                parent.getComponent( i + 1 ).setBounds( fieldX, y, fieldWidth, height );
            }
            y += height + GAP;
        }
    }
}
