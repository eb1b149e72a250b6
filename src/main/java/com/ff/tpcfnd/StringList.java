/*
 * A Vector of strings with a case-insensitive membership test, an adder that can split text into
 * word and number tokens, and indexed reads that give an empty string past the end.
 */
package com.ff.tpcfnd;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringBufferInputStream;
import java.util.Vector;

public class StringList extends Vector
{
	public boolean Lookup(String text)
	{
		boolean 	rv = false;
		
		for (int i=0; i<size(); i++)
		{
			if (text.equalsIgnoreCase((String)elementAt(i)))
			{
				rv = true;
				break;
			}
		}
		return rv;
	}
	
	public void AddString(String text, boolean dosubfiles)
	{
		StreamTokenizer		st;

		// Without splitting, the whole text becomes one element, even if it is empty or has
		// spaces.
		if (!dosubfiles)
		{
			addElement(text);
			return;
		}
		
		try
		{ 
			final StringBufferInputStream 	s;
			
			s = new StringBufferInputStream(text);
			st = new StreamTokenizer(s);
			// Words are added as they are. Numbers are added as their integer part, e.g. 12.5
			// becomes "12". Quoted strings and punctuation are skipped.
			st.nextToken();
			
			while (st.ttype != StreamTokenizer.TT_EOF)
			{
				if (st.ttype == StreamTokenizer.TT_NUMBER)
				{
					AddString(String.valueOf((long) st.nval), false);
				}
				else if (st.ttype == StreamTokenizer.TT_WORD)
					AddString(st.sval, false);
					
				st.nextToken();	// Get next token
			}
		}
		catch (IOException e)
		{
			// Tokens added before a read error stay in the list.
			System.out.println("IO Error: " + e.getMessage());
		}
	}
	
	public String GetString(int count)
	{
		// Only the upper bound is checked: on a 3-element list, GetString(3) or GetString(7)
		// returns an empty string.
		if (count < size())
			return (String) elementAt(count);
		else 
			return "";
	}
}
