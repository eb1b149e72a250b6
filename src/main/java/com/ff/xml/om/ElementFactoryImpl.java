package com.ff.xml.om;

import com.ff.xml.util.Name;

/**
 * Plain factory: builds a tree of ElementImpl under the root and stores each attribute.
 */
public class ElementFactoryImpl implements ElementFactory {
	public Element createElement(Element parent, int pos, Name tagName, String location) {
		Element newElem = new ElementImpl(tagName, pos);
		if (parent != null)
			parent.addChild(newElem, null);
		return newElem;
		}

	public void parsed(Element element) {
		}

	public void parsedAllAttributes(Element element) {
		}

	public void parsedAttribute(Element element, Name attrName, Object value) {
		element.setAttribute(attrName, value);
		}
	}
