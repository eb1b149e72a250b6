package com.ff.search;

import com.ff.tpcfnd.StringList;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads the word list, relative to the applet's document base, into a WordHash. Each line is a
 * word followed by the numbers of the files that hold it: "install 2 5". When done, also after an
 * error, it sets the applet's wordlist_built, which a search waits for.
 */
public class WordListBuilder extends Thread
{
	search		applet;
	String		wordListName;
	WordHash	wordHash;

	public WordListBuilder(search applet, String wordListName, WordHash wordHash)
	{
		this.applet = applet;
		this.wordListName = wordListName;
		this.wordHash = wordHash;
	}

	public void run()
	{
		try
		{
			InputStream		in = new URL(applet.getDocumentBase(), wordListName).openStream();
			DataInputStream	dis = new DataInputStream(new BufferedInputStream(in));
			String			line;

			while ((line = dis.readLine()) != null)
			{
				StringList	files = new StringList();
				files.AddString(line, true);
				if (files.size() > 1)
				{
					String	word = files.GetString(0);
					files.removeElementAt(0);
					wordHash.AddFiles(word, files);
				}
			}
			in.close();
		}
		catch (Exception e)
		{
			System.out.println("Cannot read word list " + wordListName + ": " + e);
		}
		applet.wordlist_built = true;
	}
}
