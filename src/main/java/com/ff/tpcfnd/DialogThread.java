/*
 * Waits half a second on its own thread, then has the applet build and show the results frame; if
 * the sleep is interrupted, no frame is shown.
 */
package com.ff.tpcfnd;

public class DialogThread extends Thread
{
	String 			topics;
	String 			target;
	TopicsFound 	topicsFound;

// Construction
	
	DialogThread(TopicsFound topicsFound, String topics, String target)
	{
		this.topicsFound = topicsFound;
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

		topicsFound.ShowResults(topics, target);
	}
}
