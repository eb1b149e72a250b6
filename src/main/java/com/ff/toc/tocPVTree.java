/*
 * Shows a table of contents or index as a tree, whose nodes come from an XML document that
 * loadFile parses through a pvNodeElementFactory bound to this tree. A map file is read once, on
 * first need, into mapFile, which links target ids and image names to file names. A double click
 * on a node either opens the mapped document for its target through the applet context or lists
 * its related topics, in a popup dialog or in the attached displayWindow. A later selection in
 * that list is resolved through fileList, whose entries line up with the list rows. All relative
 * names are resolved against codebase, which the constructor sets.
 */
package com.ff.toc;

import com.ff.tpcfnd.DialogFrame;
import com.ff.tpcfnd.StringList;
import com.ff.tree.PVNode;
import com.ff.tree.PVTree;
import com.ff.xml.om.Element;
import com.ff.xml.om.ElementFactoryImpl;
import com.ff.xml.om.ElementImpl;
import com.ff.xml.parser.DTD;
import com.ff.xml.parser.Parser;
import com.ff.xml.util.Name;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Image;
import java.awt.List;
import java.awt.TextField;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

class tocPVTree extends PVTree  {
  Font    defFont             = null;
  String  defFrame            = null;
  String  defWindow           = null;
  String  rtBoxTitle          = "Topics Found";
  String  rtBoxOK             = "Display";
  String  rtBoxCancel         = "Cancel";
  String  rtBoxPrompt         = "Click a Topic, then Click Display";

  Color   backColor           = null;
  /**
   * Stays null until readMapFile runs, and is never set back to null after that; it holds target
   * ids and image names as keys, each with a file name or URL string.
   */
  Hashtable mapFile           = null;
  String    mapFileName       = null;
  int       defBookImageNum   = 0;
  int       defItemImageNum   = 0;
  /**
   * Caches image number by image name, so that each image file is fetched at most once; the two
   * default images are stored under their file names.
   */
  Hashtable imageMap          = new Hashtable();
  URL       codebase          = null;
  Applet    applet            = null;
  /**
   * Rebuilt each time ShowTopicsFound fills displayWindow; entry n is the file for row n of the
   * list, which handleWH31Select reads.
   */
  StringList fileList         = null;
  Name      mapIDName         = Name.create("mapID");

  public boolean isIndex      = false;
  public boolean hideIds	    = false;
  public boolean popupIds	    = false;
  public boolean windowIds	  = false;
  public boolean hasTopics    = false;

  public List displayWindow = null;
  public TextField textField       = null;
  public Name tocItemName   = Name.create("tocitem");
  public Name tocName       = Name.create("toc");

  static String
  defBookImage = "book.gif",
  defItemImage = "topic.gif";

  /////////////////////////////////////////////////////////////////////////////
  // constructors

  public tocPVTree(Applet app, String mFileName) {
    // create basic PVTree object
    super();

    // save applet and mapfile information
    applet = app;
    mapFileName = mFileName;

    // enable images
    setImages(true);

    // try to grab default images
    try {
      // The document base is tried first, and the code base is used only when the document base is
      // null.
      codebase = app.getDocumentBase();
    }
    catch (Exception ex) { System.out.println("Can't load default book image: " + codebase + defBookImage); }

    if (codebase == null) {
      try {
        codebase = app.getCodeBase();
      }
      catch (Exception ex) {}
    }
    if (codebase != null) {
      try {
        Image image = app.getImage(codebase, defBookImage);
        // One less than the value the inherited addImage(Image) returns is kept as the image
        // number; addImage(String) makes the same adjustment.
        defBookImageNum = addImage(image) - 1;
        imageMap.put(defBookImage, new Integer(defBookImageNum));
      }

      catch (Exception ex) { System.out.println("Can't load default book image: " + codebase.toString() + defBookImage); }

      try {
        Image image = app.getImage(codebase, defItemImage);
        defItemImageNum = addImage(image) - 1;
        imageMap.put(defItemImage, new Integer(defItemImageNum));
      }

      catch (Exception ex) { System.out.println("Can't load default item image: " + codebase.toString() + defItemImage); }
    }

    else System.out.println("Can't load default images");
  }

  /////////////////////////////////////////////////////////////////////////////
  // miscellaneous using methods

