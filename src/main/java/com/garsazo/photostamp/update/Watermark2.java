/*
 * Stamps a watermark onto a BufferedImage: an optional overlay image placed by image layout codes,
 * then text placed by text layout codes, each with its own opacity and margins. Constructors fix
 * the settings, and applyWatermark or applyCachedImage is then called once for each image. Both
 * entry points set sourceFile before drawing, because drawText fills the file-name and file-date
 * placeholders from it. drawText and drawImage paint straight onto the image passed in and return
 * that same image. When MainLauncher.licensed is false, a fixed centered red notice is drawn last
 * by putting different values into the text fields for that one drawing.
 */
package com.garsazo.photostamp.update;

import com.garsazo.photostamp.app.ImageStamper;
import com.garsazo.photostamp.app.MainLauncher;
import com.garsazo.photostamp.imaging.PlatformUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Timestamp;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.regex.Matcher;

public final class Watermark2 {
    private String originalText;
    private String text;
    private BufferedImage overlayImage;
    /**
     * Text layout codes as Strings; each code (TL, TC, TR, BL, BC, BR, CN, DL) draws its own copy
     * of the text.
     */
    private ArrayList layoutCodes;
    private float opacity;
    private Font font;
    private boolean underlined;
    private Color textColor;
    private Color backgroundColor;
    /**
     * Image layout codes as Strings, using the same code set as the text and read by drawImage.
     */
    private ArrayList imageLayoutCodes;
    private float imageOpacity;
    /**
     * Compared ignoring case against shadow, engrave, outline and segment; any other value draws
     * plain text.
     */
    private String style = "none";
    /**
     * Default margin in pixels; it seeds every margin and is the fallback when an item does not
     * fit at its configured margin.
     */
    private int margin = 30;
    private int textTop;
    private int textLeft;
    private int textBottom;
    private int textRight;
    private int imageTop;
    private int imageLeft;
    private int imageBottom;
    private int imageRight;
    /**
     * Set by applyWatermark and applyCachedImage on every call and read by drawText for the
     * {$filename}, {$filedate} and {$filetime} placeholders.
     */
    private File sourceFile;
    private String note;
    /**
     * Size passed to ImageStamper.createQrImage by the generated-image constructor.
     */
    private int qrSize;
    /**
     * Image built once from the text by the third constructor and redrawn by applyCachedImage; it
     * stays null when nothing was generated.
     */
    private BufferedImage textImage;

    /**
     * Copies every field from other. The lists, images, font and colors are shared references.
     * qrSize stays at 200 instead of being copied.
     */
    public Watermark2(Watermark2 other) {
        // Field initializers have already set style to none and margin to 30 when this body runs,
        // so the margin assignments below start from 30 before other's values replace them.
        note = "";
        qrSize = 200;
        textImage = null;

        textTop = margin;
        textLeft = margin;
        textBottom = margin;
        textRight = margin;

        imageTop = margin;
        imageLeft = margin;
        imageBottom = margin;
        imageRight = margin;

        originalText = other.originalText;
        text = other.text;
        overlayImage = other.overlayImage;
        layoutCodes = other.layoutCodes;
        opacity = other.opacity;
        font = other.font;
        underlined = other.underlined;
        textColor = other.textColor;
        backgroundColor = other.backgroundColor;
        imageLayoutCodes = other.imageLayoutCodes;
        imageOpacity = other.imageOpacity;
        style = other.style;
        margin = other.margin;
        textTop = other.textTop;
        textLeft = other.textLeft;
        textBottom = other.textBottom;
        textRight = other.textRight;
        imageTop = other.imageTop;
        imageLeft = other.imageLeft;
        imageBottom = other.imageBottom;
        imageRight = other.imageRight;
        sourceFile = other.sourceFile;
        note = other.note;
        textImage = other.textImage;
    }

    public final String toString() {
        return originalText + "," + text + "," + layoutCodes + "," + opacity;
    }

