/*
 * Holds the settings of one watermark: text content and styling, placement flags and margins for
 * the text and for an image, an image path, and two QR code colours, each starting from a field
 * default. toXml writes every setting except the file as one flat child element inside a watermark
 * element. parse reads such XML back into a list. The recursive appendNodes walk carries the name
 * of the enclosing element so that each text node reaches the setter of the same name. Each
 * watermark element gets a fresh instance that its descendants fill in, and it is added to the
 * list once its children have been walked.
 */
package com.garsazo.photostamp.update;

import com.garsazo.photostamp.imaging.PlatformUtil;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Text;
import org.jdom2.input.SAXBuilder;

/**
 * Final, so the field defaults and the element names used by toXml and appendNodes cannot be
 * changed by a subclass.
 */
public final class Watermark {

  /**
   * Not written by toXml and not read by parse; it gets a value only through setFile.
   */
  private File file;

  /**
   * Returned by toString, so a list of parsed watermarks shows each one by this name; it stays
   * empty unless a name element supplies text.
   */
  private String name = "";

  // Text
  private String txtText;
  /**
   * Font name, kept as free text and written to XML exactly as stored.
   */
  private String txtFont = "SansSerif";
  /**
   * Kept as a String rather than an int, so toXml writes it unchanged and parse stores the element
   * text without any number check.
   */
  private String txtFontSize = "36";
  private boolean txtBold = false;
  private boolean txtItalic = false;
  private boolean txtUnderline = false;
  /**
   * Colours are strings such as #FF0000 that are stored and written back verbatim; nothing here
   * checks their form.
   */
  private String txtColor = "#FF0000";
  /**
   * Empty by default. A null here is written as an empty element by toXml, and on reading, an
   * empty element supplies no text node, so the setter is never called and the field keeps this
   * default.
   */
  private String txtBgColor = "";
  /**
   * Plain int with no clamping in the setter; whatever range applies is up to the code that reads
   * it.
   */
  private int txtOpacity = 60;

  /**
   * Eight independent placement flags, with only DL true by default. Each setter changes one flag
   * alone, so nothing in this class keeps them mutually exclusive, and toXml writes all eight even
   * when several are true.
   */
  private boolean txtAlignmentTC = false;
  private boolean txtAlignmentTL = false;
  private boolean txtAlignmentTR = false;
  private boolean txtAlignmentBC = false;
  private boolean txtAlignmentBL = false;
  private boolean txtAlignmentBR = false;
  private boolean txtAlignmentCN = false;
  private boolean txtAlignmentDL = true;

  /**
   * All four text margins default to 30 and are overwritten only by an element whose text parses
   * as an int.
   */
  private int txtMarginTop = 30;
  private int txtMarginLeft = 30;
  private int txtMarginBottom = 30;
  private int txtMarginRight = 30;

  /**
   * Free-text effect name with the default none, stored and written as given.
   */
  private String txtEffect = "none";

  // Image
  private String imgFile = "";
  /**
   * Same treatment as txtOpacity: an int with no range check.
   */
  private int imgOpacity = 60;

  /**
   * Same eight-flag scheme as the text flags, again with only DL true by default.
   */
  private boolean imgAlignmentTC = false;
  private boolean imgAlignmentTL = false;
  private boolean imgAlignmentTR = false;
  private boolean imgAlignmentBC = false;
  private boolean imgAlignmentBL = false;
  private boolean imgAlignmentBR = false;
  private boolean imgAlignmentCN = false;
  private boolean imgAlignmentDL = true;

  /**
   * Image margins also default to 30 each and follow the same parse rules as the text margins.
   */
  private int imgMarginTop = 30;
  private int imgMarginLeft = 30;
  private int imgMarginBottom = 30;
  private int imgMarginRight = 30;

  // QR Code
  private String qrcodeBg = "#FFFFFF";
  /**
   * Both QR colours are plain strings, appended to XML without escaping, like the text colours.
   */
  private String qrcodeFg = "#000000";

  /**
   * Every setting comes from the field initializers; parse relies on this, so any element missing
   * from the XML leaves that default in place.
   */
  public Watermark() {

  }

