/*
 * Serves as both AppletStub and AppletContext for one applet under test. The constructor takes
 * parameter name and value pairs and points the document and code base at the example directory.
 * run installs the stub before init, so the applet can read its parameters and base during init.
 * Each showDocument call is recorded relative to the base, and the remaining context methods
 * return empty values.
 */
package com.ff;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The host's part for the tests: gives an applet its parameters and the example site as its
 * document base, shows it in a frame, and records each showDocument as "url target".
 */
public class TestHost implements AppletStub, AppletContext {
	public Hashtable params = new Hashtable();
	public Vector shown = new Vector();
	public URL base;
	Frame frame = new Frame("test host");
	Applet applet;

	public TestHost(String... nameValues) throws Exception {
		// An existing directory's URI ends in a slash, so page names resolve inside it.
		base = new File("example").toURI().toURL();
		// Arguments are read as name, value pairs, for example "wordlist", "wordlist.txt"; an odd
		// count throws on the last name.
		for (int i = 0; i < nameValues.length; i += 2)
			params.put(nameValues[i], nameValues[i + 1]);
	}

	// inits the applet in a shown frame, then starts it
	public Applet run(Applet applet, int width, int height) {
		this.applet = applet;
		// The stub must be set before init, because init reads parameters and the document base
		// through it.
		applet.setStub(this);
		frame.add(applet);
		frame.setSize(width, height);
		frame.setVisible(true);
		// Sizing the applet as well as the frame gives init the real size, such as 300 by 250.
		applet.setSize(width, height);
		applet.init();
		// validate lays out the components that init added.
		applet.validate();
		applet.start();
		return applet;
	}

	public void close() {
		applet.stop();
		frame.dispose();
	}

	public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		// Polls every 50 ms, at most 100 times (about five seconds), then returns whether or not
		// the condition held, so callers assert afterwards.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
			Thread.sleep(50);
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return (String)params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return null; }
	public Enumeration getApplets() { return new Vector().elements(); }
	/**
	 * Cutting off the base leaves "setup.htm", and the two-argument form adds the target after a
	 * space.
	 */
	public void showDocument(URL url) { shown.addElement(url.toString().substring(base.toString().length())); }
	public void showDocument(URL url, String target) { shown.addElement(url.toString().substring(base.toString().length()) + " " + target); }
	public void showStatus(String status) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return null; }
}
