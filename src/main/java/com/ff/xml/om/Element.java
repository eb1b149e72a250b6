package com.ff.xml.om;

import com.ff.xml.util.Name;

import java.util.Enumeration;

/**
 * An element of a parsed XML document: its tag name, attributes and child elements.
 */
public interface Element {
	public Name getTagName();

	public Object getAttribute(Name name);

	public void setAttribute(Name name, Object value);

	// the child elements in document order
	public Enumeration getElements();

	public int numElements();

	// inserts child before the element given, or appends it when that is null
	public void addChild(Element child, Element before);
	}
