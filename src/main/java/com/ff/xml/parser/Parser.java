/*
 * Feeds SAX callbacks to an ElementFactory through a stack of open elements. The root passed in
 * sits at the bottom, so it becomes the document element's parent. Each start tag creates an
 * element under the top of the stack, reports its attributes in order and then pushes it. Each end
 * tag pops that element and reports it as parsed.
 */
package com.ff.xml.parser;

import com.ff.xml.om.Element;
import com.ff.xml.om.ElementFactory;
import com.ff.xml.util.Name;

import java.io.InputStream;
import java.net.URL;
import java.util.Stack;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an XML document with the JDK's SAX parser and hands each element to an ElementFactory.
 * The document element's parent is the root passed in. A malformed document throws.
 */
public class Parser {
	public void parse(URL url, final ElementFactory factory, DTD dtd, Element root, boolean validate, boolean namespaces, Object unused) throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// The validate and namespaces flags go straight to the SAX factory; dtd and the last
		// argument are not read.
		spf.setValidating(validate);
		spf.setNamespaceAware(namespaces);
		final Stack open = new Stack();
		open.push(root);

		DefaultHandler handler = new DefaultHandler() {
			Locator locator = null;

			public void setDocumentLocator(Locator locator) {
				this.locator = locator;
				}

			public void startElement(String uri, String localName, String qName, Attributes attrs) {
				// Without a locator the element's position is 0; otherwise it is the line where
				// the start tag ends.
				int line = (locator == null) ? 0 : locator.getLineNumber();
				Element elem = factory.createElement((Element)open.peek(), line, Name.create(qName), null);
				for (int i = 0; i < attrs.getLength(); i++)
					factory.parsedAttribute(elem, Name.create(attrs.getQName(i)), attrs.getValue(i));
				factory.parsedAllAttributes(elem);
				// The element is pushed only after its attributes are reported, so children
				// created later get it as their parent.
				open.push(elem);
				}

			public void endElement(String uri, String localName, String qName) {
				factory.parsed((Element)open.pop());
				}
			};

		InputStream in = url.openStream();
		try {
			InputSource source = new InputSource(in);
			// The system id lets the SAX parser resolve relative references, such as an external
			// DTD, against the document's URL.
			source.setSystemId(url.toString());
			spf.newSAXParser().parse(source, handler);
			}
		finally {
			// The stream is closed even when parsing throws.
			in.close();
			}
		}
	}
