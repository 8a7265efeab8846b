package com.garsazo.photostamp.imaging;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

public final class FitImageIcon extends ImageIcon
{
    /**
     * When fit is set, the image keeps its aspect ratio inside the insets; otherwise it is
     * stretched to fill them.
     */
    private boolean fit = true;
    
    public FitImageIcon( Image image )
    {
        super( image );
    }
    
    /**
     * Paints the image over the component's area inside its insets,
     * keeping the aspect ratio and centering it when fit is set.
     * @param cmp
     * @param g
     * @param x
     * @param y
     */
    public final synchronized void paintIcon( Component cmp, Graphics g, int x, int y )
    {
        Image image = getImage();
        if ( image == null )
        {
            return;
        }
        else
        {
            // The component must be a Container, or the cast throws.
            Insets in = ( (Container)cmp ).getInsets();
            int left = in.left;
            int top = in.top;
            int width = cmp.getWidth() - in.left - in.right;
            int height = cmp.getHeight() - in.top - in.bottom;

            if ( fit )
            {
                //calculate the new appropriate drawn image size
                int iw = image.getWidth( cmp );
                int ih = image.getHeight( cmp );
                // Compares the aspect ratios without division. For example, an 800x400 image in a
                // 400x400 area gives 800*400 > 400*400, so the width stays 400 and the height
                // becomes 200, centered vertically.
                if ( iw * height < ih * width )
                {
                    // This branch divides by the image height; an image that is not yet loaded can
                    // report 0 or -1.
                    width = height * iw / ih;
                    left += ( cmp.getWidth() - width - in.left - in.right ) / 2;
                }
                else
                {
                    height = width * ih / iw;
                    top += ( cmp.getHeight() - height - in.top - in.bottom ) / 2;
                }
            }
            
            //paint the image, using the component as observer unless one is set
            ImageObserver io = getImageObserver();
            g.drawImage( image, left, top,  width,  height, ( io == null ? cmp : io ) );
        }
    }

    
    // no fixed size, the icon follows its component
    public final int getIconWidth()
    {
        // Reporting a size of zero lets the icon take up no layout space and be sized by its
        // component.
        return 0;
    }
    
    public final int getIconHeight()
    {
        return 0;
    }
}
