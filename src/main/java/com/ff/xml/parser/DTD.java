package com.ff.xml.parser;

/**
 * Document type handed to Parser.parse. The parser does not validate, so it holds nothing.
 */
public class DTD {
	}
