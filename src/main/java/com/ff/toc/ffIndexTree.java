/*
 * Index-style viewer built on ffTOCTree: a text field and Display button sit above the shared
 * tocList tree, with a second list in the south when tocList.windowIds is set. Typing in the field
 * selects the node searchPrefix returns for the typed text, and Enter or the button opens the
 * selection through tocList.handleTreeDblClick. The setTFText flag, flipped by focus events,
 * decides whether tree selection events copy the selected text back into the field, so selecting
 * in the tree updates the field while text being typed is not overwritten.
 */
package com.ff.toc;

import com.ff.tree.PVNode;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.KeyboardFocusManager;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.HashSet;

public class ffIndexTree extends ffTOCTree {
	TextField textField = null;
	Button displayBtn = null;
	String displayBtnText = "Display";
	
	boolean setTFText = false; // used to track if user is clicking on a node, or has pressed keys into the text box

	public void init() {
		super.init();
		}

	void jbInit() throws Exception {
		try {
			// Any failure reading the parameter is printed and the default kept; a null or empty
			// result falls back to a padded caption.
			displayBtnText = getParameter("buttontext", displayBtnText);
			} 
		catch (Exception e) {
			e.printStackTrace();
			}
		if ( (displayBtnText == null) || (displayBtnText.length() == 0) )
			displayBtnText = "    Display    ";
			
		try {
			setLayout(new BorderLayout(0, 2));
			// TAB goes to keyDown below instead of the default focus traversal
			setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, new HashSet());
			textField = new TextField();
			// tocList keeps a reference to this same field.
			tocList.textField = textField;
			displayBtn = new Button(displayBtnText);
			Container tmpCont = new Panel();
			tmpCont.setLayout( new BorderLayout( 2, 1 ) );
			tmpCont.add( "Center", textField );
			tmpCont.add( "East", displayBtn );
			add("North", tmpCont);
			add("Center", tocList);

			if ( tocList.windowIds == true )
				{
				// second list in the south for hidden items; row count follows the applet
				// height, kept between 1 and 6
				// Example: a height of 220 gives (220-70)/25 = 6 rows; a height of 80 gives 0,
				// raised to 1.
				int tmp = ( bounds().height - 70 ) / 25;
				if ( tmp < 1 )
					tmp = 1;
				else if ( tmp > 6 )
					tmp = 6;
				tocList.displayWindow = new java.awt.List(tmp, false);
				add( "South", tocList.displayWindow );
				}

			validate();
			textField.requestFocus();
			} 
		catch(Exception e) {}

		// Runs even if the layout block threw, since that catch is empty.
		tocList.SetIndexType();
		}

	public String getAppletInfo() {
		return "Index Viewer, Copyright 1998 Examplesoft Inc.";
		}

	public String[][] getParameterInfo() {
		return new String[][] {
			{"file", "String", "index file name"},
			{"mapfile", "String", "map file name"},
			{"buttontext", "String", "'Display' button text"},
			{"defaultFrame", "String", "default frame"},
			{"hideIds", "String", "'t' to hide items with targets and use a popup window; 'w' to hide items with targets and put them in a second window"}
		};
	}

	public boolean action(Event evt, Object arg) {
		if (evt.target == displayBtn)
			tocList.handleTreeDblClick();
		return super.action(evt, arg);
		}

	/**
	 * TAB order with windowIds is field, button, tree, second list, back to field; without it,
	 * field, tree, button, field; returning true keeps TAB from the superclass.
	 */
	public boolean keyDown( Event e, int key ) {
		if ( key == Event.TAB ) // cycle focus between the controls
			{
			if ( e.target == textField )
				{
				if ( tocList.windowIds )
					displayBtn.requestFocus();
				else
					tocList.requestFocus();
				return true;
				}
			else if ( e.target == tocList )
				{
				if ( tocList.windowIds )
					tocList.displayWindow.requestFocus();
				else
					displayBtn.requestFocus();
				return true;
				}
			else
				{
				if ( tocList.windowIds == false )
					textField.requestFocus();
				else
					{
					if ( e.target == displayBtn )
						tocList.requestFocus();
					else
						textField.requestFocus();
					}
				return true;
				}
			}
		return super.keyDown( e, key );
		}

	// typing in the text field selects the first node matching the prefix; Enter opens it
	public boolean keyUp( Event e, int key ) {
		String tmp;
		PVNode node;
		// The superclass sees every key first, and its result is returned whatever this method
		// then does.
		boolean ret = super.keyUp( e, key );
		if ( e.target == textField )
			{
			if ( key == '\n' )
				tocList.handleTreeDblClick();
			else
				{
				tmp = textField.getText();
				// A null start node is passed; if nothing matches the text, the current selection
				// is left as it was.
				node = tocList.searchPrefix( null, tmp );
				if ( node != null )
					{
					tocList.setSelectedNode( node );
					tocList.ensureVisible( node );
					}
				}
			}
		return ret;
		}

	public boolean handleEvent( Event e )
		{
		// Focus in the field clears setTFText and leaving it sets it, while the tree does the
		// reverse, so tree events copy text only while the user is in the tree.
		if ( e.target == textField )
			{
			switch ( e.id )
				{
				case Event.GOT_FOCUS:
					setTFText = false;
					break;
				case Event.LOST_FOCUS:
					setTFText = true;
					break;
				}
			}
		else if ( e.target == tocList )
			{
			// The listed ids go straight to tocList's handler; 51 first copies the selected text
			// into the field only when setTFText is true, while 59 always copies it.
			switch ( e.id )
				{
				case Event.GOT_FOCUS:
					setTFText = true;
					break;
				case Event.LOST_FOCUS:
					setTFText = false;
					break;
				// tree events
				case 50:
				case 52:
				case 53:
				case 54:
				case 55:
				case 56:
				case 57:
				case 60:
					return tocList.handlePVTreeEvents( e );
				case 51:
					{
					if ( setTFText == true )
						{
						String tmp = tocList.getSelectedText();
						textField.setText( tmp );
						}
					return tocList.handlePVTreeEvents( e );
					}
				case 59:
					{
					String tmp = tocList.getSelectedText();
					textField.setText( tmp );
					return tocList.handlePVTreeEvents( e );
					}
				}
			}
		else if ( tocList.displayWindow != null && e.target == tocList.displayWindow && e.id == Event.LIST_SELECT )
			{
			// The selected row index goes to tocList; this event, like focus events and unlisted
			// ids, still reaches the superclass.
			tocList.handleWH31Select( ((List)e.target).getSelectedIndex() );
			}
		return super.handleEvent( e );
		}
	}
