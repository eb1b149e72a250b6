package com.ff.xml.om;

import com.ff.xml.util.Name;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Plain element: keeps its attributes in a Hashtable and its children in a Vector.
 */
public class ElementImpl implements Element {
	protected Name tagName;
	protected int pos;
	protected String text = null;
	Hashtable attributes = new Hashtable();
	Vector children = new Vector();

	public ElementImpl() {
		this(null, 0);
		}

	public ElementImpl(Name tagName, int pos) {
		this.tagName = tagName;
		this.pos = pos;
		}

	public Name getTagName() {
		return tagName;
		}

	public Object getAttribute(Name name) {
		return attributes.get(name);
		}

	public void setAttribute(Name name, Object value) {
		attributes.put(name, value);
		}

	// the attribute's value as a String, or null when it is absent
	public String getAttributeString(String name) {
		Object value = getAttribute(Name.create(name));
		return (value == null) ? null : value.toString();
		}

	public Enumeration getElements() {
		return children.elements();
		}

	public int numElements() {
		return children.size();
		}

	public void addChild(Element child, Element before) {
		int i = (before == null) ? -1 : children.indexOf(before);
		if (i == -1)
			children.addElement(child);
		else
			children.insertElementAt(child, i);
		}
	}
