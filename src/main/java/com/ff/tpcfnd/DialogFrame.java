package com.ff.tpcfnd;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Rectangle;
import java.net.URL;

/**
 * Frame listing topic titles; choosing one opens the file paired with that title through the
 * parent applet, in the window named by the target.
 */
public class DialogFrame extends Frame
{
	String 	m_topics, m_target, m_display, m_displayText, m_cancel;
	Applet 	parent;
	
// Operations

	public StringList GetFiles()
	{
		return fileList;
	}
	
	public void ShowDialog(String topics, String target)
	{
		m_topics = topics;
		m_target = target;
		
		setBackground(Color.lightGray);
		reshape(200, 200, 270, 215);
		show();

 		// The controls are built after show(), because CreateControls reads the frame's insets. A
 		// frame reports its border insets only once it is displayed.
 		dlg = new TopicsFoundDialog(this);
 		
		dlg.CreateControls(m_display, m_cancel, m_displayText);

		// Only one resize thread per frame. A later ShowDialog call reuses the running one.
		if (resizeT == null)
		{
			resizeT = new resizeThread(this, dlg);
			resizeT.start();
		}				
		// Make the frame a little bigger to force relayout

		Rectangle r = bounds();
		// The thread saved the old bounds when it was built, so this one-pixel change is seen as a
		// resize and makes it call dlg.Resize.
		resize(r.width+1, r.height);
		 						
		ParseTopics(m_topics);
								
		for (int i=0; i<titleList.size(); i++)
			dlg.topicsFoundList.addItem(titleList.GetString(i));
	}
	
	public String GetTarget()
	{
		return m_target;
	}
	
	// ParseTopics -- scan through a string and pull out the
	//				  tab-delimited title/file pairs into the
	//				  title and file lists
	
	public void ParseTopics(String in)
	{
		String	title;
		String	temp;
		String	temp2;
		
		temp2 = in;
		// Both lists are rebuilt on every call, so titles and files stay matched by index.
		titleList = new StringList();
		fileList = new StringList();
		
		// Example: "A\ta.htm\tB\tb.htm" gives titles A, B and files a.htm, b.htm. A last file
		// needs no trailing tab. A title with no file after it is dropped. Input without a tab
		// leaves both lists empty.
		int index = temp2.indexOf("\t");
		while (index != -1)
		{
			title = temp2.substring(0, index);
			in    = temp2.substring(index+1);
			
			int index2  = in.indexOf("\t");
			if (index2 != -1)
			{
				temp   = in.substring(0, index2);
				temp2  = in.substring(index2+1);
			   
				titleList.addElement(title);
				fileList.addElement(temp);
			}
			else
			{
				temp2 = in;
				if (temp2.length() > 0)
				{
					temp   = temp2;
					titleList.addElement(title);
					fileList.addElement(temp);
					break;
				}
			}
			index = temp2.indexOf("\t");
		}
	}

// Construction

	@SuppressWarnings({"deprecation"})
	public DialogFrame(String title, Applet applet, String display, String cancel, String displayText)
	{
		super(title);	
					
		parent = applet;
		m_display = display;
		m_displayText = displayText;
		m_cancel = cancel;
	}

// Accessors

	public StringList GetTitles()
	{
		return titleList;
	}

// Event processing

	@SuppressWarnings({"unchecked", "deprecation"})
	public boolean handleEvent(Event event)
	{						
 		// Double-clicking a list entry also sends ACTION_EVENT with the list as target, so it
 		// opens the entry like the Display button does.
 		switch (event.id)
 		{	
 		case Event.WINDOW_DESTROY:
 			
 			dispose();
 			return true;
 		
 		case Event.ACTION_EVENT:
 	
 			if (event.target == dlg.cancel)
 			{
				dispose();
 				return true;
 			}
 			else if (event.target==dlg.displayTopic || event.target==dlg.topicsFoundList)
 			{	
 				int	index = dlg.topicsFoundList.getSelectedIndex();
 				
 				if (index != -1)
 				{
					URL	dest = null;
					String target = GetTarget();
					
					// An empty target opens the document in the current window.
					if (target.length() == 0)
						target = "_self";
					
					// The list was filled from titleList, so the selected index also picks the
					// matching entry in fileList.
					String hyperLink = GetFiles().GetString(index);
	    			if (hyperLink != null)
	    			{
 			    		// The frame is disposed before navigating. TopicsFound.ShowDocument also
 			    		// disposes its latest frame, which may be another one.
 			    		dispose();
 			    		if (parent instanceof TopicsFound)
 			    			((TopicsFound)parent).ShowDocument(hyperLink, target);
 			    		else
 			    		{
 						    try
 						    {
								dest = new URL(parent.getDocumentBase(), hyperLink);					
 							parent.getAppletContext().showDocument(dest, target);
							}
							catch (Exception e)
							{ 										// if not success - say so.	
								System.out.println("Cannot open: " + hyperLink);
							}		
 			    		}
	    			}
 					
 					return true;
				}
 			}
 			// Otherwise fall through to the key handling below

 		case Event.KEY_RELEASE:

     		// Enter opens the selected entry, the same way Display does.
     		if (event.key == '\n')
     		{
 				int	index = dlg.topicsFoundList.getSelectedIndex();
 				
 				if (index != -1)
 				{
					URL	dest = null;
					String target = GetTarget();
					
					if (target.length() == 0)
						target = "_self";
					
					String hyperLink = GetFiles().GetString(index);
		   		if (hyperLink != null)
		   		{
						dispose();
						if (parent instanceof TopicsFound)
							((TopicsFound) parent).ShowDocument(hyperLink, target);
						else
						{
						    try
						    {
								dest = new URL(parent.getDocumentBase(), hyperLink);					
								parent.getAppletContext().showDocument(dest, target);
							}
							catch (Exception e)
							{ 										// if not success - say so.	
								System.out.println("Cannot open: " + hyperLink);
							}		
						}
					}
 					
 					return true;
				}
				else
 					break;
     		}
 			else
 				return false; // Let other keys, and Display with nothing selected, leave the frame open.

 		default:
 			return false; // Let the event propogate.
 		}
 		
		// Reached on Enter with nothing selected, which closes the frame.
		dispose();	// Just in case ...
		return true;		
	}

// Member data

	TopicsFoundDialog 	dlg;
	public StringList	titleList;
	public StringList	fileList;
	URL	 				result_url;
	public resizeThread	resizeT;
}