  // Sets index type tree - no buttons or lines
  public void SetIndexType() {
    // Switches the element names the tree uses and turns off images, expand buttons and connecting
    // lines.
    this.isIndex = true;
    this.tocItemName = Name.create("indexitem");
    this.tocName = Name.create("index");
    setImages(false);
    setButtons(false);
    setLines(false);
  }

  // Adds an image by name, looking up its file in the map file
  public int addImage(String imageName) {
    // A cached name returns at once, without touching the map file.
    Integer num = (Integer)imageMap.get(imageName);
    if(num != null) return num.intValue();

    int imageNum = 0;
    String imageFile = null;

    // load map file if not loaded yet
    if(mapFile == null) readMapFile();

    // see if map file has image defined
    if(mapFile == null) return 0;
    try {
      imageFile =(String)mapFile.get(imageName);
    }
    catch (Exception ex) { System.out.println("error reading map: " + ex.getMessage()); }
    // Names missing from the map fall back to image number 0, which is not cached, so each later
    // call repeats the lookup.
    if (imageFile == null) return 0;

    // if codebase is defined, load image
    if (codebase != null) {
      try { 
        Image image = applet.getImage(codebase, imageFile);
        imageNum = addImage(image) - 1;
        // A negative result is clamped to 0; a failed load also leaves 0 uncached, so the next
        // call tries again.
        if (imageNum < 0) imageNum = 0;
        imageMap.put(imageName, new Integer(imageNum));
      }
      catch (Exception ex) { System.out.println("Can't load image: "+codebase.toString() + imageName); }
    }
    return imageNum;
  }

  // Gets file name based on ID
  public String getFileFromID(String id) {
    // load map file if not loaded yet
    if(mapFile == null) {
      readMapFile();
      if(mapFile == null) return null;
    }

    // Gives null for an unknown id; image names share this table, so they can be looked up here
    // too.
    return (String)mapFile.get(id);
  }

  /////////////////////////////////////////////////////////////////////////////
  // Click Handler

  public boolean ShowTopicsFound(PVNode node) {
    pvNodeElement pvNode = (pvNodeElement)node.getData();
    // The related string holds tab-separated title and file pairs; for example,
    // "A\ta.htm\tB\tb.htm" yields the rows A and B, with files a.htm and b.htm.
    String relatedString =  pvNode.getRelatedString();

    if(relatedString != null && relatedString.length() != 0) {
      // The popup dialog takes precedence over the list and receives the whole unsplit string
      // along with the node's frame.
      if(popupIds) {
        DialogFrame wf = new DialogFrame(rtBoxTitle, applet, rtBoxOK, rtBoxCancel, rtBoxPrompt);
        wf.ShowDialog(relatedString, pvNode.getFrame());
      } else if (displayWindow != null) {
        String title;
        String file;
        displayWindow.clear();
        // Clearing the list and replacing fileList together keeps row indexes and file indexes
        // aligned.
        fileList = new StringList();
        int pos = relatedString.indexOf("\t");
        // A string with no tab adds no rows; a final title with no file after it, as in
        // "A\ta.htm\tB\t", returns early, keeping only the rows added before it.
        while(pos != -1) {
          title = relatedString.substring(0, pos);
          relatedString = relatedString.substring(pos+1);
          pos = relatedString.indexOf("\t");
          if(pos != -1) {
            file = relatedString.substring(0, pos);
            relatedString = relatedString.substring(pos+1);
          }
          else if(relatedString.length() > 0) {
            file = relatedString;
          }
          else {
            return true;
          }
          displayWindow.addItem(title, -1);
          fileList.addElement(file);
          pos = relatedString.indexOf("\t");
        }
      }
    }
    return true;
  }


  /**
   * Returns true only when a target jump happens, and false after showing related topics.
   */
  public boolean handleTreeDblClick() {
    try {
      PVNode node = getSelectedNode();
      if (node != null) {
        pvNodeElement pvNode = (pvNodeElement)node.getData();
        if(pvNode != null) {
          String target  = pvNode.getAttributeString("target");
          if(target != null) {
            String frame = pvNode.getFrame();
            jumpToID(target, frame);
            return true;
          } else { // no target.
            if(popupIds || windowIds)
            ShowTopicsFound(node);
          }
        }
      }
    } catch (Exception ex) { System.out.println("Click error: " + ex.getMessage()); }
    return false;
  }


