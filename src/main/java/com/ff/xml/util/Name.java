package com.ff.xml.util;

import java.util.Hashtable;

/**
 * A tag or attribute name. create gives one shared Name per string, so names compare with equals.
 */
public class Name {
	static Hashtable names = new Hashtable();
	String name;

	Name(String name) {
		this.name = name;
		}

	public static synchronized Name create(String name) {
		Name n = (Name)names.get(name);
		if (n == null)
			{
			n = new Name(name);
			names.put(name, n);
			}
		return n;
		}

	public String toString() {
		return name;
		}
	}
