/*
 * Applet that takes button and label captions from its parameters and shows a frame listing
 * tab-separated title/file pairs when ShowTopics is called. ShowTopics closes the last frame and
 * starts a DialogThread, which after half a second calls ShowResults to build and show a
 * DialogFrame. A chosen topic comes back through ShowDocument, which closes the newest frame and
 * opens the file relative to the page. The static lastOpen and the frame field both hold the
 * newest frame.
 */
package com.ff.tpcfnd;

import java.applet.Applet;
import java.awt.Graphics;
import java.net.URL;

public class TopicsFound extends Applet
{
	DialogFrame frame;
	
	public void ShowDocument(String name, String target)
	{
		URL	dest;
			
		frame.dispose();
		
	    try
	    {
			// A relative name resolves against the page URL; for example, "a/b.htm" on a page in
			// /help/ gives /help/a/b.htm. A bad URL is only logged.
			dest = new URL(getDocumentBase(), name);					
       	getAppletContext().showDocument(dest, target);
		}
		catch (Exception e)		
		{ 										// if not success - say so.	
			System.out.println("Cannot open: " + name);
		}		
	}

	public void ShowTopics(String topics, String target)
	{
		System.out.println(topics);
		
		System.out.println(target);
		
		if (lastOpen != null)
			lastOpen.dispose();

		subThread = new DialogThread(this, topics, target);		
		subThread.start();
	}

	public void start()
	{
		String	temp;
		
		// Non-empty parameters replace the captions, and missing or empty ones keep the defaults
		// below; init reads them the same way.
		temp = getParameter(PARAM_display);
		if (temp != null)
		{
			if (temp.length() != 0)
				m_display = temp;
		}
		
		temp = getParameter(PARAM_cancel);
		if (temp != null)
		{
			if (temp.length() != 0)
				m_cancel = temp;
		}
		
		temp = getParameter(PARAM_displayText);
		if (temp != null)
		{
			if (temp.length() != 0)
				m_displayText = temp;
		}

		temp = getParameter(PARAM_title);
		if (temp != null)
		{
			if (temp.length() != 0)
				m_title = temp;
		}

		resize(0, 0);
	}

	public void stop()
	{
	}

	public void paint(Graphics g)
	{
		g.drawString("Created with Microsoft Visual J++ Version 1.1", 10, 20);
	}

	public String getAppletInfo()
	{
		return "Name: TopicsFound\r\n" +
		       "Author: Sample Author\r\n" +
		       "Created with Microsoft Visual J++ Version 1.1";
	}

	public void ShowResults(String topics, String target)
	{
		frame = new DialogFrame(m_title, this, m_display, m_cancel, m_displayText);
		lastOpen = frame;
		frame.ShowDialog(topics, target);
		System.out.println("Really done");
 	}

	public void init()
	{
		String	temp;
		
		temp = getParameter(PARAM_display);
		if (temp != null)
		{
			if (temp.length() != 0)
				m_display = temp;
		}
		
		temp = getParameter(PARAM_cancel);
		if (temp != null)
		{
			if (temp.length() != 0)
				m_cancel = temp;
		}
		
		temp = getParameter(PARAM_displayText);
		if (temp != null)
		{
			if (temp.length() != 0)
				m_displayText = temp;
		}

		temp = getParameter(PARAM_title);
		if (temp != null)
		{
			if (temp.length() != 0)
				m_title = temp;
		}

		resize(0, 0);
	}
	
	public void destroy()
	{
	}
	
	public String[][] getParameterInfo()
	{
		return new String[0][];
	}

// member data

	private final String	PARAM_display = "DisplayButton";
	private final String	PARAM_cancel = "CancelButton";
	private final String	PARAM_displayText = "DisplayText";
	private final String	PARAM_title = "Title";
	
	private String	m_display = "Display";
	private String	m_cancel = "Cancel";
	private String	m_displayText = "Click a Topic, then Click Display";
	private String	m_title = "Topics Found";
	
	/**
	 * Being static, it is shared by every instance of this applet class, so ShowTopics in one
	 * closes a frame opened by another.
	 */
	public static DialogFrame lastOpen;
	public DialogThread	   subThread;
}
