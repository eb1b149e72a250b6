package com.ff.search;

import java.util.Vector;

/**
 * The FileObjs of a search's matches, in the order of the rows of the results list.
 */
public class UrlList extends Vector
{
	// the FileObj of row i, or null when there is no row i
	public FileObj GetFile(int i)
	{
		if ((i >= 0) && (i < size()))
			return (FileObj) elementAt(i);
		return null;
	}
}
