package com.ff.xml.om;

import com.ff.xml.util.Name;

/**
 * Builds the elements of a document as the parser reads it. For each start tag the parser calls
 * createElement, then parsedAttribute for each attribute, then parsedAllAttributes; at the end tag
 * it calls parsed, so children are parsed before their parent.
 */
public interface ElementFactory {
	public Element createElement(Element parent, int pos, Name tagName, String location);

	public void parsed(Element element);

	public void parsedAllAttributes(Element element);

	public void parsedAttribute(Element element, Name attrName, Object value);
	}