    public Watermark2(String text, BufferedImage overlayImage, ArrayList layoutCodes, float opacity, String fontFamily, int fontStyle, int fontSize, boolean underlined, Color textColor, ArrayList imageLayoutCodes, float imageOpacity, String style, int textTop, int textLeft, int textBottom, int textRight, int imageTop, int imageLeft, int imageBottom,
                     int imageRight, Color backgroundColor) {
        // All margins start at the default 30 and are then replaced by the parameters further
        // down.
        note = "";
        qrSize = 200;
        textImage = null;

        textTop = margin;
        textLeft = margin;
        textBottom = margin;
        textRight = margin;

        imageTop = margin;
        imageLeft = margin;
        imageBottom = margin;
        imageRight = margin;

        // Turns (c) and (r) into © and ®, and only when a {$ marker is present replaces
        // {$currentyear}, {$currentdate} and {$currenttime} with the clock read now, so these
        // values are fixed at construction rather than taken for each image.
        if ((text = (text = text.replaceAll("\\(c\\)", "©")).replaceAll("\\(r\\)", "®")).indexOf("{$") >= 0) {
            if (text.indexOf("{$currentyear}") >= 0) {
                text = text.replaceAll("\\{\\$currentyear\\}", PlatformUtil.formatTimestamp(new Timestamp(System.currentTimeMillis()), "Y"));
            }
            if (text.indexOf("{$currentdate}") >= 0) {
                text = text.replaceAll("\\{\\$currentdate\\}", PlatformUtil.formatTimestamp(new Timestamp(System.currentTimeMillis()), "Y-M-D"));
            }
            if (text.indexOf("{$currenttime}") >= 0) {
                text = text.replaceAll("\\{\\$currenttime\\}", PlatformUtil.formatTimestamp(new Timestamp(System.currentTimeMillis()), "h:m:s"));
            }
        }
        this.text = text;
        // originalText keeps the substituted form, so resetText cannot bring back the raw
        // placeholders.
        originalText = text;
        this.overlayImage = overlayImage;
        this.layoutCodes = layoutCodes;
        this.opacity = opacity;
        this.underlined = underlined;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        // The Font is built here from family, style and size, so the copy constructor and drawText
        // only share this one object.
        this.font = new Font(fontFamily, fontStyle, fontSize);
        this.imageLayoutCodes = imageLayoutCodes;
        this.imageOpacity = imageOpacity;
        this.style = style;
        this.textTop = textTop;
        this.textLeft = textLeft;
        this.textBottom = textBottom;
        this.textRight = textRight;
        this.imageTop = imageTop;
        this.imageLeft = imageLeft;
        this.imageBottom = imageBottom;
        this.imageRight = imageRight;
    }

    /**
     * Creates a watermark whose image is generated from the text once and
     * then drawn with the image layout codes on every call.
     */
    public Watermark2(String text,
                      final ArrayList imageLayoutCodes,
                      final int imageTop,
                      final int imageLeft,
                      final int imageBottom,
                      final int imageRight,
                      final int qrSize,
                      final Color textColor,
                      final Color backgroundColor) {
        // layoutCodes, overlayImage and opacity are never set here, so applyWatermark would skip
        // both its image and its text steps; drawing goes through textImage and imageLayoutCodes
        // in applyCachedImage.
        note = "";

        textTop = margin;
        textLeft = margin;
        textBottom = margin;
        textRight = margin;

        this.text = text;
        this.originalText = text;
        this.imageLayoutCodes = imageLayoutCodes;

        this.imageTop = imageTop;
        this.imageLeft = imageLeft;
        this.imageBottom = imageBottom;
        this.imageRight = imageRight;
        this.qrSize = qrSize;    // watermark size
        // generated image is drawn fully opaque
        this.imageOpacity = 1;
        // An empty text leaves textImage null, and applyCachedImage then draws no code.
        if (this.text.length() > 0) {
            this.textImage = ImageStamper.createQrImage(this.text,
                                                        this.qrSize,
                                                        textColor,
                                                        backgroundColor);
        }
    }

    /**
     * Undoes a text swapped in by the cached-image notice path; the restored value still carries
     * the date and time fixed at construction.
     */
    public final void resetText() {
        text = originalText;
    }