  /**
   * Only the name is returned, so two watermarks with the same name look identical wherever this
   * string is shown.
   */
  @Override
  public final String toString() {
    return name;
  }

  /**
   * Builds a single line with no XML declaration and no whitespace between elements. Only name,
   * txtText and imgFile pass through PlatformUtil.escapeXml; all other values are appended as they
   * stand. The order of the elements does not matter to parse, which matches each element by name
   * alone.
   */
  public final String toXml() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("<watermark>");
    buffer.append("<name>" + PlatformUtil.escapeXml(name) + "</name>");

    // Text
    buffer.append("<txtText>" + PlatformUtil.escapeXml(txtText) + "</txtText>");
    buffer.append("<txtFont>" + txtFont + "</txtFont>");
    buffer.append("<txtFontSize>" + txtFontSize + "</txtFontSize>");
    // Booleans become the text true or false, and Boolean.valueOf in appendNodes turns them back
    // into the same values.
    buffer.append("<txtBold>" + txtBold + "</txtBold>");
    buffer.append("<txtItalic>" + txtItalic + "</txtItalic>");
    buffer.append("<txtUnderline>" + txtUnderline + "</txtUnderline>");
    buffer.append("<txtColor>" + txtColor + "</txtColor>");
    // Without this branch, string concatenation would write a null as the literal text null, which
    // parse would then store as the colour string null.
    if (txtBgColor == null) {
      buffer.append("<txtBgColor></txtBgColor>");
    } else {
      buffer.append("<txtBgColor>" + txtBgColor + "</txtBgColor>");
    }
    // Ints are written in decimal so that Integer.parseInt in appendNodes can read them back; a
    // margin of 12 becomes <txtMarginTop>12</txtMarginTop> and is read back as 12.
    buffer.append("<txtOpacity>" + txtOpacity + "</txtOpacity>");

    buffer.append("<txtAlignmentTC>" + txtAlignmentTC + "</txtAlignmentTC>");
    buffer.append("<txtAlignmentTL>" + txtAlignmentTL + "</txtAlignmentTL>");
    buffer.append("<txtAlignmentTR>" + txtAlignmentTR + "</txtAlignmentTR>");
    buffer.append("<txtAlignmentBC>" + txtAlignmentBC + "</txtAlignmentBC>");
    buffer.append("<txtAlignmentBL>" + txtAlignmentBL + "</txtAlignmentBL>");
    buffer.append("<txtAlignmentBR>" + txtAlignmentBR + "</txtAlignmentBR>");
    buffer.append("<txtAlignmentCN>" + txtAlignmentCN + "</txtAlignmentCN>");
    buffer.append("<txtAlignmentDL>" + txtAlignmentDL + "</txtAlignmentDL>");

    buffer.append("<txtMarginTop>" + txtMarginTop + "</txtMarginTop>");
    buffer.append("<txtMarginLeft>" + txtMarginLeft + "</txtMarginLeft>");
    buffer.append("<txtMarginBottom>" + txtMarginBottom + "</txtMarginBottom>");
    buffer.append("<txtMarginRight>" + txtMarginRight + "</txtMarginRight>");

    buffer.append("<txtEffect>" + txtEffect + "</txtEffect>");

    // Image
    buffer.append("<imgFile>" + PlatformUtil.escapeXml(imgFile) + "</imgFile>");
    buffer.append("<imgOpacity>" + imgOpacity + "</imgOpacity>");

    buffer.append("<imgAlignmentTC>" + imgAlignmentTC + "</imgAlignmentTC>");
    buffer.append("<imgAlignmentTL>" + imgAlignmentTL + "</imgAlignmentTL>");
    buffer.append("<imgAlignmentTR>" + imgAlignmentTR + "</imgAlignmentTR>");
    buffer.append("<imgAlignmentBC>" + imgAlignmentBC + "</imgAlignmentBC>");
    buffer.append("<imgAlignmentBL>" + imgAlignmentBL + "</imgAlignmentBL>");
    buffer.append("<imgAlignmentBR>" + imgAlignmentBR + "</imgAlignmentBR>");
    buffer.append("<imgAlignmentCN>" + imgAlignmentCN + "</imgAlignmentCN>");
    buffer.append("<imgAlignmentDL>" + imgAlignmentDL + "</imgAlignmentDL>");

