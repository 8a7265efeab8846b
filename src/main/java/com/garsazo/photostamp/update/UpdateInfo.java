package com.garsazo.photostamp.update;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * This class is used to parse the update information in an XML document.
 */
public final class UpdateInfo {
	private String number = "";
	private String date = "";
	private ArrayList<String> updates = new ArrayList<String>();

	/**
	 * Parse the XML document and retrieve the update information.
	 * 
	 * @param	xml to parse.
	 * @return	a list with update information.
	 */
	public static ArrayList<UpdateInfo> parse(String xml) {
		StringReader sr = new StringReader(xml);
		ArrayList<UpdateInfo> l = new ArrayList<UpdateInfo>();
		// Blank or whitespace-only input returns an empty list without building a parser; parse
		// errors are printed and also yield an empty or partial list.
		if (xml.trim().length() > 0) {
			final SAXBuilder builder = new SAXBuilder();
			// do not resolve external entities or DTDs
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			try {
				Document doc = builder.build(sr);
				// The initial UpdateInfo only collects text found outside any version element and
				// is never added to the list.
				parseNode(l, new UpdateInfo(), "", doc, 0);
			}
			catch (JDOMException jdome) {
				jdome.printStackTrace();
			}
			catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		return l;
	}

	private static void parseNode(ArrayList<UpdateInfo> l, UpdateInfo ui, String key, Object node, int level) {
		if (node instanceof org.jdom2.Element) {
			org.jdom2.Element e = (org.jdom2.Element) node;
			// Each version element starts a fresh UpdateInfo, so number, date and update text
			// nested inside it belong to that version alone.
			if (e.getName().equalsIgnoreCase("version")) {
				ui = new UpdateInfo();
			}
			key = e.getName();
			List<?> c = e.getContent();
			for (Object b:c) {
				parseNode(l, ui, key, b, level + 1);
			}
			// Like the check above, this ignores case, so "Version" adds its own UpdateInfo.
			if (e.getName().equalsIgnoreCase("version")) {
				l.add(ui);
			}
		}
		else if (node instanceof org.jdom2.Document) {
			Document d = (org.jdom2.Document) node;
			List<?> c = d.getContent();
			for (Object e:c) {
				parseNode(l, ui, key, e, level + 1);
			}
		}
		else {
			if (node instanceof org.jdom2.Text) {
				org.jdom2.Text t = (org.jdom2.Text) node;
				if (key.equals("number")) {
					ui.number = t.getText();
				}
				else if (key.equals("date")) {
					ui.date = t.getText();
				}
				else if (key.equals("update")) {
					// Every update text node is appended, so several update elements give several
					// entries in order.
					ui.updates.add(t.getText());
				}
			}
		}
	}

	/**
	 * Returns the version number.
	 *
	 * @return a string representing the version number.
	 */
	public final String getNumber() {
		return number;
	}

	/**
	 * Returns the date when this version was released.
	 *
	 * @return a string representing the release date.
	 */
	public final String getDate() {
		return date;
	}

	/**
	 * Returns an array list with update details.
	 *
	 * @return an array list with update information.
	 */
	public final ArrayList<String> getUpdates() {
		return updates;
	}
}