    /**
     * Draws the text once per layout code onto draw and returns that same image, with file
     * placeholders resolved first.
     */
    private BufferedImage drawText(BufferedImage draw) {
        // A local copy is used so the file placeholders are filled for this image only, while
        // this.text keeps its markers for the next file.
        String text = this.text;

        // replace {$filename}, {$filedate} and {$filetime}
        if (text.indexOf("{$") >= 0) {
            if (text.indexOf("{$filename}") >= 0) {
                // quoteReplacement keeps a $ or \ in the file name literal, since replaceAll would
                // otherwise read them as group references.
                text = text.replaceAll("\\{\\$filename\\}", Matcher.quoteReplacement(sourceFile.getName()));
            }
            if (text.indexOf("{$filedate}") >= 0) {
                // File.lastModified gives 0 for a file that cannot be read, so a missing source
                // still yields a formatted timestamp.
                text = text.replaceAll("\\{\\$filedate\\}", PlatformUtil.formatTimestamp(new Timestamp(sourceFile.lastModified()), "Y-M-D"));
            }
            if (text.indexOf("{$filetime}") >= 0) {
                text = text.replaceAll("\\{\\$filetime\\}", PlatformUtil.formatTimestamp(new Timestamp(sourceFile.lastModified()), "h:m:s"));
            }
        }

        // get original image's dimension
        int w = draw.getWidth();
        int h = draw.getHeight();

        // get graphics
        Graphics2D g = draw.createGraphics();
        // set rendering hints, before anything is drawn
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setBackground(Color.WHITE);
        // opacity must lie in 0..1, otherwise AlphaComposite.getInstance throws
        // IllegalArgumentException.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));

        // set text settings
        g.setPaint(textColor);
        g.setFont(this.font);

        // get the text's dimension
        TextLayout tl = new TextLayout(text, this.font, new FontRenderContext(null, true, true));
        float textWidth = tl.getAdvance();
        float textHeight = tl.getAscent();

        // copy the configured text margins
        int tTop = textTop;
        int tLeft = textLeft;
        int tBottom = textBottom;
        int tRight = textRight;

        // fall back to the default margin when the text does not fit
        if (tLeft + textWidth > w) {
            tLeft = margin;
        }
        if (tRight + textWidth > w) {
            tRight = margin;
        }
        if (tTop + textHeight > h) {
            tTop = margin;
        }
        if (tBottom + textHeight > h) {
            tBottom = margin;
        }

        // Process text layout
        float top = 0;
        float left = 0;
        // Codes are independent, so a list of TL and BR stamps the text twice; a code that matches
        // no branch reuses left and top from the previous line, which start at 0,0.
        for (String layout : (ArrayList<String>) layoutCodes) {
            if (layout.equalsIgnoreCase("DL")) {
                // the diagonal layout draws the text on a single line
                text = PlatformUtil.replace(text, "<br>", " ");
                // The image diagonal, for example w=300, h=400 gives 500, is the length one
                // rotated row must cover.
                float maxRow = (float) Math.sqrt(w * w + h * h);

                // Character ranges of each repeated copy, stored as decimal strings and parsed
                // again when underlining.
                ArrayList starts = new ArrayList();
                ArrayList ends = new ArrayList();
                String tempText = text;
                TextLayout tempLayout = new TextLayout(tempText, this.font, new FontRenderContext(null, true, true));
                float tempWidth = tempLayout.getAdvance();
                // Rows are spaced twice the ascent plus margin; with ascent 20 and margin 30 that
                // is 100 px.
                float rowHeight = (tl.getAscent() + margin) * 2;

                int offset = text.length();
                starts.add("" + 0);
                ends.add("" + offset);

                // repeat the text until it spans the image diagonal
                while (tempWidth < maxRow) {
                    tempText = tempText + "   " + text;

                    tempLayout = new TextLayout(tempText, this.font, new FontRenderContext(null, true, true));
                    tempWidth = tempLayout.getAdvance();

                    offset = offset + 3;
                    starts.add("" + offset);
                    offset = offset + text.length();
                    ends.add("" + offset);
                }

                // rotate graphics
                g.rotate(-0.8, 0, h);
                // Rows span from minus one diagonal to h plus one diagonal so the rotated rows
                // reach every corner; with w=300, h=400, k runs from -500 to below 900.
                for (float k = -1 * (float) Math.sqrt(w * w + h * h); k < h + (float) Math.sqrt(w * w + h * h); k = k + rowHeight) {
                    // write the prepared text into image
                    AttributedString as = new AttributedString(tempText);

                    as.addAttribute(TextAttribute.FONT, this.font);

                    if (backgroundColor != null) {
                        as.addAttribute(TextAttribute.BACKGROUND, backgroundColor);
                    }
                    if (underlined) {
                        // underline each copy of the text, not the gaps between them
                        for (int m = 0; m < starts.size(); m++) {
                            int start = Integer.parseInt((String) starts.get(m));
                            int end = Integer.parseInt((String) ends.get(m));

                            as.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON, start, end);
                        }
                    }

                    // Shadow draws a copy darker by 170 per channel (200,100,50 becomes 30,0,0)
                    // offset by 2 px, then falls through to the plain draw below, which covers it.
                    if (style.equalsIgnoreCase("shadow")) {
                        // process shadow style of text
                        Color tc = g.getColor();
                        int r = tc.getRed();
                        int gr = tc.getGreen();
                        int b = tc.getBlue();

                        g.setColor(new Color(Math.max(0, r - 170), Math.max(0, gr - 170), Math.max(0, b - 170)));
                        g.drawString(as.getIterator(), margin + 2, k + 2);
                        g.setColor(tc);
                    } else if (style.equalsIgnoreCase("engrave")) {
                        // process engrave style of text
                        Color tc = g.getColor();
                        int r = tc.getRed();
                        int gr = tc.getGreen();
                        int b = tc.getBlue();

                        // Engrave uses a copy lighter by 170 per channel, clamped at 255 and
                        // offset by 1 px, under the main text.
                        g.setColor(new Color(Math.min(255, r + 170), Math.min(255, gr + 170), Math.min(255, b + 170)));
                        g.drawString(as.getIterator(), margin + 1, k + 1);
                        g.setColor(tc);
                    } else if (style.equalsIgnoreCase("outline")) {
                        // process outline style of text
                        Color tc = g.getColor();
                        int r = tc.getRed();
                        int gr = tc.getGreen();
                        int b = tc.getBlue();

                        // Outline draws four copies lighter by 120 at the diagonal ±2 px offsets,
                        // then the main text is drawn over them.
                        g.setColor(new Color(Math.min(255, r + 120), Math.min(255, gr + 120), Math.min(255, b + 120)));

                        g.drawString(as.getIterator(), margin - 2, k - 2);
                        g.drawString(as.getIterator(), margin - 2, k + 2);
                        g.drawString(as.getIterator(), margin + 2, k - 2);
                        g.drawString(as.getIterator(), margin + 2, k + 2);

                        g.setColor(tc);
                    } else if (style.equalsIgnoreCase("segment")) {

                        // set the font to measure the string width
                        g.setFont(this.font);
                        int stringLen = g.getFontMetrics().stringWidth(tempText);
                        int descent = g.getFontMetrics().getDescent();

                        g.drawString(as.getIterator(), margin, k);

                        for (int i = 0; i < g.getFontMetrics().getHeight(); i += 3) {
                            g.drawLine(margin - 30, (int) k + descent - i, margin + stringLen, (int) k + descent - i);
                        }
                        continue;
                    }

                    g.drawString(as.getIterator(), margin, k);
                }
                // Skips the line-based placement, so a DL code never reaches the code below.
                continue;
            }

            // split the text into lines at <br>
            String[] tempLines = text.split("<br>");
            String[] lines = new String[tempLines.length];

            int index = 0;
            // Bottom and CN layouts stack lines upward from the last one, so the order is reversed
            // to keep the first line on top; the top layouts stack downward in forward order.
            if (!layout.equalsIgnoreCase("TL") && !layout.equalsIgnoreCase("TC") && !layout.equalsIgnoreCase("TR")) {
                // reversely display
                for (int j = tempLines.length - 1; j >= 0; j--) {
                    lines[index++] = tempLines[j];
                }
            } else {
                // forward display
                for (int j = 0; j < tempLines.length; j++) {
                    lines[index++] = tempLines[j];
                }
            }

            // draw each line
            for (int i = 0; i < lines.length; i++) {
                // get the line's width
                TextLayout lineLayout = new TextLayout(lines[i], this.font, new FontRenderContext(null, true, true));
                textWidth = lineLayout.getAdvance();

                textHeight = tl.getAscent();

                // calculate text location per layout code
                if (layout.equalsIgnoreCase("TL")) {
                    left = tLeft;
                    top = tTop + textHeight;
                    top += textHeight * i;
                } else if (layout.equalsIgnoreCase("TC")) {
                    left = (w - textWidth) / 2;
                    if (left < 0) {
                        left = 0;    // reset to zero
                    }
                    top = tTop + textHeight;
                    top += textHeight * i;
                } else if (layout.equalsIgnoreCase("TR")) {
                    // Right-aligned: w=500, width=200, tRight=30 gives left=270, and left is never
                    // less than tRight.
                    left = w - textWidth - tRight;
                    if (left < tRight) {
                        left = tRight;    // reset to tRight
                    }
                    top = tTop + textHeight;
                    top += textHeight * i;
                } else if (layout.equalsIgnoreCase("BL")) {
                    left = tLeft;
                    // The baseline sits tBottom above the bottom edge; on an image too short for
                    // that, it is pinned to tBottom plus one ascent.
                    top = h - tBottom;
                    top = (top < tBottom ? tBottom + textHeight : top);
                    top -= textHeight * i;
                } else if (layout.equalsIgnoreCase("BC")) {
                    left = (w - textWidth) / 2;
                    if (left < 0) {
                        left = 0;    // reset to zero
                    }
                    top = h - tBottom;
                    top = (top < tBottom ? tBottom + textHeight : top);
                    top -= textHeight * i;
                } else if (layout.equalsIgnoreCase("BR")) {
                    left = w - textWidth - tRight;
                    if (left < tRight) {
                        left = tRight;    // reset to tRight
                    }
                    top = h - tBottom;
                    top = (top < tBottom ? tBottom + textHeight : top);
                    top -= textHeight * i;
                } else if (layout.equalsIgnoreCase("CN")) {
                    // Example with h=400, ascent 20 and 3 reversed lines: top=210, then offsets
                    // +20, 0, -20 put the last line at 230 and the first at 190; with an even
                    // count everything moves up half a line.
                    left = w / 2 - textWidth / 2;
                    if (left < margin) {
                        left = margin;    // reset to margin
                    }
                    top = h / 2 - textHeight / 2;
                    top += textHeight;
                    if (top < margin) {
                        top = margin + textHeight;
                    }
                    // lines.length / 2 is integer division, so 3 lines give one ascent of offset.
                    float temp = textHeight * (lines.length / 2);
                    temp -= textHeight * i;
                    top += temp;
                    if (lines.length % 2 == 0) {
                        top -= textHeight / 2;
                    }
                }

                // write the prepared text into image
                AttributedString as = new AttributedString(lines[i]);

                as.addAttribute(TextAttribute.FONT, this.font);

                if (backgroundColor != null) {
                    as.addAttribute(TextAttribute.BACKGROUND, backgroundColor);
                }
                if (underlined) {
                    // Line mode underlines the whole line, unlike the per-copy ranges used in DL.
                    as.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
                }
                if (style.equalsIgnoreCase("shadow")) {
                    // process shadow style of text
                    Color tc = g.getColor();
                    int r = tc.getRed();
                    int gr = tc.getGreen();
                    int b = tc.getBlue();

                    g.setColor(new Color(Math.max(0, r - 170), Math.max(0, gr - 170), Math.max(0, b - 170)));
                    g.drawString(as.getIterator(), left + 2, top + 2);
                    g.setColor(tc);
                } else if (style.equalsIgnoreCase("engrave")) {
                    // process engrave style of text
                    Color tc = g.getColor();
                    int r = tc.getRed();
                    int gr = tc.getGreen();
                    int b = tc.getBlue();

                    g.setColor(new Color(Math.min(255, r + 170), Math.min(255, gr + 170), Math.min(255, b + 170)));
                    g.drawString(as.getIterator(), left + 1, top + 1);
                    g.setColor(tc);
                } else if (style.equalsIgnoreCase("outline")) {
                    // process outline style of text
                    Color tc = g.getColor();
                    int r = tc.getRed();
                    int gr = tc.getGreen();
                    int b = tc.getBlue();

                    g.setColor(new Color(Math.min(255, r + 120), Math.min(255, gr + 120), Math.min(255, b + 120)));

                    g.drawString(as.getIterator(), left - 2, top - 2);
                    g.drawString(as.getIterator(), left - 2, top + 2);
                    g.drawString(as.getIterator(), left + 2, top - 2);
                    g.drawString(as.getIterator(), left + 2, top + 2);

                    g.setColor(tc);
                } else if (style.equalsIgnoreCase("segment")) {
                    // set the font to measure the string width
                    g.setFont(this.font);
                    int stringLen = g.getFontMetrics().stringWidth(lines[i]);
                    int height = g.getFontMetrics().getHeight();
                    int descent = g.getFontMetrics().getDescent();

                    g.drawString(as.getIterator(), left, top);

                    // Same segment stripes as the diagonal path, spanning only the measured line
                    // width from left.
                    for (int k = 0; k < height; k += 3) {
                        g.drawLine((int) left, (int) top + descent - k, (int) left + stringLen, (int) top + descent - k);
                    }
                    continue;
                }

                g.drawString(as.getIterator(), left, top);
            }
        }

