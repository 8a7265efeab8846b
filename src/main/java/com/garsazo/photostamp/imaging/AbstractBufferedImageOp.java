package com.garsazo.photostamp.imaging;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;

/**
 * Abstract class which implements the BufferedImageOp interface, intended to
 * provide defaults for derived classes.
 */
public abstract class AbstractBufferedImageOp implements BufferedImageOp
{
	/**
     * {@inheritDoc}  The default implementation creates a new <code>BufferedImage</code>
     * with the given ColorModel.  If the ColorModel
     * parameter is null, the source ColorModel is used.
     * 
     * @param src the source <code>BufferedImage</code>
     * @param destCM a candidate ColorModel for the destination <code>BufferedImage</code>; 
     * <code>null</code> is allowed
     */
    public BufferedImage createCompatibleDestImage( BufferedImage src, ColorModel destCM ) 
    {
        // A null candidate falls back to the source's color model, so the destination matches the
        // source's pixel layout.
        if ( destCM == null ) 
        {
            destCM = src.getColorModel();
        }
        // The raster takes the source's width and height, and the alpha-premultiplied flag comes
        // from the chosen model so the two stay consistent.
        return new BufferedImage( destCM,
                                  destCM.createCompatibleWritableRaster( src.getWidth(), 
                                                                         src.getHeight() ),
                                  destCM.isAlphaPremultiplied(),
                                  null);
    }

    /**
     * {@inheritDoc}  The default implementation returns the bounding box
     * of the source image.
     * 
     * @param src    the <code>BufferedImage</code> to be filtered
     */
    public Rectangle2D getBounds2D( BufferedImage src ) 
    {
        // The bounds always start at the origin and are exactly the source size, which fits
        // operations that neither move nor resize pixels.
        return new Rectangle( 0, 0, src.getWidth(), src.getHeight() );
    }

    /**
     * {@inheritDoc}  This default implementation returns the location
     * of the source point unchanged.
     */
    public Point2D getPoint2D( Point2D srcPt, Point2D dstPt )
    {
    	// A null destination point is allowed; a new point is created and returned in its place.
    	if ( dstPt == null ) 
    	{
    		dstPt = new Point2D.Double();
    	}
    	// When the caller passes a destination, that same object is updated and returned, so
    	// callers may reuse one point across calls.
    	dstPt.setLocation( srcPt.getX(), srcPt.getY() );
    	return dstPt;
    }
    
    /**
     * {@inheritDoc}  This implementation simply returns <code>null</code>.
     * Should be overridden if hints are pertinent to the operation in question.
     */
    public RenderingHints getRenderingHints()
    {
        // Null means the operation asks for no rendering hints.
        return null;
    }
}