  public boolean handleWH31Select(int pos)  {
    try {
      // If no list has been filled yet, fileList is null; the exception this raises is caught, and
      // the method returns false.
      String file = fileList.GetString(pos);
      if (file != null) {
        // get document
        AppletContext context = applet.getAppletContext();
        if (context != null) {

	  // get the node data for the target. Use this for
	  // the appropriate frame.
	  PVNode treeNode = getSelectedNode();
	  // The frame comes from the currently selected tree node, which is the node whose topics
	  // filled the list as long as the selection has not changed.
	  if(treeNode != null) {
	    pvNodeElement pvNode = (pvNodeElement)treeNode.getData();
	    if(pvNode != null) {
	      String frame = pvNode.getFrame();

	      try {
	        // A relative file name resolves against codebase, while an absolute URL in the file
	        // name keeps its own location.
	        URL target = new URL(codebase, file);
	        if(frame == null) {
	          System.out.println("Jump to: " + file);
	          context.showDocument(target);
	        } else {
	          System.out.println("Jump to: " + file + " frame: " + frame);
	          context.showDocument(target, frame);
	        }
	      } catch (Exception ex) {
	        System.out.println("Could not open document: " + ex.getMessage());
	      }
	    }
	  }
        } // end context !=  null
        // Returns true once a file name is found, even when there is no applet context or no
        // selected node and nothing is opened.
        return true;
      }
    } catch (Exception ex) { System.out.println("Select error: " + ex.getMessage()); }
    return false;
  }


  public boolean handlePVTreeEvents(Event ev) {
    // Only id 60 is handled; every other event returns false, leaving it unconsumed.
    switch (ev.id) {
      case Event.MOUSE_DOWN:
      return false;

      case 60: // double click
      return handleTreeDblClick();

      case Event.LIST_SELECT:
      return false;

      case Event.LIST_DESELECT:
      return false;

      case  Event.GOT_FOCUS:
      return false;

      case Event.LOST_FOCUS:
      return false;

      case Event.WINDOW_DESTROY:
      return false;
    }
    return false;
  }


  // strip out control characters
  String removeControlChars(String s){
    char c, n;
    int i, j, len;

    StringBuffer buffer = new StringBuffer(s.length());

    i = 0;len = s.length();

    while(i < len){
      c = s.charAt(i);
      if(c == '\\') {
        i++;
        if(i < len){
          n = s.charAt(i);
          switch(n){
            case 't':
            case 'n':
            case 'r':
            case ' ':
              c = ' ';
              break;

            case 'u':
              c = 0;
              try{
                i++;
                String t = s.substring(i,i+4);
                // leave i on the last hex digit; the loop steps past it
                i += 3;
                j = Integer.parseInt(t,16);
                c = (char)j;
              }
              catch (Exception e){
              }
              break;

            default:
              c = n;
          }
          if(c != 0)buffer.append(c);
        }
      }else{
        buffer.append(c);
      }
      i++;
    }
    return buffer.toString();
  }


  // returns the value of an attribute - attribute might be a reference
  public String getAttributeString(Element el, String name){
    // Returns a String attribute as it is, or a Name attribute through toString; any other type, a
    // missing attribute or an exception gives null.
    String theString = null;

    try {
      Object attr = el.getAttribute(Name.create(name));
      if (attr != null) {
        if (attr instanceof String)
          theString =(String)attr;
        else if (attr instanceof Name)
          theString =((Name)attr).toString();
      }
    }
    catch (Exception ex){}

    return theString;
  }

  // collect the information for a mapID
  private void collectMapEntries(Element parent){
    // Walks every descendant depth first, so mapID elements are found at any depth; a later
    // duplicate target overwrites an earlier one, and an exception ends the rest of the walk
    // silently.
    String target = null, url = null;

    try {
      // loop through nodes
      Enumeration e = parent.getElements();
      while(e.hasMoreElements()){
        Element node = (Element)e.nextElement();

        // see if current node is a mapID...
        Name nodeName = node.getTagName();
        if(nodeName != null) {
          if (nodeName.equals(mapIDName)){
            // get the target attribute and url attribute...
            target = getAttributeString(node, "target");
            url    = getAttributeString(node, "url");

            // A missing attribute counts as blank, so the mapID is skipped.
            target = (target == null) ? "" : target.trim();
            url    = (url == null) ? "" : url.trim();

            // Escapes are decoded after trimming, so an escaped space at either end of the url
            // survives as a space.
            url = removeControlChars(url);

            // Add to map...if they're both non-blank
            if(target.length() != 0 && url.length() != 0){
              mapFile.put(target, url);
            }
          }
        }

        // recurse if there are children
        if(node.numElements() > 0){
          collectMapEntries(node);
        }
      }
    }
    catch (Exception ex){}
  }

