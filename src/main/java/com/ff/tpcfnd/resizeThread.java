/*
 * Polls the frame's bounds about ten times a second and passes each changed size to the dialog's
 * Resize, looping until its sleep is interrupted.
 */
package com.ff.tpcfnd;

import java.awt.Rectangle;

public class resizeThread extends Thread
{
	Rectangle				lastArea;
	Rectangle				newArea;
	DialogFrame				checkSize;
	TopicsFoundDialog		dlg;
	
	resizeThread(DialogFrame checkSize, TopicsFoundDialog dlg)
	{
		super();
		
		this.checkSize = checkSize;
		this.dlg = dlg;
		
		// Starting from the current bounds means Resize is not called until the size first
		// changes.
		lastArea = this.checkSize.bounds();
	}

	public void run()
	{
		while (true)
		{
			newArea = checkSize.bounds();
			if (!newArea.equals(lastArea))
			{
				lastArea = newArea;
				dlg.Resize(newArea.width, newArea.height);
			}
			
			try
			{
				sleep(100);	// only wake up ~10x/seconds to check the size
			}
			catch (Exception e)
			{
				System.out.println("sleep failure");
				return;
			}
		}
	}
}