    buffer.append("<imgMarginTop>" + imgMarginTop + "</imgMarginTop>");
    buffer.append("<imgMarginLeft>" + imgMarginLeft + "</imgMarginLeft>");
    buffer.append("<imgMarginBottom>" + imgMarginBottom + "</imgMarginBottom>");
    buffer.append("<imgMarginRight>" + imgMarginRight + "</imgMarginRight>");

    // QRCode
    buffer.append("<qrcodeFg>" + qrcodeFg + "</qrcodeFg>");
    buffer.append("<qrcodeBg>" + qrcodeBg + "</qrcodeBg>");

    buffer.append("</watermark>");
    // The result holds exactly one watermark element. Because a document needs a single root,
    // several of these strings joined together would have to be wrapped in an outer element before
    // parse could read them; appendNodes finds watermark elements at any depth.
    return buffer.toString();
  }

  /**
   * Returns a raw ArrayList of Watermark objects in document order. A null argument throws
   * NullPointerException from the StringReader constructor.
   */
  public static ArrayList parse(String xml) {
    StringReader reader = new StringReader(xml);
    ArrayList al = new ArrayList();
    // A blank or whitespace-only string skips parsing entirely and returns an empty list.
    if (xml.trim().length() > 0) {
      SAXBuilder builder = new SAXBuilder();
      // do not resolve external entities
      builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
      // Both entity features are set before build is called, so they already apply to the first
      // document read.
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      Document document;

      try {
        document = builder.build(reader);
        // The seed instance only receives text that sits outside any watermark element and is
        // never added to the list. The empty parent name matches no branch in appendNodes, so text
        // at the top level changes nothing.
        appendNodes(al, new Watermark(), "", document, 0);
      } catch (JDOMException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return al;
  }

  /**
   * Recursive walk. w is the instance that text nodes write into, and parent is the name of the
   * element whose content is being visited. Nodes that are not an Element, Document or Text, such
   * as comments, are ignored. indentLevel is passed along and incremented but does not affect the
   * result.
   */
  private static void appendNodes(ArrayList al, Watermark w, String parent, Object node, int indentLevel) {
    List children;

    if (node instanceof Element) {
      Element e = (Element) node;
      // w is a parameter, so this new instance is seen only by this element's descendants; the
      // caller keeps its own w for later siblings.
      if (e.getName().equals("watermark")) {
        w = new Watermark();
      }
      // Children see this element's name as their parent, so the text inside <txtBold> arrives
      // with parent txtBold. Whitespace text directly inside <watermark> arrives with parent
      // watermark, matches no branch, and is ignored.
      parent = e.getName();
      children = e.getContent();
      for (Object child : children) {
        appendNodes(al, w, parent, child, indentLevel + 1);
      }
      // The instance is added only after all its children have been visited, so the list holds
      // fully populated watermarks.
      if (e.getName().equalsIgnoreCase("watermark")) {
        al.add(w);
      }

    } else if (node instanceof Document) {
      // The document node itself has no name, so its children, including the root element, are
      // visited with the parent name passed in.
      Document doc = (Document) node;
      children = doc.getContent();
      for (Object child : children) {
        appendNodes(al, w, parent, child, indentLevel + 1);
      }
    } else if (node instanceof Text) {
      // In JDOM, CDATA sections are Text nodes as well, so they are routed here too. If an element
      // holds several text nodes, each one calls the setter in turn and the last one wins.
      Text t = (Text) node;
      // Any parent name not listed in this chain, including file, is silently ignored.
      if (parent.equals("name")) {
        w.setName(t.getText());

        // Text
      } else if (parent.equals("txtText")) {
        w.setTxtText(t.getText());
      } else if (parent.equals("txtFont")) {
        w.setTxtFont(t.getText());
      } else if (parent.equals("txtFontSize")) {
        w.setTxtFontSize(t.getText());
      } else if (parent.equals("txtBold")) {
        // Boolean.valueOf gives true only for the text true, ignoring case. TRUE sets the flag,
        // while yes or " true" with a leading space sets it to false, overriding a default such as
        // txtAlignmentDL's true.
        w.setTxtBold(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("txtItalic")) {
        w.setTxtItalic(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("txtUnderline")) {
        w.setTxtUnderline(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("txtColor")) {
        w.setTxtColor(t.getText());
      } else if (parent.equals("txtBgColor")) {
        w.setTxtBgColor(t.getText());
      } else if (parent.equals("txtOpacity")) {
        // On text that is not an int, the stack trace is printed and the field keeps its previous
        // value, so the walk continues with the remaining elements.
        try {
          w.setTxtOpacity(Integer.parseInt(t.getText()));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }

        // Text Alignment
      } else if (parent.equals("txtAlignmentTC")) {
        w.setTxtAlignmentTC(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("txtAlignmentTL")) {
        w.setTxtAlignmentTL(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("txtAlignmentTR")) {
        w.setTxtAlignmentTR(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("txtAlignmentBC")) {
        w.setTxtAlignmentBC(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("txtAlignmentBL")) {
        w.setTxtAlignmentBL(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("txtAlignmentBR")) {
        w.setTxtAlignmentBR(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("txtAlignmentCN")) {
        w.setTxtAlignmentCN(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("txtAlignmentDL")) {
        w.setTxtAlignmentDL(Boolean.valueOf(t.getText()).booleanValue());

        // Text Margins
      } else if (parent.equals("txtMarginTop")) {
        try {
          // Integer.parseInt does not trim, so " 12" fails and the margin stays at its default of
          // 30, while "12" sets it to 12.
          w.setTxtMarginTop(Integer.parseInt(t.getText()));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      } else if (parent.equals("txtMarginLeft")) {
        try {
          w.setTxtMarginLeft(Integer.parseInt(t.getText()));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      } else if (parent.equals("txtMarginBottom")) {
        try {
          w.setTxtMarginBottom(Integer.parseInt(t.getText()));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      } else if (parent.equals("txtMarginRight")) {
        try {
          w.setTxtMarginRight(Integer.parseInt(t.getText()));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }

        // Image Margins
      } else if (parent.equals("imgMarginTop")) {
        try {
          w.setImgMarginTop(Integer.parseInt(t.getText()));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      } else if (parent.equals("imgMarginLeft")) {
        try {
          w.setImgMarginLeft(Integer.parseInt(t.getText()));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      } else if (parent.equals("imgMarginBottom")) {
        try {
          w.setImgMarginBottom(Integer.parseInt(t.getText()));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      } else if (parent.equals("imgMarginRight")) {
        try {
          w.setImgMarginRight(Integer.parseInt(t.getText()));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
        // Text Effect
      } else if (parent.equals("txtEffect")) {
        // Stored as raw text with no check against known effect names.
        w.setTxtEffect(t.getText());

        // Image
      } else if (parent.equals("imgFile")) {
        // Stored exactly as the text node returns it; the file is not opened or checked here.
        w.setImgFile(t.getText());
      } else if (parent.equals("imgOpacity")) {
        try {
          w.setImgOpacity(Integer.parseInt(t.getText()));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }

        // Image Alignment
      } else if (parent.equals("imgAlignmentTC")) {
        w.setImgAlignmentTC(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("imgAlignmentTL")) {
        w.setImgAlignmentTL(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("imgAlignmentTR")) {
        w.setImgAlignmentTR(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("imgAlignmentBC")) {
        w.setImgAlignmentBC(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("imgAlignmentBL")) {
        w.setImgAlignmentBL(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("imgAlignmentBR")) {
        w.setImgAlignmentBR(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("imgAlignmentCN")) {
        w.setImgAlignmentCN(Boolean.valueOf(t.getText()).booleanValue());
      } else if (parent.equals("imgAlignmentDL")) {
        w.setImgAlignmentDL(Boolean.valueOf(t.getText()).booleanValue());
        // QRCode
      } else if (parent.equals("qrcodeFg")) {
        // The QR colours are taken as raw text with no format check, like the text colours above.
        w.setQrcodeFg(t.getText());
      } else if (parent.equals("qrcodeBg")) {
        w.setQrcodeBg(t.getText());
      }
    }
  }

  /** Getters and Setters */

  public final String getImgFile() {
    return imgFile;
  }

  public final void setImgFile(String imgFile) {
    this.imgFile = imgFile;
  }

  public final int getImgOpacity() {
    return imgOpacity;
  }

  /**
   * No clamping here, so parse and callers can store any int, including negative values.
   */
  public final void setImgOpacity(int imgOpacity) {
    this.imgOpacity = imgOpacity;
  }

  public final boolean isTxtBold() {
    return txtBold;
  }

  public final void setTxtBold(boolean txtBold) {
    this.txtBold = txtBold;
  }

  public final String getTxtColor() {
    return txtColor;
  }

  public final void setTxtColor(String txtColor) {
    this.txtColor = txtColor;
  }

  public final String getTxtFont() {
    return txtFont;
  }

  public final void setTxtFont(String txtFont) {
    this.txtFont = txtFont;
  }

  public final String getTxtFontSize() {
    return txtFontSize;
  }

  public final void setTxtFontSize(String txtFontSize) {
    // Accepts any string, since the size is not parsed to a number anywhere in this class.
    this.txtFontSize = txtFontSize;
  }

  public final boolean isTxtItalic() {
    return txtItalic;
  }

  public final void setTxtItalic(boolean txtItalic) {
    this.txtItalic = txtItalic;
  }

  public final int getTxtOpacity() {
    return txtOpacity;
  }

  public final void setTxtOpacity(int txtOpacity) {
    this.txtOpacity = txtOpacity;
  }

  public final String getTxtText() {
    return txtText;
  }

  public final void setTxtText(String txtText) {
    // A null is accepted here; it is passed on to PlatformUtil.escapeXml by toXml.
    this.txtText = txtText;
  }

  public final boolean isTxtUnderline() {
    return txtUnderline;
  }

  public final void setTxtUnderline(boolean txtUnderline) {
    this.txtUnderline = txtUnderline;
  }

  public final String getName() {
    return name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final boolean isTxtAlignmentBL() {
    return txtAlignmentBL;
  }

  public final void setTxtAlignmentBL(boolean txtAlignmentBL) {
    this.txtAlignmentBL = txtAlignmentBL;
  }

  public final boolean isTxtAlignmentBR() {
    return txtAlignmentBR;
  }

  public final void setTxtAlignmentBR(boolean txtAlignmentBR) {
    this.txtAlignmentBR = txtAlignmentBR;
  }

  public final boolean isTxtAlignmentCN() {
    return txtAlignmentCN;
  }

  public final void setTxtAlignmentCN(boolean txtAlignmentCN) {
    this.txtAlignmentCN = txtAlignmentCN;
  }

  public final boolean isTxtAlignmentDL() {
    return txtAlignmentDL;
  }

  public final void setTxtAlignmentDL(boolean txtAlignmentDL) {
    this.txtAlignmentDL = txtAlignmentDL;
  }

  public final boolean isTxtAlignmentTL() {
    return txtAlignmentTL;
  }

  public final void setTxtAlignmentTL(boolean txtAlignmentTL) {
    this.txtAlignmentTL = txtAlignmentTL;
  }

  public final boolean isTxtAlignmentTR() {
    return txtAlignmentTR;
  }

  public final void setTxtAlignmentTR(boolean txtAlignmentTR) {
    this.txtAlignmentTR = txtAlignmentTR;
  }

  public final boolean isImgAlignmentBL() {
    return imgAlignmentBL;
  }

  public final void setImgAlignmentBL(boolean imgAlignmentBL) {
    this.imgAlignmentBL = imgAlignmentBL;
  }

  public final boolean isImgAlignmentBR() {
    return imgAlignmentBR;
  }

  public final void setImgAlignmentBR(boolean imgAlignmentBR) {
    this.imgAlignmentBR = imgAlignmentBR;
  }

  public final boolean isImgAlignmentCN() {
    return imgAlignmentCN;
  }

  public final void setImgAlignmentCN(boolean imgAlignmentCN) {
    this.imgAlignmentCN = imgAlignmentCN;
  }

  public final boolean isImgAlignmentDL() {
    return imgAlignmentDL;
  }

  public final void setImgAlignmentDL(boolean imgAlignmentDL) {
    this.imgAlignmentDL = imgAlignmentDL;
  }

  public final boolean isImgAlignmentTL() {
    return imgAlignmentTL;
  }

  public final void setImgAlignmentTL(boolean imgAlignmentTL) {
    this.imgAlignmentTL = imgAlignmentTL;
  }

  public final boolean isImgAlignmentTR() {
    return imgAlignmentTR;
  }

  public final void setImgAlignmentTR(boolean imgAlignmentTR) {
    this.imgAlignmentTR = imgAlignmentTR;
  }

  public final File getFile() {
    return file;
  }

  /**
   * This is the only way file gets a value; it does not survive a toXml and parse round trip.
   */
  public final void setFile(File file) {
    this.file = file;
  }

  public final String getTxtEffect() {
    return txtEffect;
  }

  public final void setTxtEffect(String txtEffect) {
    this.txtEffect = txtEffect;
  }

  public final int getImgMarginBottom() {
    return imgMarginBottom;
  }

  public final void setImgMarginBottom(int imgMarginBottom) {
    this.imgMarginBottom = imgMarginBottom;
  }

  public final int getImgMarginLeft() {
    return imgMarginLeft;
  }

  public final void setImgMarginLeft(int imgMarginLeft) {
    this.imgMarginLeft = imgMarginLeft;
  }

  public final int getImgMarginRight() {
    return imgMarginRight;
  }

  public final void setImgMarginRight(int imgMarginRight) {
    this.imgMarginRight = imgMarginRight;
  }

  public final int getImgMarginTop() {
    return imgMarginTop;
  }

  public final void setImgMarginTop(int imgMarginTop) {
    this.imgMarginTop = imgMarginTop;
  }

  public final int getTxtMarginBottom() {
    return txtMarginBottom;
  }

  public final void setTxtMarginBottom(int txtMarginBottom) {
    this.txtMarginBottom = txtMarginBottom;
  }

  public final int getTxtMarginLeft() {
    return txtMarginLeft;
  }

  public final void setTxtMarginLeft(int txtMarginLeft) {
    this.txtMarginLeft = txtMarginLeft;
  }

  public final int getTxtMarginRight() {
    return txtMarginRight;
  }

  public final void setTxtMarginRight(int txtMarginRight) {
    this.txtMarginRight = txtMarginRight;
  }

  public final int getTxtMarginTop() {
    return txtMarginTop;
  }

  public final void setTxtMarginTop(int txtMarginTop) {
    this.txtMarginTop = txtMarginTop;
  }

  public final String getTxtBgColor() {
    return txtBgColor;
  }

  /**
   * Accepts null, which toXml then writes as an empty txtBgColor element.
   */
  public final void setTxtBgColor(String txtBgColor) {
    this.txtBgColor = txtBgColor;
  }

  public final boolean isTxtAlignmentTC() {
    return txtAlignmentTC;
  }

  public final void setTxtAlignmentTC(boolean txtAlignmentTC) {
    this.txtAlignmentTC = txtAlignmentTC;
  }

  public final boolean isTxtAlignmentBC() {
    return txtAlignmentBC;
  }

  public final void setTxtAlignmentBC(boolean txtAlignmentBC) {
    this.txtAlignmentBC = txtAlignmentBC;
  }

  public final boolean isImgAlignmentTC() {
    return imgAlignmentTC;
  }

  public final void setImgAlignmentTC(boolean imgAlignmentTC) {
    this.imgAlignmentTC = imgAlignmentTC;
  }

  public final boolean isImgAlignmentBC() {
    return imgAlignmentBC;
  }

  public final void setImgAlignmentBC(boolean imgAlignmentBC) {
    this.imgAlignmentBC = imgAlignmentBC;
  }

  /**
   * Stored as given; toXml appends it without escaping, the same as qrcodeFg.
   */
  public final void setQrcodeBg(String qrcodeBg) {
    this.qrcodeBg = qrcodeBg;
  }

  public final void setQrcodeFg(String qrcodeFg) {
    this.qrcodeFg = qrcodeFg;
  }
}