        return draw;
    }

    /**
     * Paints overlayImage onto draw at each image layout code with imageOpacity; it is used both
     * for the overlay image and for the generated textImage.
     */
    private BufferedImage drawImage(BufferedImage draw, BufferedImage overlayImage) {

        // get original image's dimension
        int w = draw.getWidth();
        int h = draw.getHeight();

        // get graphics
        Graphics2D g = draw.createGraphics();
        // set rendering hints, before anything is drawn
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setBackground(Color.WHITE);
        g.drawImage(draw, 0, 0, Color.WHITE, null);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, imageOpacity));

        // get size of watermark image
        int ivW = overlayImage.getWidth();
        int ivH = overlayImage.getHeight();

        // watermark image size as floats
        float imgWidth = (float) ivW;
        float imgHeight = (float) ivH;

        // initialize temporary position
        int tTop = this.imageTop;
        int tLeft = this.imageLeft;
        int tBottom = this.imageBottom;
        int tRight = this.imageRight;

        // fall back to the default margin when the image does not fit
        if (tLeft + imgWidth > w) {
            tLeft = margin;
        }
        if (tRight + imgWidth > w) {
            tRight = margin;
        }
        if (tTop + imgHeight > h) {
            tTop = margin;
        }
        if (tBottom + imgHeight > h) {
            tBottom = margin;
        }

        float left = 0;
        float top = 0;
        // place the image per layout code
        for (String imLayout : (ArrayList<String>) imageLayoutCodes) {
            // DL tiles the overlay across a grid rotated -0.8 radians about the image center.
            if (imLayout.equalsIgnoreCase("DL")) {
                g.rotate(-0.8, w / 2.0, h / 2.0);    // rotate graphics
                float rowY = -1 * ivH * 10;
                int k = 0;
                // Rows run from 10 overlay heights above the image to 10 below it, 3 heights
                // apart, so the rotated grid covers the corners.
                for (; rowY < h + ivH * 10; ) {
                    float tileX;
                    // Alternate rows start one overlay width apart, giving a staggered pattern;
                    // with ivW=50, even rows start at -450 and odd rows at -500.
                    if (k % 2 == 0) {
                        tileX = -1 * ivW * 9;
                    } else {
                        tileX = -1 * ivW * 10;
                    }

                    // ivW << 1 is two overlay widths, so each tile is followed by a gap of one
                    // width.
                    for (; tileX < w + ivW * 10; tileX += ivW << 1) {
                        g.drawImage(overlayImage, new AffineTransform(1, 0, 0, 1, tileX, rowY), null);
                    }

                    rowY += ivH * 3;
                    k++;
                }
                continue;
            }

            // Image positions are top-left corners, unlike text, whose top is a baseline.
            if (imLayout.equalsIgnoreCase("TL")) {
                left = tLeft;
                top = tTop;
            } else if (imLayout.equalsIgnoreCase("TC")) {
                left = (w - imgWidth) / 2;
                if (left < 0) {
                    left = 0;
                }
                top = tTop;
            } else if (imLayout.equalsIgnoreCase("TR")) {
                left = w - imgWidth - tRight;
                if (left < tRight) {
                    left = tRight;
                }
                top = tTop;
            } else if (imLayout.equalsIgnoreCase("BL")) {
                left = tLeft;
                // Bottom codes put the overlay's lower edge tBottom above the image bottom, but
                // never above tBottom from the top.
                top = h - imgHeight - tBottom;
                top = (top < tBottom ? tBottom : top);
            } else if (imLayout.equalsIgnoreCase("BC")) {
                left = (w - imgWidth) / 2;
                if (left < 0) {
                    left = 0;
                }
                top = h - imgHeight - tBottom;
                top = (top < tBottom ? tBottom : top);
            } else if (imLayout.equalsIgnoreCase("BR")) {
                left = w - imgWidth - tRight;
                if (left < tRight) {
                    left = tRight;
                }
                top = h - imgHeight - tBottom;
                top = (top < tBottom ? tBottom : top);
            } else if (imLayout.equalsIgnoreCase("CN")) {
                // Centered, with both coordinates held at least at the default margin; w / 2 and h
                // / 2 are integer divisions.
                left = w / 2 - imgWidth / 2;
                if (left < margin) {
                    left = margin;
                }
                top = h / 2 - imgHeight / 2;
                if (top < margin) {
                    top = margin;
                }
            }

            // The transform is a pure translation by left and top, so the overlay is drawn at its
            // own size.
            g.drawImage(overlayImage, new AffineTransform(1, 0, 0, 1, left, top), null);
        }

        return draw;
    }

    /**
     * Draws the overlay image and the text watermark onto the given image.
     */
    public final BufferedImage applyWatermark(File imageFile, BufferedImage image) {
        // Apply overlay/logo photo if any
        sourceFile = imageFile;
        // The overlay goes first so the text is painted above it; each step is skipped when its
        // opacity is 0.
        if (overlayImage != null && imageOpacity != 0) {
            image = drawImage(image, overlayImage);
        }
        // Apply text if any
        if (text.trim().length() > 0 && opacity != 0) {
            image = drawText(image);
        }

        // APPLY WATERMARK TO UNLICENSED USERS
        if (!MainLauncher.licensed) {
            String oldStyle = style;
            String oldText = text;
            float oldOpacity = opacity;
            // layoutCodes is the caller's list, shared with other threads, so it is swapped, not
            // edited.
            ArrayList oldLayout = layoutCodes;
            Font oldFont = font;
            Color oldColor = textColor;
            Color oldBg = backgroundColor;

            text = "PhotoX Trial Version";
            opacity = 0.4f;
            layoutCodes = new ArrayList();
            layoutCodes.add("CN");
            font = new Font("SansSerif", Font.BOLD, 42);
            textColor = Color.RED;
            backgroundColor = null;
            style = "none";
            image = drawText(image);

            text = oldText;
            opacity = oldOpacity;
            layoutCodes = oldLayout;
            font = oldFont;
            textColor = oldColor;
            backgroundColor = oldBg;
            style = oldStyle;
        }
        return image;
    }

    /**
     * Draws the pre-generated watermark image onto the given image.
     */
    public final BufferedImage applyCachedImage(File sourceImage, BufferedImage image) {
        // sourceFile is set for the notice text path in drawText, even though the cached image
        // itself does not use it.
        sourceFile = sourceImage;
        image.getWidth();
        // Uses the image generated at construction and the image layout codes; an empty text made
        // none, so there is nothing to draw.
        if (this.textImage != null) {
            image = drawImage(image, this.textImage);
        }

        // APPLY WATERMARK TO UNLICENSED USERS
        if (!MainLauncher.licensed) {
            // The notice uses fixed text, opacity 0.4, a single CN code, bold SansSerif 42 and red
            // with no background, drawn over the cached image.
            text = "PhotoX Trial Version";
            opacity = 0.4f;
            layoutCodes = new ArrayList();
            layoutCodes.add("CN");
            font = new Font("SansSerif", Font.BOLD, 42);
            textColor = Color.RED;
            backgroundColor = null;
            style = "none";
            image = drawText(image);
        }
        return image;
    }
}
