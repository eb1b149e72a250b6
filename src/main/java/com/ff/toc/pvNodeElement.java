/*
 * XML element that mirrors itself into a node of tocList's tree: once all attributes are read, a
 * TOC item tag adds a node under its parent's node or at the root, while the TOC tag sets
 * tree-wide options such as background colour, frame and window. parsedAllAttributes must run
 * before parsed, which returns at once when no node was created. parsed then either sets the
 * node's text or, for deep leaf targets when hideIds is on, removes the node, and in both cases
 * leaf items with targets append a text and file pair to the parent's relatedString.
 */
package com.ff.toc;

import com.ff.tree.PVNode;
import com.ff.xml.om.ElementImpl;
import com.ff.xml.util.Name;

import java.awt.Color;

class pvNodeElement extends ElementImpl {
	PVNode node = null;
	pvNodeElement parent = null;
	tocPVTree tocList = null;
	String target = null;
	String relatedString = null;
	boolean isHidden = false;
	boolean isTopic = false;

	public pvNodeElement() {
		super(null, 0);
		}

	public pvNodeElement(Name name, int pos, pvNodeElement parent, tocPVTree tocList) {
		super(name, pos);
		this.parent = parent;
		this.tocList = tocList;
		}

	public PVNode getNode() {
		return node;
		}
		
	public String getRelatedString() { return relatedString; }

	/**
	 * After adding A with id x and then B with id y it holds A, tab, file for x, tab, B, tab, file
	 * for y, each file coming from tocList.getFileFromID.
	 */
	public void addChildString( String text, String id )
		{
		if ( relatedString == null )
			relatedString = new String();
		else
			relatedString += "\t";
		relatedString += (text + "\t");
		relatedString += tocList.getFileFromID( id );
		}

	public void parsed() {
		if ( node == null )
			return;
			
		String text;
		try
			{
			// Hidden only when hideIds is on, the item has a target and no children, parent,
			// grandparent and great-grandparent all exist, the parent has no target, and topics
			// are unused or this item is one; the node leaves the tree and survives only in the
			// parent's relatedString.
			if ( (target != null) && (tocList.hideIds == true) && (parent != null) && (parent.parent != null) && (parent.parent.parent != null) && (node.getChild() == null) && (parent.target == null) && ((tocList.hasTopics == false) || (isTopic == true)) )
				{
				// save target information for translation later
				tocList.removeNode( node );
				node = null;
				if ( target != null && parent.parent != null )
					parent.addChildString( getText(), target );
				}
			else
				{
				text = getText();
				node.setText( text );
				// Visible leaves with targets are recorded under the same topic rule, but only
				// when a grandparent exists.
				if ( (target != null) && (parent.parent != null) && (node.getChild() == null) && ((tocList.hasTopics == false) || (isTopic == true)) )
					{
					// save target information for translation later
					parent.addChildString( text, target );
					}
				}
			}
		catch ( Exception e )
			{
			}
		}
		
	public void AddNewNode()
		{
		int imageIndex = 0;

		if ( getAttributeString( "topic" ) != null )
			// we'll only attempt to remove items from list where we believe we get them both from a TOC and
			// from an index collection...
			isTopic = true;

		String tmpStr = getAttributeString( "image" );

		target = getAttributeString( "target" );
		// An explicit image attribute is added to tocList's images; otherwise items without a
		// target get the default book image and those with one the default item image.
		if ( tmpStr == null )
			{
			if ( target == null )
				imageIndex = tocList.getDefBook();
			else
				imageIndex = tocList.getDefItem();
			}
		else
			{
			imageIndex = tocList.addImage( tmpStr );
			}
		// A parent with no node, such as the TOC element whose attributes create none, makes this
		// a root node.
		if ( (parent != null) && (parent.getNode() != null) )
			node = tocList.addChildNode( parent.getNode(), "", imageIndex, imageIndex );
		else
			node = tocList.addRootNode( "", imageIndex, imageIndex );
		if ( node != null )
			{
			// The node keeps this element as its data, and index trees open every node expanded.
			node.setData( this );
			if ( tocList.isIndex == true )
				node.expand( true );
			if ( tocList.getDefFont() != null )
				node.setFont( tocList.getDefFont() );
			}
		}
		
	public void parseTOCItemAttrs()
		{
		try
			{
			AddNewNode();
			}
		catch ( Exception e )
			{
			}
		}

	public void parseTOCAttrs() {
		String tmp = getAttributeString( "backcolor" );
		if ( tmp != null )
			{
			try
				{
				// The value is read as hex RGB, e.g. 0000FF parses to 255 and gives blue; an
				// unparsable value prints the error and leaves the colour unchanged.
				int i = Integer.parseInt( tmp, 16 );
				Color newColor = new Color(i);
				System.out.println( "Color: " + newColor.toString() );
				tocList.setBackColor( newColor );
				}
			catch ( Exception e )
				{
				System.out.println( "Bad Color: " + e.getMessage() );
				}
			}
		tmp = getAttributeString( "topic" );
		// Any topic attribute on the TOC tag limits hiding and relatedString entries to items
		// marked as topics.
		if ( tmp != null )
			tocList.hasTopics = true;
		tmp = getAttributeString( "frame" );
		if ( tmp != null )
			{
			try
				{
				tocList.setDefFrame( tmp );
				}
			catch ( Exception e ) { }
			}
		tmp = getAttributeString( "window" );
		if ( tmp != null )
			{
			try
				{
				tocList.setDefWindow( tmp );
				}
			catch ( Exception e
				) { }
			}
		}
	
	public void parsedAllAttributes() {
		try
			{
			Name tagName = getTagName();
			if ( tagName == null )
				return;
			// Dispatch on the tag name once every attribute is known; other tags are only logged.
			if ( tagName.equals( tocList.tocItemName ) )
				parseTOCItemAttrs();
			else if ( tagName.equals( tocList.tocName ) )
				parseTOCAttrs();
			else
				{
				System.out.println( "Unhandled tag: " + tagName.toString() );
				}
			}
		
		catch ( Exception e ) 
			{
			}
		}
		
	public String getText() {
		return getAttributeString( "text" );
		}
	
	public void setText( String text ) {
		this.text = text;
		}
		
	public String getFrame()
		{
		String tmp = null;
		try
			{
			tmp = getAttributeString( "frame" );
			}
		catch ( Exception e ) { }
		// Falls back to tocList's default frame when the item has no frame attribute or reading it
		// fails.
		if ( tmp == null )
			tmp = tocList.getDefFrame();
		return tmp;
		}
	}
