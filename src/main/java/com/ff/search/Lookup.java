package com.ff.search;

import com.ff.tpcfnd.StringList;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

/**
 * Runs a query against the word list. The file list, read on the first search and kept, has one
 * file a line: its number, its path and its title, separated by tabs.
 */
public class Lookup
{
	search		applet;
	Hashtable	files = null;	// file number -> FileObj
	int			lastFile = -1;
	UrlList		urls = new UrlList();

	public Lookup(search applet)
	{
		this.applet = applet;
	}

	public UrlList GetUrls()
	{
		return urls;
	}

	/**
	 * Lists, in file-number order, the files that hold every word of the query. Returns false
	 * when nothing matches or the query has no word.
	 */
	public boolean DoSearch(String fileListName, WordHash wordHash, String query, URL documentBase)
	{
		if (files == null)
			ReadFileList(fileListName, documentBase);

		urls = new UrlList();
		StringList	words = new StringList();
		words.AddString(query, true);
		if (words.size() == 0)
			return false;

		for (int n = 0; n <= lastFile; n++)
		{
			FileObj	file = (FileObj) files.get(new Integer(n));
			if ((file != null) && HoldsAll(wordHash, words, String.valueOf(n)))
			{
				applet.GetUI().searchResults.addItem(file.title);
				urls.addElement(file);
			}
		}
		return urls.size() > 0;
	}

	boolean HoldsAll(WordHash wordHash, StringList words, String fileNum)
	{
		for (int i = 0; i < words.size(); i++)
		{
			StringList	holders = wordHash.GetFiles(words.GetString(i));
			if ((holders == null) || !holders.Lookup(fileNum))
				return false;
		}
		return true;
	}

	void ReadFileList(String fileListName, URL documentBase)
	{
		files = new Hashtable();
		try
		{
			InputStream		in = new URL(documentBase, fileListName).openStream();
			DataInputStream	dis = new DataInputStream(new BufferedInputStream(in));
			String			line;

			while ((line = dis.readLine()) != null)
			{
				int	tab1 = line.indexOf('\t');
				int	tab2 = line.indexOf('\t', tab1 + 1);
				if ((tab1 == -1) || (tab2 == -1))
					continue;
				int	n = Integer.parseInt(line.substring(0, tab1).trim());
				files.put(new Integer(n), new FileObj(line.substring(tab1 + 1, tab2), line.substring(tab2 + 1)));
				lastFile = Math.max(lastFile, n);
			}
			in.close();
		}
		catch (Exception e)
		{
			System.out.println("Cannot read file list " + fileListName + ": " + e);
		}
	}
}
