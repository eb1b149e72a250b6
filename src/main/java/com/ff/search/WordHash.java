package com.ff.search;

import com.ff.tpcfnd.StringList;

import java.util.Hashtable;

/**
 * Table of words to the numbers of the files that hold them. Words are matched ignoring case.
 */
public class WordHash extends Hashtable
{
	public void AddFiles(String word, StringList files)
	{
		put(word.toLowerCase(), files);
	}

	// the numbers of the files that hold word, or null
	public StringList GetFiles(String word)
	{
		return (StringList) get(word.toLowerCase());
	}
}
