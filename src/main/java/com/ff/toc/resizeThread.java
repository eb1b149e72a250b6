package com.ff.toc;

import java.awt.Container;
import java.awt.Rectangle;

// a little thread to check the overall size of the applet, and if
// it changes then resize the PVTree element, which can get confused
// with change in size...

class resizeThread extends Thread {
	Container checkSize = null;
	Container resize = null;
	Rectangle oldArea = null;

	/**
	 * The starting bounds are captured here so the loop resizes only after a real change.
	 */
	resizeThread( Container sz, Container rsz )
		{
		resize = rsz;
		checkSize = sz;
		oldArea = checkSize.bounds();
		}

	public void run()
		{
		// If the first bounds call fails, the empty rectangle is compared instead.
		Rectangle newArea = new Rectangle(0,0,0,0);
		// Polls once a second. It ends when a resize fails or the sleep is interrupted.
		for ( ; ; )
			{
			try
				{
				newArea = checkSize.bounds();
				}
			catch ( Exception gotE )
				{
				System.out.println( "bounds exception: " + gotE.toString() );
				}
			// does not preserve aspect ratio
			try
				{
				System.out.println( "new width: " + newArea.toString() );
				if ( !newArea.equals( oldArea ) )
					{
					System.out.println( "resizing" );
					oldArea = newArea;
					// Resized at the origin to the new size, without keeping the aspect ratio.
					// Then validated and laid out so the children follow.
					resize.reshape( 0, 0, newArea.width, newArea.height );
					resize.validate();
					resize.layout();
					}
				}
			catch ( Exception e )
				{
				System.out.println( "size failure: " + e.toString() );
				break;
				}
			try
				{
				sleep( 1000 );
				}
			catch ( Exception e )
				{
				System.out.println( "sleep failure: " + e.toString() );
				break;
				}
			}
		System.out.println( "Thread complete" );
		}
	}
