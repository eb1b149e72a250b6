/*
 * Builds the results controls on a container: a prompt label, a topic list and two buttons, placed
 * in dialog units by a DialogLayout. CreateControls must run before Resize, which reuses the
 * layout and controls it creates; the frame's polling thread calls Resize on each size change.
 */
package com.ff.tpcfnd;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;

public class TopicsFoundDialog
{
	Container	m_Parent;
	boolean		m_fInitialized;
	Button		displayTopic;
	Button		cancel;
	List		topicsFoundList;
	Label		IDC_STATIC1;
		
	@SuppressWarnings({"deprecation"})
	public boolean CreateControls(String display, String cancel, String descriptor)
	{					
		// A second call, or a null parent, creates nothing and returns false.
		if (m_fInitialized == true)
			return false;

		if (m_Parent == null)
			return false;

      if (!(m_Parent instanceof Container))
      	return false;

// Set 12-point font, keeping the parent's name and style
		Font	f = m_Parent.getFont();
		if (f != null)
		{
			System.out.println("Parent has font");
			Font	TopicsFoundFont = new Font(f.getName(), f.getStyle(), 12);
			m_Parent.setFont(TopicsFoundFont);
		}

// Create layout controller     
		m_Layout = new DialogLayout(m_Parent, 270, 215);
		m_Parent.setLayout(m_Layout);
		
		// Set initial size.
      Dimension  ks = m_Layout.getDialogSize();
      Insets	  in = m_Parent.insets();
     	// Adding the insets lets the full 270 by 215 layout area fit inside the border.
     	m_Parent.resize(in.left + ks.width + in.right, in.top + ks.height + in.bottom);

// Get size back in dialog units
		Dimension  k = m_Layout.GetDialogSizeInUnits();
		
// Button
		displayTopic = new Button(display);
		m_Parent.add(displayTopic);
		// Buttons are 50 by 14 units and 18 units above the bottom; Display ends 65 units from the
		// right edge and Cancel starts 5 units after it.
		m_Layout.setShape(displayTopic, k.width - 115, k.height - 18, 50, 14);

// Button
		this.cancel = new Button(cancel);
		m_Parent.add(this.cancel);
		m_Layout.setShape(this.cancel, k.width - 60, k.height - 18, 50, 14);

// List
		topicsFoundList = new List(1, false);
		m_Parent.add(topicsFoundList);
		m_Layout.setShape(topicsFoundList, 10, 23, k.width - 20, k.height - 45);

// Label
		IDC_STATIC1	= new Label(descriptor, Label.LEFT);
		m_Parent.add(IDC_STATIC1);
		m_Layout.setShape(IDC_STATIC1, 12, 9, k.width - 24, 8);

		m_fInitialized = true;
		return true;
	}

	public void Resize(int width, int height)
	{
		m_Layout.Resize(m_Parent, width, height);
		
		// Get size back in dialog units
		
		Dimension  k = m_Layout.GetDialogSizeInUnits();
		
		// After a resize the buttons sit 44 units above the bottom instead of 18, and the list is
		// 26 units shorter to match.
		m_Layout.setShape(displayTopic, k.width - 115, k.height - 44, 50, 14);	
		m_Layout.setShape(cancel, k.width - 60, k.height - 44, 50, 14);	
		m_Layout.setShape(topicsFoundList, 10, 23, k.width - 20, k.height - 71);	
		m_Layout.setShape(IDC_STATIC1, 12, 9, k.width - 24, 8);
		m_Layout.layoutContainer(m_Parent);
	}

// Constructor

	public TopicsFoundDialog(Container parent)
	{
		m_Parent = parent;
	}
	
// Member data
	
	DialogLayout m_Layout;
}
