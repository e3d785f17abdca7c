/*
 * Holds one element of an XML document: its name, attributes, child elements in order and the
 * text directly inside it, unchanged. parse reads a whole document with kXML's pull parser and
 * yields the root element.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

public final class XmlNode {
	public String name;
	public Vector children = new Vector();
	public String text = "";
	private Hashtable attributes = new Hashtable();

	public static XmlNode parse(String xml) throws Exception {
		KXmlParser parser = new KXmlParser();
		parser.setInput(new ByteArrayInputStream(xml.getBytes("UTF-8")), "UTF-8");
		parser.nextTag();
		return read(parser);
	}

	// reads the element the parser stands on, up to its end tag
	private static XmlNode read(XmlPullParser parser) throws Exception {
		XmlNode node = new XmlNode();
		node.name = parser.getName();
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) node.children.addElement(read(parser));
			else if (event == XmlPullParser.TEXT) node.text += parser.getText();
		}
		return node;
	}

	/**
	 * Yields null for an attribute the element does not have.
	 */
	public final String getAttribute(String attribute) {
		return (String) attributes.get(attribute);
	}
}
