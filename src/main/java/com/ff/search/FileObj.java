package com.ff.search;

/**
 * One entry of the file list: a page's path, relative to the document base, and its title.
 */
public class FileObj
{
	public String	filePath;
	public String	title;

	public FileObj(String filePath, String title)
	{
		this.filePath = filePath;
		this.title = title;
	}
}
