/*
 * Adapts the XML parser's element callbacks to pvNodeElement: each created element is linked to
 * its parent and the tree and attached under the parent, and completion callbacks are forwarded to
 * the element.
 */
package com.ff.toc;

import com.ff.xml.om.Element;
import com.ff.xml.om.ElementFactory;
import com.ff.xml.util.Name;

class pvNodeElementFactory implements ElementFactory {
	tocPVTree toc_list;

	public pvNodeElementFactory(tocPVTree toc_list) {
		this.toc_list = toc_list;
		}

	public Element createElement(Element parent, int pos, Name tagName, String location) {
		// The parent must be a pvNodeElement or null, since it is cast before use.
		pvNodeElement newElem = new pvNodeElement( tagName, pos, (pvNodeElement)parent, toc_list);
		if (location != null)
			newElem.setText(location);
		if (parent != null)
			parent.addChild(newElem, null);
		return newElem;
		}

	public void parsed(Element element) {
		((pvNodeElement)element).parsed();
		}

	public void parsedAllAttributes(Element element) {
		((pvNodeElement)element).parsedAllAttributes();
		}

	public void parsedAttribute(Element element, Name attrName, Object value) {
		if (element != null)
			element.setAttribute(attrName, value);
		}
	}
