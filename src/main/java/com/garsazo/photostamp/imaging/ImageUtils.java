/*
 * Loads, transforms and saves BufferedImages, and hands out sequential ids from a database table.
 * loadImage picks a decoder by file name and falls back to an ImageIO raw-raster read that
 * convertCmykToRgb turns into RGB. It then turns the pixels upright with rotate according to
 * readExifOrientation. saveImage picks the encoder from the format or the destination extension;
 * when EXIF is kept, writeJpegWithMetadata copies the source's APP1 segments and turns the pixels
 * back to match the copied tag. rescale and toGrayscale overwrite their argument, while scale and
 * scaleToFit return new images. getNextUuid and its two helpers are the only instance methods and
 * use the caller's JDBC Connection through the three SQL strings.
 */
package com.garsazo.photostamp.imaging;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.PixelGrabber;
import java.awt.image.Raster;
import java.awt.image.RescaleOp;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.FileImageOutputStream;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

import org.apache.commons.imaging.ImageReadException;
import org.apache.commons.imaging.Imaging;
import org.apache.commons.imaging.common.ImageMetadata;
import org.apache.commons.imaging.formats.jpeg.JpegImageMetadata;
import org.apache.commons.imaging.formats.tiff.TiffField;
import org.apache.commons.imaging.formats.tiff.constants.TiffTagConstants;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImageUtils {

	/**
	 * getNextUuid reads only the first row this query returns.
	 */
	private String selectUuidQuery = " SELECT uuid FROM uuidgenerator WHERE uuid_class = ? ";
	private String updateUuidQuery = " UPDATE uuidgenerator SET uuid = ? WHERE uuid_class = ? ";
	private String insertUuidQuery = " INSERT INTO uuidgenerator (uuid_class, uuid) VALUES (?, ?) ";
	
    /**
     * Applies out = sample * scale + offset to every pixel, clamped to the band's range, and
     * writes the result back into img. A single scale and offset apply to all colour bands;
     * otherwise one entry per band is needed.
     */
    public static void rescale(BufferedImage img, float[] scales, float[] offsets) {
        RescaleOp rop = new RescaleOp(scales,offsets,null);
        rop.filter(img, img);
    }  
    
    /**
     * Rotates a 24-bit image around the centre.
     */
    public static BufferedImage rotate(BufferedImage img, double degrees) {
        double rads = Math.toRadians(degrees);
        double sin = Math.abs(Math.sin(rads));
        double cos = Math.abs(Math.cos(rads));

        int wOrig = img.getWidth();
        int hOrig = img.getHeight();
        // The new canvas is the bounding box of the turned image. For a 400x300 image at 90
        // degrees, floor(400*|cos| + 300*|sin|) = 300 wide and 400 high; at 180 degrees it stays
        // 400x300.
        int wNew  = (int) Math.floor(wOrig * cos + hOrig * sin);
        int hNew  = (int) Math.floor(hOrig * cos + wOrig * sin);

        // image rotation requires a type
        BufferedImage bi = new BufferedImage(wNew, hNew, BufferedImage.TYPE_INT_RGB);
        // TYPE_INT_RGB has no alpha, so corners the turned image does not cover stay black, and
        // any source transparency is lost. At multiples of 90 degrees the canvas is fully covered.
        Graphics2D g = bi.createGraphics(); 

        AffineTransform at = new AffineTransform();
        // The point is rotated about the original centre first and then shifted onto the new
        // centre. For 400x300 at 90 degrees, the centre (200,150) stays fixed under the rotation
        // and moves by (-50,50) to (150,200), the middle of 300x400. Integer division can leave a
        // half-pixel offset when a size difference is odd.
        at.translate((wNew - wOrig) / 2, (hNew - hOrig) / 2);
        at.rotate(rads, wOrig / 2, hOrig / 2);        
        g.setTransform(at);
        g.drawImage(img, 0, 0, null);
        g.dispose();

        return bi;
    }
    
    /**
     * Returns null when every decoder fails, whatever the EXIF orientation.
     */
    public static BufferedImage loadImage(File file) {

		BufferedImage sourceImage = null;	
		
		// A name ending in .tif, in any case, goes straight to ImageIO; every other name goes to
		// readJpegPixels. Only an exception thrown there leads to the raw-raster attempt below; a
		// null result does not.
		try {
			if(file.getName().toLowerCase().endsWith(".tif")) {
				sourceImage = readStandardImage(file);
			} else {
				sourceImage = readJpegPixels(file);
			}
		}
		catch (Exception e) {
			// Second attempt: only a JPEG that carries an Adobe APP14 node is decoded here, as an
			// unconverted raster that convertCmykToRgb reads as four bands. Any other file ends in
			// an IOException, which leaves sourceImage null.
			try {
				ImageInputStream iis = ImageIO.createImageInputStream(file);
				Iterator readers = ImageIO.getImageReaders(iis);
				if(readers!=null && readers.hasNext()) {
			        ImageReader reader = (ImageReader) readers.next();
			        reader.setInput(iis);
			        String formatName = reader.getFormatName();
			        if ("JPEG".equalsIgnoreCase(formatName) || "JPG".equalsIgnoreCase(formatName)) {
			        	IIOMetadata metadata = reader.getImageMetadata(0);
		                String metaFormatName = metadata.getNativeMetadataFormatName();
		                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(metaFormatName);
		                NodeList adobeNodes = root.getElementsByTagName("app14Adobe");
		                if (adobeNodes.getLength() > 0) {
		                    IIOMetadataNode adobe = (IIOMetadataNode) adobeNodes.item(0);
		                    // The transform attribute selects the conversion branch: 2 takes the
		                    // colour-difference formulas, and any other value takes the
		                    // inverted-band formula.
		                    int transform = Integer.parseInt(adobe.getAttribute("transform"));
		                    Raster rawRaster = reader.readRaster(0, reader.getDefaultReadParam());
		                    // The stream is closed and the reader disposed once the raster is in
		                    // memory; the conversion needs only the raster.
		                    if (iis != null) {
		                        iis.close();
		                    }
		                    reader.dispose();
		                    sourceImage = convertCmykToRgb(rawRaster, transform);
		                } else {
		                	throw new IOException("No ImageReaders found");
		                }
			        } else {
	                	throw new IOException("No ImageReaders found");
			        }
				} else {
					// A file that no ImageIO reader recognises raises a RuntimeException. The
					// catch below does not take it, so it reaches the caller of loadImage instead
					// of yielding null.
					throw new RuntimeException("No ImageReaders found");
				}
			}
			catch (IOException ee) {
				// the image could not be loaded, it stays null
			}
		}
		
		// Check for a rotation specified in the EXIF data; there is nothing to rotate when decoding
		// failed.
		int orientation = sourceImage == null ? -1 : readExifOrientation(file);
		
	    // Orientation values 3, 6 and 8 turn the pixels by 180, 90 and 270 degrees. Every other
	    // value, including -1, leaves the image as decoded. Each turn returns a new TYPE_INT_RGB
	    // image.
	    switch (orientation) {
	    
	    	case 3: 
	    		sourceImage = ImageUtils.rotate(sourceImage,180);
	    	break;
	    	case 6: 
	    		sourceImage = ImageUtils.rotate(sourceImage,90);
	    	break;
	    	case 8: 
	    		sourceImage = ImageUtils.rotate(sourceImage,270);
	    	break;
	    	
	    }	    
		
		return sourceImage;
	}
    
    /**
     * The IOException is printed and null is returned, so a .tif that fails here does not reach
     * the fallback in loadImage. ImageIO.read also returns null when no reader accepts the file.
     */
    private static BufferedImage readStandardImage(File file) {
    
		BufferedImage sourceImage = null;
		try {
			sourceImage = ImageIO.read(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
		return sourceImage;	 
    }
    
    private static BufferedImage readJpegPixels(File file) {
    	
    	// JPEGs, and other files that ImageIO fails on, are decoded through the AWT toolkit below
    	if(!PlatformUtil.getExtension(file).equalsIgnoreCase("jpg") && !PlatformUtil.getExtension(file).equalsIgnoreCase("jpeg")) {
			// ImageIO's result is returned as is, null included. Only an IOException falls through
			// to the toolkit path below.
			try {
				return ImageIO.read(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    	
		BufferedImage sourceImage = null;
        // Pixels are packed as RGB ints. The model has no alpha mask, so the grabber's alpha byte
        // is ignored.
        int[] bandMasks = new int[]{0xFF0000, 0x00FF00, 0x0000FF};
        DirectColorModel directColorModel = new DirectColorModel(32, bandMasks[0], bandMasks[1], bandMasks[2]);
        try {
            URL url = file.toURI().toURL();
            Image image = Toolkit.getDefaultToolkit().createImage(url);
            // createImage loads asynchronously; grabPixels blocks until the whole image has been
            // delivered, with -1 width and height meaning all of it. forceRGB true makes every
            // pixel a default-RGB int.
            PixelGrabber pixelGrabber = new PixelGrabber(image, 0, 0, -1, -1, true);
            pixelGrabber.grabPixels();
            int w = pixelGrabber.getWidth(), h = pixelGrabber.getHeight();
            // The grabbed int array is wrapped, not copied, as the data of a w-by-h raster with
            // scanline stride w.
            DataBufferInt buffer = new DataBufferInt((int[])pixelGrabber.getPixels(), pixelGrabber.getWidth() * pixelGrabber.getHeight());
            WritableRaster raster = Raster.createPackedRaster(buffer, w, h, w, bandMasks, null);
            sourceImage = new BufferedImage(directColorModel, raster, false, null);
        } catch (MalformedURLException e) {
            // A bad URL or an interrupted grab is printed and null is returned without throwing,
            // so loadImage keeps null and skips its fallback.
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
    	return sourceImage;
    }
    
    /**
     * Builds an opaque sRGB image with three interleaved bytes per pixel, R, G and B at offsets 0,
     * 1 and 2 with stride width*3, from the first four bands. Each band is read as one array of
     * width*height samples.
     */
    private static BufferedImage convertCmykToRgb(Raster cmykRaster, int adobeTransform) {
        int width = cmykRaster.getWidth();
        int height = cmykRaster.getHeight();
        byte[] rgbData = new byte[width * height * 3];
        // Each sample is inverted from 255, except the fourth, which is taken from 220. The first
        // three go through the YCbCr-to-RGB coefficients with the fourth subtracted, and every
        // channel is then pulled toward 128 by the factor 0.65.
        if (adobeTransform == 2) {
            float[] yArray = cmykRaster.getSamples(0, 0, width, height, 0, (float[])null);
            float[] uArray = cmykRaster.getSamples(0, 0, width, height, 1, (float[])null);
            float[] vArray = cmykRaster.getSamples(0, 0, width, height, 2, (float[])null);
            float[] kArray = cmykRaster.getSamples(0, 0, width, height, 3, (float[])null);
            int i = 0;
            int offset = 0;
            int len = yArray.length;
            while (i < len) {
                float c = 255.0f - yArray[i];
                float m = 255.0f - uArray[i];
                float y = 255.0f - vArray[i];
                float k = 220.0f - kArray[i];
                // When the second and third samples are 127, the colour terms vanish (255-127-128
                // = 0) and all channels equal c-k. With c-k = 128 they stay 128 after the 0.65
                // step.
                double r = c + 1.402 * (y - 128.0f) - (double)k;
                r = 0.65f * (r - 128.0) + 128.0;
                // Clamps to 0..255 and rounds by adding 0.5. (byte)-1 stores 255, and values above
                // 127 wrap to negative bytes that keep the same unsigned bit pattern.
                rgbData[offset] = r < 0.0 ? 0 : (r > 255.0 ? (byte)-1 : (byte)(r + 0.5));
                double g = c - 0.34414 * (m - 128.0f) - 0.71414 * (y - 128.0f) - (double)k;
                g = 0.65f * (g - 128.0) + 128.0;
                rgbData[offset + 1] = g < 0.0 ? 0 : (g > 255.0 ? (byte)-1 : (byte)(g + 0.5));
                double b = c + 1.772 * (m - 128.0f) - (double)k;
                b = 0.65f * (b - 128.0) + 128.0;
                rgbData[offset + 2] = b < 0.0 ? 0 : (b > 255.0 ? (byte)-1 : (byte)(b + 0.5));
                ++i;
                offset += 3;
            }
        } else {
            // All four bands are inverted, and each channel becomes 255 - min(255, band*k/255 +
            // k). Samples of 255 everywhere give k = 0 and white. Samples of 0 give 255*1 + 255 =
            // 510, capped to 255, and therefore black.
            int[] yArray = cmykRaster.getSamples(0, 0, width, height, 0, (int[])null);
            int[] uArray = cmykRaster.getSamples(0, 0, width, height, 1, (int[])null);
            int[] vArray = cmykRaster.getSamples(0, 0, width, height, 2, (int[])null);
            int[] kArray = cmykRaster.getSamples(0, 0, width, height, 3, (int[])null);
            int i = 0;
            int offset = 0;
            int len = yArray.length;
            while (i < len) {
                int c = 255 - yArray[i];
                int m = 255 - uArray[i];
                int y = 255 - vArray[i];
                int k = 255 - kArray[i];
                float kFraction = (float)k / 255.0f;
                rgbData[offset] = (byte)(255.0f - Math.min(255.0f, (float)c * kFraction + (float)k));
                rgbData[offset + 1] = (byte)(255.0f - Math.min(255.0f, (float)m * kFraction + (float)k));
                rgbData[offset + 2] = (byte)(255.0f - Math.min(255.0f, (float)y * kFraction + (float)k));
                ++i;
                offset += 3;
            }
        }
        DataBufferByte rgbBuffer = new DataBufferByte(rgbData, rgbData.length);
        WritableRaster rgbRaster = Raster.createInterleavedRaster(rgbBuffer, width, height, width * 3, 3, new int[]{0, 1, 2}, null);
        ColorSpace rgbSpace = ColorSpace.getInstance(ColorSpace.CS_sRGB);
        ColorModel jpegModel = new ComponentColorModel(rgbSpace, false, true, Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
        return new BufferedImage(jpegModel, rgbRaster, true, null);
    }
    
    /**
     * Maps each pixel through the gray colour space into img's own colour model and writes into
     * img. The caller's image is overwritten, keeps its type, and is the object returned.
     */
    public static BufferedImage toGrayscale(BufferedImage img) {
         ColorConvertOp colorConvert =
           new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY),null);
         return colorConvert.filter(img, img);
    }
    
    /**
     * Picks the encoder in this order: format jpg, then format bmp, png or webp, then a
     * destination ending in .jpg or .jpeg, and finally ImageIO with the destination's extension as
     * the format name. keepExif and source are used only in the two JPEG branches.
     */
    public static void saveImage(BufferedImage img, File source, File destination, String format, boolean keepExif) throws IOException {
    	
			if(format.equalsIgnoreCase("jpg")) {
				if(keepExif) {
					
	                writeJpegWithMetadata(source, img, destination);
					
				} else {
				
			         // Obtain an image writer for JPG encoding
		            ImageWriter imageWriter = ImageIO.getImageWritersByFormatName("jpeg").next();
		            
		            // The stream does not truncate, so an older, longer file is removed first.
		            destination.delete();
		            FileImageOutputStream output = new FileImageOutputStream( destination );

		            // Configure it to use lowest-but-visually-lossless compression 
		            ImageWriteParam iwParam = imageWriter.getDefaultWriteParam();
		            iwParam.setCompressionMode( ImageWriteParam.MODE_EXPLICIT );
		            iwParam.setCompressionQuality( 1.0f );
	                imageWriter.setOutput( output );
	                // The IIOImage carries null metadata, so nothing from the source file is kept.
	                imageWriter.write( null, new IIOImage( img, null, null ), iwParam);
		            imageWriter.dispose();
	
		            output.close();
				}
			} else if (format.equalsIgnoreCase("bmp") || format.equalsIgnoreCase("png") || format.equalsIgnoreCase("webp")) {
				// The extension after the last dot is replaced by the format name, so "a.jpeg"
				// becomes "a.png".
				ImageIO.write(img, format.toLowerCase(), new File(destination.getAbsolutePath().substring(0,destination.getAbsolutePath().lastIndexOf('.') + 1) + format.toLowerCase()));
			} else if (PlatformUtil.getExtension(destination).equalsIgnoreCase("jpg") || PlatformUtil.getExtension(destination).equalsIgnoreCase("jpeg")) {
				// A format outside the earlier branches, such as jpeg, still gets a JPEG writer
				// here when the destination ends in .jpg or .jpeg.
				if(keepExif) {

	                writeJpegWithMetadata(source, img, destination);
					
				} else {
					
			         // Obtain an image writer for JPG encoding
		            ImageWriter imageWriter = ImageIO.getImageWritersByFormatName("jpeg").next();
		            
		            destination.delete();
		            FileImageOutputStream output = new FileImageOutputStream( destination );

		            // Configure it to use lowest-but-visually-lossless compression 
		            ImageWriteParam iwParam = imageWriter.getDefaultWriteParam();
		            iwParam.setCompressionMode( ImageWriteParam.MODE_EXPLICIT );
		            iwParam.setCompressionQuality( 1.0f );
	                imageWriter.setOutput( output );
	                imageWriter.write( null, new IIOImage( img, null, null ), iwParam);
		            imageWriter.dispose();
		
		            output.close();					
				}

			} else {
				// The destination's extension is the ImageIO format name. ImageIO.write returns
				// false rather than throwing when no writer matches; the same holds in the bmp,
				// png and webp branch.
				ImageIO.write(img, PlatformUtil.getExtension(destination), destination);
			}
    }
    
    /**
     * Stretches each axis independently, so the aspect ratio changes unless it already matches.
     * 800x600 to 400x400 scales by 0.5 across and 0.667 down. The result has no alpha.
     */
    public static BufferedImage scale(BufferedImage img, int width, int height) {  
    	
    	BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_BGR);
   
        Graphics2D g = scaled.createGraphics();
        g.drawRenderedImage(img, AffineTransform.getScaleInstance((double)width/img.getWidth(), (double)height/img.getHeight()));
        g.dispose();    	
        return scaled;
    }
    
    /**
     * The longer source side takes its target, and the other side follows the aspect ratio.
     * 800x600 into 200x200 gives 200x150, and 600x800 gives 150x200; a square source takes the
     * else branch. The other side is never compared with its own target. A side that truncates to
     * 0, as for 1000x1 into width 100, makes the BufferedImage constructor throw.
     */
    public static BufferedImage scaleToFit(BufferedImage img, int targetWidth, int targetHeight) {
        int newWidth = targetWidth;
        int newHeight = targetHeight;
        if(img.getWidth() > img.getHeight()) {
        	newHeight = (int) ((double)newWidth * ((double)img.getHeight()/(double)img.getWidth())); 
        } else {
        	newWidth = (int) ((double)newHeight * ((double)img.getWidth()/(double)img.getHeight())); 
        }
        
        BufferedImage scaled = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB_PRE);
        
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0,0, newWidth, newHeight, null);
        g.dispose();    	
        return scaled;
    }
    
    /**
     * Keeps the EXIF of the source JPEG original: its APP1 segments are copied into the writer's
     * default metadata for the image. On any failure it rewrites the destination without metadata.
     */
    private static void writeJpegWithMetadata(File original, BufferedImage scaled, File destination) throws IOException {
    	
        // The first reader for the jpg suffix supplies only the source metadata; the pixels come
        // from the scaled argument.
        ImageReader reader = ImageIO.getImageReadersBySuffix("jpg").next();
        // Any exception in this block, a missing reader or marker node included, ends in a plain
        // rewrite of the unrotated scaled image through saveImage with keepExif false. That call
        // deletes the destination again and does not come back here.
        try {
			reader.setInput(ImageIO.createImageInputStream(original));
	        IIOMetadata sourceMetadata = reader.getImageMetadata(0);

	        // The copied EXIF keeps its orientation tag, so the pixels loadImage turned upright are
	        // turned back to match it.
	        BufferedImage stored = scaled;
	        // For example, an orientation-6 file was turned 90 degrees on load, and 270 more
	        // restores its stored layout.
	        switch (readExifOrientation(original)) {
	        	case 3: stored = rotate(scaled, 180); break;
	        	case 6: stored = rotate(scaled, 270); break;
	        	case 8: stored = rotate(scaled, 90); break;
	        }
	
	        // The destination is removed first because the file output stream does not truncate an
	        // older, longer file.
	        destination.delete();
	        ImageOutputStream ios = ImageIO.createImageOutputStream(destination); 
	        Iterator writers = ImageIO.getImageWritersByFormatName("jpeg");
	        ImageWriter writer = (ImageWriter) writers.next();
	        writer.setOutput(ios);

	        // Configure it to use lowest-but-visually-lossless compression 
	        ImageWriteParam iwParam = writer.getDefaultWriteParam();
	        iwParam.setCompressionMode( ImageWriteParam.MODE_EXPLICIT );
	        iwParam.setCompressionQuality( 1.0f );   

	        String jpegFormat = "javax_imageio_jpeg_image_1.0";
	        // Default metadata for the stored image's type supplies a fresh marker sequence. The
	        // source's APP1 nodes go ahead of its first marker, and setFromTree writes the edited
	        // tree back before the write.
	        IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(stored), iwParam);
	        IIOMetadataNode tree = (IIOMetadataNode) metadata.getAsTree(jpegFormat);
	        Node markers = tree.getElementsByTagName("markerSequence").item(0);
	        Node firstMarker = markers.getFirstChild();
	        // In the JPEG native tree, marker segments the plugin does not model appear as
	        // "unknown" nodes, with MarkerTag giving the marker number in decimal.
	        NodeList segments = ((IIOMetadataNode) sourceMetadata.getAsTree(jpegFormat)).getElementsByTagName("unknown");
	        for (int i = 0; i < segments.getLength(); i++) {
	        	// 225 is the APP1 marker, which holds the EXIF.
	        	if ("225".equals(((IIOMetadataNode) segments.item(i)).getAttribute("MarkerTag"))) markers.insertBefore(segments.item(i), firstMarker);
	        }
	        metadata.setFromTree(jpegFormat, tree);

	        writer.write(null, new IIOImage(stored, null, metadata), iwParam);
	
	        writer.dispose();
	        ios.close();
		} catch (Exception e) {
			// fall back to a plain JPEG without the original metadata
			ImageUtils.saveImage(scaled, original, destination, "jpg", false);
		}
    }
    
    /**
     * Returns the orientation parsed from the tag's value description, or -1 in these cases: the
     * metadata is not JPEG metadata (so a TIFF yields -1), the tag is absent, the description is
     * not an integer, or reading fails.
     */
    public static int readExifOrientation(File file) {
    	int orientation = -1;
    	try {
			final ImageMetadata metadata = Imaging.getMetadata(file);
			if(metadata instanceof JpegImageMetadata) {
				final JpegImageMetadata jpegMetadata = (JpegImageMetadata) metadata;
				final TiffField field = jpegMetadata.findEXIFValueWithExactMatch(TiffTagConstants.TIFF_TAG_ORIENTATION);
				if (null != field) {
					try {
						orientation = Integer.parseInt(field.getValueDescription());
					} catch (NumberFormatException e) {
						// Ignore
					}
				}
			}
			
		} catch (ImageReadException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return orientation;
    }
	
	/**
	 *
	 * Returns the next uuid for the given class, incrementing its stored
	 * counter or creating it with 100.
	 *
	 * @return (long)
	 *
	 * @param connection
	 * @param uuidClass
	 *
	 * @throws DatabaseException
	 */
	public long getNextUuid (Connection connection, String uuidClass) throws DatabaseException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		// 100 is the first value handed out for a new class, and it is also the value stored.
		// Otherwise the stored value plus one is both returned and stored, so 105 gives 106.
		long nextUuid = 100;
		
		try {
			stmt = connection.prepareStatement(selectUuidQuery);
			stmt.setString(1, uuidClass);
			rs = stmt.executeQuery();
			// Only the first row counts. Every SQL failure, here or in the helpers, surfaces as
			// DatabaseException.
			if (rs.next()) {
				nextUuid = rs.getLong("uuid") +1;
				
				updateUuid(nextUuid,uuidClass,connection);
			}
			else {
				insertUuid(nextUuid,uuidClass,connection);
			}
			rs.close();
			stmt.close();
		}
		catch (SQLException e) {
			throw new DatabaseException(e);
		}	
		return nextUuid;
	}
	
	/**
	 * Overwrites the stored counter for the class with newId; the SQL takes the value first, then
	 * the class.
	 */
	private void updateUuid (long newId,String objectClassName, Connection connection) throws DatabaseException {
		PreparedStatement stmt = null;
		try {
			stmt = connection.prepareStatement(updateUuidQuery);
			stmt.setLong(1, newId);
			stmt.setString(2, objectClassName);
			stmt.executeUpdate();
			stmt.close();
		}
		catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * Parameter order is the reverse of updateUuid, class first and then value, to match
	 * insertUuidQuery's column list.
	 */
	private void insertUuid (long newId,String objectClassName, Connection connection) throws DatabaseException {
		PreparedStatement stmt = null;
		try {
			stmt = connection.prepareStatement(insertUuidQuery);
			stmt.setString(1, objectClassName);
			stmt.setLong(2, newId);
			stmt.executeUpdate();
			stmt.close();
		}
		catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

}
