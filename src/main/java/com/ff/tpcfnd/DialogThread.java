/*
 * Waits half a second on its own thread, then has the applet build and show the results frame; an
 * interrupted sleep shows nothing.
 */
package com.ff.tpcfnd;

public class DialogThread extends Thread
{
	String 			topics;
	String 			target;
	TopicsFound 	dlg;

// Construction
	
	DialogThread(TopicsFound dlg, String topics, String target)
	{
		this.dlg = dlg;
		this.topics = topics;
		this.target = target;
	}

// Operations
	
	public void run()
	{
		try
		{
			sleep(500);
		}
		catch (Exception e)
		{
			System.out.println("sleep failure");
			return;
		}

		dlg.ShowResults(topics, target);
	}
}