  // reads map file
  public boolean readMapFile() {

    // Any second call returns at once, so the file is read at most once.
    if(mapFile != null) return true;
    String line, target, url;
    line = target = url = null;

    try {
      // The map is created before any input is opened, so a failed read still leaves an empty map
      // and the check above stops any later retry.
      mapFile = new Hashtable();
      // An empty map file name leaves an empty map without opening anything.
      if("".equals(mapFileName)) return true;
      URL murl = new URL(codebase, mapFileName);

      // If the URL or stream cannot be opened, the outer catch leaves the map empty, and the
      // method still returns true.
      InputStream  fis = murl.openStream();
      BufferedInputStream bis = new BufferedInputStream(fis);
      DataInputStream  dis = new DataInputStream(bis);

      // determine if this is XML or PROP type map file
      URL xmlAddr = null;
      try {
        xmlAddr = new URL(codebase, mapFileName);
      } catch (Exception ex1) {
	try {
	  xmlAddr = new URL(mapFileName);
	} catch (Exception ex2)  {
	  System.out.println("Bad URL: " + ex2.getMessage());
	  // could be a plain old file...
	  if (ex2 instanceof MalformedURLException) {
	    try {
	      xmlAddr = new URL("file:" + mapFileName);
	    } catch (Exception ex3) { }
	  }
	}
      }

      // Parse the document
      try{
        ElementImpl doc = new ElementImpl();

        DTD dtd = new DTD();
        ElementFactoryImpl factory = new ElementFactoryImpl();
        Parser p = new Parser();

        try {
          // Each file is parsed as XML first, and is then read line by line as key=value text;
          // line entries are put afterwards, so they overwrite XML entries with the same target.
          p.parse(xmlAddr, factory, dtd, doc, false, true, null);
          collectMapEntries(doc);
        } catch (Exception ex) {
          System.out.println("parser error:" + ex.getMessage());
        }
      } catch (Exception ex) {
        System.out.println("Error starting parser: " + ex.getMessage());
      }
      try {
        while((line = dis.readLine()) != null) {
	  line = line.trim();
          if(line.length() > 0){
            // Lines that start with ':' or '#' are comments.
            if(line.charAt(0) != ':' && line.charAt(0) != '#'){
               // A trailing backslash joins the next trimmed line; for example, "a=x\" followed by
               // "y" gives "a=xy". An empty next line throws inside the inner try and stops the
               // joining with what has been gathered so far.
               if (line.charAt(line.length()-1) == '\\') {
                 try {
                   boolean cont = true;
                   while (cont) {
                     line = line.substring(0, line.length() - 1);
                     String line2 = dis.readLine();
	             if (line2 != null) {
	               line2 = line2.trim();
		       line = line + line2;
		       if (line2.charAt(line2.length()-1) != '\\') {
		         cont = false;
		       }
		     } else {
		       cont = false;
		     }
		   }
		 }
		 catch (Exception e) {
		 }
	       }
              int i = 0;
              int len	= line.length();

              // Finds the first '=' or ':' that a backslash does not precede; the backslash skips
              // the next character, so "a\:b=c" yields the key "a\:b", with the escape kept, and
              // the url "c".
              for(;i < len;i++)
              if(line.charAt(i) == '\\')i++;
              else if(line.charAt(i) == '=' || line.charAt(i) == ':')break;

              // Lines with no separator are ignored.
              if(i < len){
                target = line.substring(0, i);
                url	= line.substring(i+1);
                target = target.trim();
                url	= url.trim();

                // Only the url is unescaped; the key keeps its backslashes.
                url = removeControlChars(url);

                // Add to map...if they're both non-blank
                if(target.length() != 0 && url.length() != 0){
                  mapFile.put(target, url);
                }
              }
            }
          }
        }

        fis.close();
      }
      catch(IOException ex){
        System.out.println("IO Error: " + ex.getMessage());
        fis.close();
      }
    }
    catch(Exception ex){
      System.out.println("Error: " + ex.getMessage());
    }

    // Always returns true, whether the read succeeded or not.
    return true;
  }

  // Jumps to URL based on ID
  public void jumpToID(String id, String frame) {
    // load map file if not loaded yet
    if(mapFile == null) readMapFile();

    // give up if there is no map file
    if(mapFile == null) return;

    String urlName = null;
    try{
      urlName =(String)mapFile.get(id);
    }
    catch (Exception ex) { System.out.println("error reading map: " + ex.getMessage()); }

    // get document
    if (urlName != null) {
      AppletContext context = applet.getAppletContext();
      // Without an applet context the jump is silently skipped.
      if (context != null) {
        try {
          URL target = new URL(codebase, urlName);
	  if(frame == null) {
	    System.out.println("Jump to: " + urlName);
          } else {
  	    System.out.println("Jump to: " + urlName + " frame: " + frame);
	  }
	  if(frame == null) {
            context.showDocument(target);
          } else {
	    context.showDocument(target, frame);
	  }
        } catch (Exception ex) {
	  System.out.println("Could not open document: " + ex.getMessage());
	}
      }
    } else
    System.out.println("Could not find target: " + id);
  }

  void loadFile(String urlName) {
    URL url = null;
    try {
      // Tries the name relative to codebase, then as an absolute URL, then with a "file:" prefix
      // when the name is malformed; if all three fail, url stays null and the parse fails inside
      // the catch below.
      url = new URL(codebase, urlName);
      System.out.println("url: " + url.toString());
    } catch (Exception ex1) {
      try {
	url = new URL(urlName);
	System.out.println("url: " + url.toString());
      } catch (Exception ex2)  {
	System.out.println("Bad URL: " + ex2.getMessage());
	// could be a plain old file...
	if (ex2 instanceof MalformedURLException) {
	  try {
	    url = new URL("file:" + urlName);
	    System.out.println("url: " + url.toString());
	  } catch (Exception ex3) { }
	}
      }
    }

    // Redraw is switched off while the factory adds nodes, and is switched back on even after a
    // parse error, because those errors are caught inside.
    this.setRedraw(false);

    // Parse the document
    try{
      pvNodeElement doc = new pvNodeElement();

      DTD dtd = new DTD();
      // The factory is given this tree, so it can use it while building nodes.
      pvNodeElementFactory factory = new pvNodeElementFactory(this);
      Parser p = new Parser();

      try {
        p.parse(url, factory, dtd, doc, false, true, null);
      } catch (Exception ex) {
        System.out.println("parser error:" + ex.getMessage());
      }
    } catch (Exception ex) {
      System.out.println("Error starting parser: " + ex.getMessage());
    }
    this.setRedraw(true);
    // Forces one repaint with the tree's own graphics after loading.
    this.update(this.getGraphics());
  }

  // get default image for books
  public int getDefBook()
  {
    return defBookImageNum;
  }

  // get default image for other items
  public int getDefItem()
  {
    return defItemImageNum;
  }

  // set Default font
  public void setDefFont(Font font)
  {
    defFont = font;
  }

  // get Default font
  public Font getDefFont()
  {
    return defFont;
  }

  // get Default frame
  public String getDefFrame()
  {
    return defFrame;
  }

  // get Default window
  public String getDefWindow()
  {
    return defWindow;
  }

  // get default Background Color
  public Color getBackColor()
  {
    return backColor;
  }

  // set Default frame
  public void setDefFrame(String frame)
  {
    // Only the first call with a non-null frame takes effect; later calls are ignored, whereas
    // setDefWindow always overwrites.
    if(defFrame == null)
      defFrame = frame;
  }

  public void setDefWindow(String window)
  {
    defWindow = window;

  }

  // set default backColor
  public void setBackColor(Color color)
  {
    // The color also goes to displayWindow and textField when they are attached; any failure is
    // ignored.
    backColor = color;

    try{
      setBackground(color);
      if(displayWindow != null)
        displayWindow.setBackground(color);
      if(textField != null)
        textField.setBackground(color);
    }
    catch(Exception ex){}
  }

  /**
   * These four rtBox strings label the popup dialog that ShowTopicsFound opens.
   */
  public void setrtBoxTitle(String title)
  {
    rtBoxTitle = title;

  }
  public void setrtBoxOK(String ok)
  {
    rtBoxOK = ok;

  }
  public void setrtBoxCancel(String cancel)
  {
    rtBoxCancel = cancel;

  }

  public void setrtBoxPrompt(String prompt)
  {
    rtBoxPrompt = prompt;

  }
}
