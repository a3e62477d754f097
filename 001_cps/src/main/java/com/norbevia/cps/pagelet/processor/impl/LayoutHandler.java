/*
 * Turns a layout description, delivered as SAX events, into the HTML markup of a page of portlets.
 * The constructor runs first: it resolves the portlet instances from the render request, the image
 * base URLs, and the product and content locales. startElement, characters and endElement then
 * drive a small state machine. That machine collects the localized title and instruction headers,
 * the layout properties, the portlet display options and a tree of rows and columns naming portlet
 * instance ids, and counts the portlets seen. After parsing, getMarkupString walks that tree and
 * builds TagObject nodes, which render depth-first into one buffer: title bars, action buttons,
 * producer markup, and fault or unavailable messages.
 */
package com.norbevia.cps.pagelet.processor.impl;

import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.common.utils.SmallMap;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType;
import com.norbevia.cps.services.pagelet.objects.v1.types.Param;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletInstance;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletRuntime;
import com.norbevia.cps.services.pagelet.processor.v1.types.Render;
import com.norbevia.cps.services.soap.envelope.SOAPFault;
import com.norbevia.cps.services.wsrp.v1.types.ItemDescription;
import com.norbevia.cps.services.wsrp.v1.types.LocalizedString;
import com.norbevia.cps.services.wsrp.v1.types.MarkupType;
import com.norbevia.cps.services.wsrp.v1.types.Resource;
import com.norbevia.cps.services.wsrp.v1.types.ResourceList;
import com.norbevia.cps.services.wsrp.v1.types.ResourceValue;
import com.norbevia.cps.services.wsrp.v1.types.ServiceDescription;
import com.norbevia.portal.utils.CCLLocaleUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Holds the parsed layout state and the render request between the SAX callbacks and
 * getMarkupString. Parsing only accumulates into its fields (rows are never cleared), and output
 * rewrites the column widths, so a fresh handler is expected for each layout document.
 */
class LayoutHandler extends DefaultHandler
{
  /**
   * Request being rendered; read by the constructor and again at output time for pagelet mode,
   * portlet state, user agent, fault context and user preferences.
   */
  Render render;

 

  // Tag Library

  abstract class TagObject
  {
    /**
     * Element name; stays null for the text-like subclasses, which override render and never print
     * it.
     */
    protected String        tagName;
    protected String        attribs;
    protected String        text;
    protected ArrayList     children;
    /**
     * When true, render writes only the opening tag and skips text and children, as for img and
     * br.
     */
    protected boolean       noClosingTag;

    /**
     * Writes the tag with its attributes, then the content and closing tag. An empty attribs
     * string still writes the separating space, so a TagTD built from all-null arguments renders
     * as "<td >".
     */
    void render(StringBuffer out)
    {
      out.append("<");
      out.append(tagName);
      if (attribs!=null) {
        out.append(" ");
        out.append(attribs);
      }
      out.append(">");
      if (!noClosingTag) {
        renderChildren(out);
        out.append("</");
        out.append(tagName);
        out.append(">");
      }
    }

    void renderChildren(StringBuffer out)
    {
      // Text takes precedence over children: a node whose text is set never renders its children,
      // so setText and add are not meant to be mixed on one node.
      if (text!=null) {
        EncodingUtils.htmlEncode(text, out);
      } else if (children!=null) {
        Iterator iter = children.iterator();
        while (iter.hasNext()) {
          TagObject tag = (TagObject)iter.next();
          tag.render(out);
        }
      }
    }
    
    /**
     * Creates the child list lazily, so leaf nodes never allocate one.
     */
    void add(TagObject child)
    {
      if (children == null) {
        children = new ArrayList();
      }
      children.add(child);
    }

    /**
     * Expects the child list to exist already, that is, at least one add(TagObject) call
     * beforehand.
     */
    void add(ArrayList tags)
    {
      children.addAll(tags);
    }

    
    /**
     * Overrides any children at render time, because renderChildren checks text first.
     */
    void setText(String text)
    {
      this.text = text;
    }
  }


  class TagTABLE extends TagObject
  {
    /**
     * Default attributes for the layout's structural tables: full width, no border, spacing or
     * padding.
     */
    TagTABLE()
    {
      tagName = "table";
      attribs = "border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" role=\"presentation\"";
    }

    /**
     * Builds the attributes from optional parts. A null class, style or extra-attribute value is
     * left out, and a null spacing or padding becomes 0. For example, cellspacing "2" with a null
     * padding gives cellspacing="2" cellpadding="0". The string keeps its leading space, so the
     * rendered tag has two spaces after the name.
     */
    TagTABLE(String cssClass, String style, String cellspacing, String cellpadding, String moreAttrs)
    {
      tagName = "table";
      StringBuffer atts = new StringBuffer(128);
      atts.append(" border=\"0\"");
      atts.append(" role=\"presentation\"");
      if (cssClass!=null) {
        atts.append(" class=\"").append(cssClass).append("\"");
      }
      if (style!=null) {
        atts.append(" style=\"").append(style).append("\"");
      }
      atts.append(" cellspacing=\"").append((cellspacing!=null ? cellspacing : "0")).append("\"");
      atts.append(" cellpadding=\"").append((cellpadding!=null ? cellpadding : "0")).append("\"");
      if (moreAttrs!=null) {
        atts.append(" ").append(moreAttrs);
      }
      attribs = atts.toString();
    }
  }
  

  class TagTR extends TagObject
  {
    TagTR()
    {
      tagName = "tr";
    }

    
    /**
     * Writes width and height only for non-null values, width first. For example, (null, "100%")
     * gives height="100%", and no arguments leave attribs null.
     */
    TagTR(String width, String height)
    {
      tagName = "tr";
      if (height!=null) {
        if (width != null) {
          attribs = "width=\""+ width +"\""+ " height=\""+ height +"\"";
        } else {
          attribs = "height=\""+ height +"\"";
        }
      } else if (width != null) {
        attribs = "width=\"" + width + "\"";
      }
    }
  }

  

  class TagTD extends TagObject
  {
    TagTD()
    {
      tagName = "td";
    }

    /**
     * Same optional-attribute pattern as the table constructor. Trimming drops the leading space,
     * and all-null arguments leave an empty string rather than null.
     */
    TagTD(String cssClass, String valign, String width, String height, String moreAttrs)
    {
      tagName = "td";
      StringBuffer atts = new StringBuffer(128);
      if (cssClass!=null) {
        atts.append(" class=\"").append(cssClass).append("\"");
      }
      if (valign!=null) {
        atts.append(" valign=\"").append(valign).append("\"");
      }
      if (width!=null) {
        atts.append(" width=\"").append(width).append("\"");
      }
      if (height!=null) {
        atts.append(" height=\"").append(height).append("\"");
      }
      if (moreAttrs!=null) {
        atts.append(" ").append(moreAttrs);
      }
      attribs = atts.toString().trim();
    }
  }
    


  /**
   * Writes its text verbatim, with no tag and no encoding. Callers therefore pass ready-made
   * markup, such as a producer's content, entity references or message paragraphs.
   */
  class TagCData extends TagObject
  {
    TagCData(String text)
    {
      this.text = text;
    }

    void render(StringBuffer out)
    {
      renderChildren(out);
    }

    
    void renderChildren(StringBuffer out)
    {
      out.append(text);
    }
  }


  /**
   * Writes its text HTML-encoded, with no surrounding tag; used for titles and messages that must
   * not be read as markup.
   */
  class TagText extends TagObject
  {
    TagText(String text)
    {
      this.text = text;
    }

    void render(StringBuffer out)
    {
      renderChildren(out);
    }
    
    void renderChildren(StringBuffer out)
    {
      EncodingUtils.htmlEncode(text, out);
    }
  }
    

  /**
   * Wraps the HTML-encoded text in comment delimiters, with no tag of its own.
   */
  class TagComment extends TagObject
  {
    TagComment(String text)
    {
      this.text = text;
    }

    void render(StringBuffer out)
    {
      renderChildren(out);
    }
    
    void renderChildren(StringBuffer out)
    {
      out.append("<!--");
      EncodingUtils.htmlEncode(text, out);
      out.append("-->");
    }
  }
    

  /**
   * Script element whose body is written unencoded; the inherited render supplies the opening and
   * closing script tags around it.
   */
  class TagSCRIPT extends TagObject
  {
    TagSCRIPT(String code)
    {
      tagName = "script";
      text = code;
    }

    void renderChildren(StringBuffer out)
    {
      out.append(text);
    }
  }


  /**
   * Image tag whose src is one of the outer handler's three image base URLs followed by the file
   * name. Any path value other than skin or portal falls back to the web content images.
   */
  class TagIMG extends TagObject
  {
    static final int        PATH_WEBCONTENT = 0;
    static final int        PATH_SKIN = 1;
    static final int        PATH_PORTAL = 2;
    
    TagIMG(int path, String image, String width, String height, String alt)
    {
      tagName = "img";
      StringBuffer atts = new StringBuffer(128);
      atts.append("border=\"0\" src=\"");
      switch (path) {
        case PATH_SKIN:
          EncodingUtils.htmlEncode(skinImagesURL, atts);
          break;
        case PATH_PORTAL:
          EncodingUtils.htmlEncode(portalImagesURL, atts);
          break;
        default:
          EncodingUtils.htmlEncode(webImagesURL, atts);
          break;
      }
      // The file name is appended without encoding; for example, PATH_SKIN with close.gif gives
      // the encoded skin image base followed by /close.gif.
      atts.append("/").append(image).append("\"");
      if (width!=null) {
        atts.append(" width=\"").append(width).append("\"");
      }
      if (height!=null) {
        atts.append(" height=\"").append(height).append("\"");
      }
      // A null alt omits both alt and title, while an empty alt still writes alt="" title="". The
      // same encoded text fills both attributes, so the tooltip matches the alternative text.
      if (alt!=null) {
        atts.append(" alt=\"");
        EncodingUtils.htmlEncode(alt, atts);
        atts.append("\"").append(" title=\"");
        EncodingUtils.htmlEncode(alt, atts);
        atts.append("\"");
      }
      attribs = atts.toString();
      noClosingTag = true;
    }
  }


  /**
   * Anchor whose href and onclick are inserted as given. When link text is passed, the anchor gets
   * the anchor CSS class and the text renders encoded through the text path; otherwise its content
   * comes from added children, such as an image.
   */
  class TagA extends TagObject
  {
    TagA(String href, String onclick, String text)
    {
      tagName = "a";
      if (text!=null) {
        attribs = "class=\"norbevia-anchor\" ";
        this.text = text;
      } else {
        attribs = "";
      }
      // The status-clearing mouse handlers are appended only when there is an href or an onclick.
      // With neither, attribs is just the class, or an empty string.
      if (href!=null) {
        if (onclick!=null) {
          attribs += "href=\"" + href + "\" onclick=\"" + onclick + "\"" + ATT_HIDE;
        } else {
          attribs += "href=\"" + href + "\"" + ATT_HIDE;
      }
      } else if (onclick!=null) {
        attribs += "onclick=\"" + onclick + "\"" + ATT_HIDE;
      }
    }
    /**
     * Mouse handlers that blank the window status text on hover and on leave, returning true.
     */
    private static final String ATT_HIDE = " onmouseover=\"window.status='';return true;\" "
        + "onmouseout=\"window.status='';return true;\"";
  }

  
  /**
   * Void element: noClosingTag makes render stop after the opening tag.
   */
  class TagBR extends TagObject
  {
    TagBR()
    {
      tagName = "br";
      noClosingTag = true;
    }
  }

    
  /**
   * Div with an optional id and style; the no-argument form delegates with both null, leaving
   * attribs empty.
   */
  class TagDIV extends TagObject
  {
    TagDIV()
    {
      this(null, null);
    }
    
    TagDIV(String id, String style)
    {
      tagName = "div";
      StringBuffer atts = new StringBuffer(128);
      if (id != null) {
        atts.append(" id=\"").append(id).append("\"");
      }
      if (style != null) {
        atts.append(" style=\"").append(style).append("\"");
      }
      attribs = atts.toString().trim();
    }
  }
        

  /**
   * Table cell for the layout title or instructions, whose text is chosen per content locale at
   * render time. Formatting comes from the attributes of the title or instructions element, and
   * tagName td comes from the implicit TagTD() call.
   */
  class LocalizableHeader extends TagTD
  {
    public LocalizableHeader(Attributes atts, String cssClass)
    {
      // Boolean.valueOf is true only for the string true, ignoring case, so an absent or other
      // value reads as false.
      hidden = Boolean.valueOf(atts.getValue(ATT_HIDDEN)).booleanValue();
      font = atts.getValue(ATT_FONT);
      size = atts.getValue(ATT_SIZE);
      color = atts.getValue(ATT_COLOUR);
      bold = Boolean.valueOf(atts.getValue(ATT_BOLD)).booleanValue();
      italic = Boolean.valueOf(atts.getValue(ATT_ITALIC)).booleanValue();
      underline = Boolean.valueOf(atts.getValue(ATT_UNDERLINE)).booleanValue();
      align = atts.getValue(ATT_ALIGN);
      this.cssClass = cssClass;
    }

    /**
     * Picks the value whose language key best matches the content locale, among the keys that were
     * parsed. Without a match it takes the first stored value. Nothing is written when the header
     * is hidden or has no value at all.
     */
    public void render(StringBuffer out)
    {
      String value = null;
      if (values.size() > 0) {
        Object[] supportedLocales = values.keySet().toArray();
        String locale = CCLLocaleUtils.getValidContentLocale(
                MessagesManager.buildJavaLocaleName(contentLocale), supportedLocales, null);
        if (locale != null)
          value = values.get(locale).toString();
        // Falls back to the first entry the map iterates, whatever its language.
        if (value == null)
          value = (String)values.values().iterator().next();
      }
      if (!hidden && value != null) {
        // Builds the style inline; each optional property appears only when non-empty. For
        // example, bold plus align center gives style="font-weight:bold;text-align:center;".
        out.append("<").append(tagName).append(" class=\"").append(cssClass).append("\" style=\"");
        if (font!=null && font.length()>0) {
          out.append("font-family:");
          EncodingUtils.htmlEncode(font, out);
          out.append(";");
        }
        if (size!=null && size.length()>0) {
          out.append("font-size:");
          EncodingUtils.htmlEncode(size, out);
          out.append(";");
        }
        if (color!=null && color.length()>0) {
          out.append("color:");
          EncodingUtils.htmlEncode(color, out);
          out.append(";");
        }
        if (bold) {
          out.append("font-weight:bold;");
        }
        if (italic) {
          out.append("font-style:italic;");
        }
        if (underline) {
          out.append("text-decoration:underline;");
        }
        if (align!=null && align.length()>0) {
          out.append("text-align:");
          EncodingUtils.htmlEncode(align, out);
          out.append(";");
        }
        out.append("\">");
        // The chosen text is encoded, unlike the style values, which are encoded one by one above.
        EncodingUtils.htmlEncode(value, out);
        out.append("</").append(tagName).append(">");
      }
    }

    
    boolean             hidden;         // Header is not rendered
    String              font;           // Font name to use when rendering text
    String              size;           // Font size to use when rendering text
    String              color;          // Color to use when rendering text
    boolean             bold;           // Render message in bold
    boolean             italic;         // Render message in italics
    boolean             underline;      // Render message underlined
    String              align;          // Alignment of rendered text
    String              cssClass;       // CSS class to use when rendering header
    Map        values = new SmallMap(); // Map of values that will be rendered, key is lang, value is the text
    private static final String ATT_HIDDEN = "hidden";
    private static final String ATT_FONT = "font";
    private static final String ATT_SIZE = "size";
    private static final String ATT_COLOUR = "colour";
    private static final String ATT_BOLD = "bold";
    private static final String ATT_ITALIC = "italic";
    private static final String ATT_UNDERLINE = "underline";
    private static final String ATT_ALIGN = "align";

  }
        


  // Layout data

  Map  portletInstances = new SmallMap();
  
  // The locale to use for all hard-coded (product) messages and prompts
  Locale productLocale;

  // The locale of the layout
  Locale contentLocale;

  // Non-breaking TableCell Content
  private final TagObject nonBreakingSpace = new TagCData("&#160;");



  // Layout Configuration XML tags

  // Root layout element.
  private static final String TAG_LAYOUT = "layout"; 

  // Layout Configuration XML tags (localizable string: title, instructions)

  // Title of the layout expressed in localized language
  private static final String TAG_TITLE = "title";

  // Instructions for the layout expressed in localized language
  private static final String TAG_INSTRUCTIONS = "instructions"; 

  // Localized string value
  private static final String TAG_VALUE = "value";

    
  // Layout Configuration XML tags (portlet display options)

  // Portlet display options
  private static final String TAG_PORTLET_OPTIONS = "portletOptions";


  // Layout Configuration XML tags (layout properties)

  // Additional layout properties
  private static final String TAG_LAYOUT_PROPERTIES = "layoutProperties";

  // Layout property parameter
  private static final String TAG_PARAM = "param";

  // Layout Configuration XML tags (Layout Structure)

  // Row layout
  private static final String TAG_ROW = "row";

  // Column layout
  private static final String TAG_COLUMN = "column";

  // Portlet reference
  private static final String TAG_PORTLET = "portlet";

  
    
  // Layout Configuration XML attributes

  // Id attribute (localizable string, portlet ref)
  private static final String ATT_ID = "id";


  // Layout Configuration data

  // Local vars for managing parsing state machine
  private int             context = 0;
  /**
   * Parsing contexts; the field starts at 0, meaning outside all of them, where characters ignores
   * text.
   */
  private static final int CTX_TITLE = 1;
  private static final int CTX_INSTRUCTIONS = 2;
  private static final int CTX_LAYOUT_PROPERTIES = 3;

  /**
   * Normalized from the value element's xml:lang attribute and used as the key into the current
   * header's values map.
   */
  private String          lang;   // Locale for current localized resource
  /**
   * Non-null only between a value start tag and its end tag; characters checks it so text outside
   * value elements is ignored.
   */
  private StringBuilder   valueText;   // Text of current localized value element
  /**
   * Set when a title element starts; null when the layout has none, which getMarkupString treats
   * like a hidden header.
   */
  private LocalizableHeader   title;
  private LocalizableHeader   instructions;

  // User options

  private PortletOptions      portletOptions;


  // layout properties
  LayoutProperties layoutProperties = new LayoutProperties();
  /**
   * Name of the layout property being read; null when a param has no name attribute, in which case
   * its text is dropped.
   */
  private String           paramName;
  /**
   * Reused for every param and cleared at each param start tag.
   */
  private StringBuilder                 paramValue = new StringBuilder();


  
  // layout structure

  private ArrayList       rows = new ArrayList();
  /**
   * Current row and column; together they track the position in the nested row/column tree while
   * parsing.
   */
  private Row             currentRow;
  private Column          currentColumn;
  
  // Image locations

  String webImagesURL;
  /**
   * Skin and portal image bases, built from the web content URL in the constructor and read by
   * TagIMG.
   */
  String skinImagesURL;
  String portalImagesURL;
 


  // The layout has to know how many portlets were created
  private int portlets = 0;
  
  // Constructor

  public LayoutHandler(Render render, IContext context)
  {
    // All instances are put in the map, keyed by the instance id that portlet elements refer to,
    // before resolveReferences runs over the complete map.
    this.render = render;

    if (render.getPagelet()!=null) {
      PortletInstance[] instances = render.getPagelet().getPortletInstance();
      for (int i=0; i<instances.length; i++) {
        portletInstances.put(instances[i].getId(), new PortletRefs(instances[i]));
      }
      PortletRefs.resolveReferences(render, portletInstances);
    }

    // Determine the paths to various resources (like images) for rendering images in the layout and portlets

    String webContent = getParamValue("webContentURL",
            ((render.getPortalContext()!=null) ? render.getPortalContext().getParam() : null),
            "..");
    // Falls back when the parameter is absent or empty: the web content base defaults to ".." and
    // the skin to "corporate". The skin images then sit at ../skins/corporate/portal/images.
    String webSkin = getParamValue("skin",
            ((render.getUserContext()!=null && render.getUserContext().getPreferences()!=null) ? render.getUserContext().getPreferences().getParam() : null),
            "corporate");

    webImagesURL = webContent + "/ps/images";
    // Skin images live under the chosen skin; web and portal images use fixed paths under the web
    // content base.
    skinImagesURL = webContent + "/skins/" + webSkin + "/portal/images";
    portalImagesURL = webContent + "/ps/portal/images";

    // save the product locale and content locale for the layout

    String strProductLocale = null;
    String strContentLocale = null;

    // try and get the locales from the context
    if (context != null) {
      // Here context is the IContext parameter, which shadows the parsing-state field of the same
      // name. Property values come back as objects and are turned into strings.
      Object value = context.getProperty("PRODUCT_LOCALE");
      strProductLocale = ((value != null) ? value.toString() : null);
      value = context.getProperty("CONTENT_LOCALE");
      strContentLocale = ((value != null) ? value.toString() : null);
    }

    // if we didn't find the locales in the context, we'll try the render object
    if ((strProductLocale == null) || (strContentLocale == null)) {

      // Only the locales still missing are filled. Each id in the request's list is tried in
      // order, and the first supported id wins for each kind, so product and content locales may
      // come from different ids.
      String[] localeIDs = render.getPageletParams().getLocales();
      if (localeIDs != null && localeIDs.length > 0) {
        Object[] supportedProductLocales = CCLLocaleUtils.getProductLocales();
        Object[] supportedContentLocales = CCLLocaleUtils.getContentLocales();
        for (int i = 0; i < localeIDs.length; i++) {
          if (strProductLocale == null) {
            strProductLocale = CCLLocaleUtils.getValidProductLocale(
                    localeIDs[i], supportedProductLocales, null);
          }
          if (strContentLocale == null) {
            strContentLocale = CCLLocaleUtils.getValidContentLocale(
                    localeIDs[i], supportedContentLocales, null);
          }
        }
      }

      // Last resort for each locale: the server locale, then en.
      if (strProductLocale == null) {
        strProductLocale = CCLLocaleUtils.getServerLocale();
        if (strProductLocale == null) {
          strProductLocale = "en";
        }
      }

      if (strContentLocale == null) {
        strContentLocale = CCLLocaleUtils.getServerLocale();
        if (strContentLocale == null) {
          strContentLocale = "en";
        }
      }
    }

    // productLocale drives messages, tooltips and the bidi calls; contentLocale chooses the header
    // text in LocalizableHeader.
    productLocale = MessagesManager.createLocale(strProductLocale);
    contentLocale = MessagesManager.createLocale(strContentLocale);
  }



  // Return product locale for the layout
  public Locale getProductLocale() {
      // Locale resolved once in the constructor; the same object is passed to the bidi helper as a
      // string.
      return productLocale;
  }

  /**
   * Create all of the HTML markup that represents the HTML markup for this
   * pagelet. Retrieve the markup string and buffer into a StringBuffer.
   */
  
  public String getMarkupString(IContext context)
  {
    // Collects the top-level nodes in order: the shared script, an optional reset script, an
    // optional header table, then the body table. Those nodes are rendered into one buffer at the
    // end.
    ArrayList tags = new ArrayList();
    int i;

    // create all of the HTML markup that represents the HTML markup for
    // this pagelet. Retrieve the markup string and buffer into a StringBuffer
        
    // JavaScript support

    // Scripts that fix the IE scrollbar of portlet content containers and open help popups
    StringBuilder script = new StringBuilder();
    // The script keeps an array of content div ids that each rendered portlet pushes into. When
    // the user agent contains msie, it pads scrolling containers on load and resize. It also
    // defines the help popup opener.
    script.append("var wsrp_rewrite_isIE = navigator.userAgent.toLowerCase().indexOf('msie')!=-1 ;\r\n");
    script.append("var wsrp_rewrite_contentIDs = new Array();\r\n");
    script.append("function wsrp_rewrite_fixIEScrollbarForAllContent(){\r\n    var i, l = wsrp_rewrite_contentIDs.length;\r\n    for (i =0 ; i < l; i++){\r\n        _ASM_fixIEScrollbar(wsrp_rewrite_contentIDs[i]);\r\n    }\r\n}\r\n");
    script.append("if(wsrp_rewrite_isIE){\r\n    window.attachEvent(\"onload\", wsrp_rewrite_fixIEScrollbarForAllContent);\r\n    window.attachEvent(\"onresize\", wsrp_rewrite_fixIEScrollbarForAllContent);\r\n}\r\n");
    script.append("function _ASM_fixIEScrollbar(id){\r\n    if (wsrp_rewrite_isIE){\r\n        var container = document.getElementById(id);\r\n        if (container && container.style.display != \"none\") {\r\n            var fixScrollbar = function(){\r\n                if (container.scrollHeight > container.clientHeight ){\r\n                    if (!container.ieScrollFix){\r\n                        container.style.paddingBottom = \"20px\";\r\n                        container.ieScrollFix = true;\r\n                    }\r\n                }else if (container.ieScrollFix){\r\n                    container.style.paddingBottom = \"\";\r\n                    container.ieScrollFix = false;\r\n                }\r\n            }\r\n            window.setTimeout(fixScrollbar, 1);\r\n        }\r\n    }\r\n}");
    script.append("\nfunction wsrp_rewrite_popup(sURL,e) {\nvar sFeatures = \"toolbar=no,location=no,directories=no,status=no,menubar=no,scrollbars=yes,resizable=yes,width=680,height=500\";\nwindowHelp = window.open(sURL, \"helpWindow\", sFeatures);\n windowHelp.focus();\n   if (e!=null){\nif (e.srcElement) {\n    e.returnValue = false;\n} else {\n  e.preventDefault();\n}\n}\n}\n");
    tags.add(new TagSCRIPT(script.toString()));

    
    // detect whether the portlet is in edit/help mode, in which case the Layout header should not be shown
    
    boolean hideHeaders = false;
    String singlePortletID = null;
    // The first runtime in edit, config or help mode, or in solo window state, hides the headers,
    // becomes the only portlet rendered and ends the scan. A maximized runtime also becomes the
    // single portlet, but the scan goes on, so a later match of either kind replaces it.
    if (render.getPageletState()!=null) {
      PortletRuntime[] portletRuntimes = render.getPageletState().getPortletRuntime();
      if (portletRuntimes!=null) {
        for (i = 0; i<portletRuntimes.length; i++) {
          PortletRuntime runtime = portletRuntimes[i];
          if ("wsrp:edit".equals(runtime.getMode())
              || "cps:config".equals(runtime.getMode())
              || "wsrp:help".equals(runtime.getMode())
              || "wsrp:solo".equals(runtime.getWindowState())) {
            hideHeaders = true;
            singlePortletID = runtime.getId();
            if ("wsrp:edit".equals(runtime.getMode()) || "cps:config".equals(runtime.getMode())) {
              // Edit and config modes add a reset function. It asks for confirmation with a
              // localized, JavaScript-encoded message, then posts an empty form to the given URL.
              StringBuffer jscript = new StringBuffer();
              jscript.append("\nfunction wsrp_rewrite_reset(sURL) {\n")
                  .append("if (!window.confirm(\"")
                  .append(EncodingUtils.javascriptEncode(MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.resetportlet")))
                  .append("\")) {\n"
                  + "return;\n"
                  + "}\n");
              jscript.append("var f = document.createElement(\"form\");\r\n")
                  .append("f.setAttribute(\"name\",\"wsrp_rewrite_reset_form\");\r\n")
                  .append("f.setAttribute(\"method\",\"POST\");\r\n")
                  .append("f.setAttribute(\"action\",sURL);\r\n");
              // Reads the IContext passed to this method, so a context is needed on this path. A
              // present token goes into the form as a hidden cps-authToken field,
              // JavaScript-encoded.
              String blockingActionToken = (String)context.getProperty("AuthToken");
              if (blockingActionToken != null) {
                jscript.append("var e = document.createElement(\"input\");\r\n")
                  .append("e.setAttribute(\"type\",\"hidden\");    \r\n")
                  .append("e.setAttribute(\"name\",\"cps-authToken\");\r\n")
                  .append("e.setAttribute(\"value\",\"")
                  .append(EncodingUtils.javascriptEncode(blockingActionToken))
                  .append("\");\r\n")
                  .append("f.appendChild(e);\r\n");
              }
              jscript.append("document.body.appendChild(f);\r\nf.submit();\r\n")
                  .append("document.body.removeChild(f);}\n");
              tags.add(new TagSCRIPT(jscript.toString()));
            }
            break;
          }
          if ("wsrp:maximized".equals(runtime.getWindowState())) {
            singlePortletID = runtime.getId();
          }
        }
      }
    }

    // If required, create layout header (title and instructions) - can be suppressed via
    // setting hideHeaders = true.
    
    if (!hideHeaders
        && ((title != null && !title.hidden)
            || (instructions != null && !instructions.hidden))) {
      // The header table gets one row per visible header, and each header renders itself as that
      // row's cell.
      TagTABLE table;
      tags.add(table = new TagTABLE());
      if (title!=null && !title.hidden) {
        TagTR tr;
        table.add(tr = new TagTR());
        tr.add(title);
      }
      if (instructions!=null && !instructions.hidden) {
        TagTR tr;
        table.add(tr = new TagTR());
        tr.add(instructions);
      }
    }

    // Process the layout structure 

    boolean unavailable = isPageletAccessRights(AccessRightsType.UNAVAILABLE, render);
    if (unavailable || render.getFaultContext()!=null || portlets == 0) {
      // display an empty page
      TagTABLE table;
      tags.add(table = new TagTABLE());
      TagTR tr;
      table.add(tr = new TagTR());
      TagTD td;
      tr.add(td = new TagTD(null, "top", "100%", null, null));
      // The inner table gets the bordered class only when a fault is shown.
      td.add(table = new TagTABLE((render.getFaultContext()!=null ? "boxBorder" : null), null, null, null, "width=\"100%\""));
      table.add(tr = new TagTR("100%", null));
      // In cps:view mode the cell has no boxBody class.
      if (render.getPageletParams().getPageletMode()!=null &&
          "cps:view".equals(render.getPageletParams().getPageletMode())) {
        td = new TagTD();
      } else {
        td = new TagTD("boxBody", null, null, null, null);
      }
      tr.add(td);
      // A fault wins over the unavailable message, which also covers a missing pagelet or missing
      // metadata; otherwise the page is reported as empty.
      if (render.getFaultContext()!=null) {
        createFaultHTML(td, render.getFaultContext());
      } else if (unavailable || (render.getPagelet() == null || render.getPagelet().getMetadata() == null)) {
	td.add(renderMessageContent(MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.pageunavailable")));
      } else {
        td.add(renderMessageContent(MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.emptypage")));
      }
    } else {
      // Fixed table layout unless the layout property flexibleColumnLayout is exactly "true".
      String flexibleColumnLayout = layoutProperties.getProperty("flexibleColumnLayout");
      TagTABLE table;
      tags.add(table = new TagTABLE(null,"true".equals(flexibleColumnLayout) ? null : "table-layout:fixed", null, null, "width=\"100%\""));
      TagTR tr;
      table.add(tr = new TagTR());
      TagTD td;
      tr.add(td = new TagTD(null, "top", "100%", null, null));
      // A single portlet picked in the runtime scan replaces the whole row and column tree.
      if (singlePortletID != null) {
        createPortletHTML(td, singlePortletID);
      } else {
        for (i=0; i<rows.size(); i++) {
          Row row = (Row)rows.get(i);
          createRowHTML(row, td);
        }
      }
    }

    // convert tags to string

    StringBuffer out = new StringBuffer(65536);
    // Nodes render depth-first, in insertion order, into the buffer above, which starts with room
    // for 65536 characters.
    Iterator it = tags.iterator();
    while (it.hasNext()) {
      TagObject tag = (TagObject)it.next();
      tag.render(out);
    }
    return out.toString();
  }

  /**
   * True when any of the pagelet's access rights equals the given value; false without a pagelet
   * or without rights.
   */
  private boolean isPageletAccessRights(
    AccessRightsType value,
    Render render)
  {
    if (render.getPagelet()!=null) {
      AccessRightsType[] accessRights = render.getPagelet().getAccessRights();
      if (accessRights!=null) {
        for (int i=0; i<accessRights.length; i++) {
          if (accessRights[i].equals(value)) {
            return true;
          }
        }
      }
    }
    return false;
  }
    
  /**
   * Each row becomes a full-width table with one tr, holding one cell per column, nested inside
   * the given cell.
   */
  private void createRowHTML(Row row, TagTD td)
  {
    TagTABLE table;
    td.add(table = new TagTABLE());
    TagTR tr;
    table.add(tr = new TagTR());

    // add up all width's
    int i;
    // Columns with width 0 first get an equal share, written into the column objects. For example,
    // three zero-width columns each become 100/3 = 33, for a total of 99.
    int widthTotal = 0;
    for (i=0; i<row.columns.size(); i++) {
      Column column = (Column)row.columns.get(i);
      if (column.width == 0) {
        column.width = 100 / row.columns.size();
      }
      widthTotal += column.width;
    }

    // normalize to always use 100%
    int remaining = 100;
    // Scales every column but the last against the total and gives the last what remains, so the
    // cells always add up to 100. Widths 33, 33, 33 give 3300/99 = 33 and 33, and the last gets
    // 34. Widths 30 and 0 over two columns give the second 50 and a total of 80; the first becomes
    // 3000/80 = 37 and the last 63.
    for (i=0; i<row.columns.size(); i++) {
      Column column = (Column)row.columns.get(i);
      boolean isNext = i < row.columns.size()-1;
      if (isNext) {
        column.width = ((int)(100.0*column.width) / widthTotal);
        remaining-=column.width;
      } else {
        column.width = remaining;
      }
      // isNext marks a column that is followed by another; its cell gets the spacing class.
      createColumnHTML(column, tr, isNext);
    }
  }

  /**
   * A column holds either nested rows or portlet ids, and containsRows says which. An empty column
   * gets a br so its cell has content.
   */
  private void createColumnHTML(Column column, TagTR tr, boolean spacing)
  {
    TagTD td;
    tr.add(td = new TagTD((spacing ? "boxSpacing" : null), "top", Integer.toString(column.width) + "%", null, null));
    if (column.containsRows) {
      // render each nested row
      int j;

      for (j=0; j<column.children.size(); j++) {
        Row row = (Row)column.children.get(j);
        createRowHTML(row, td);
      }
    } else if (column.children.size() > 0) {
      for (int j=0; j<column.children.size(); j++) {
        // Each child is turned into a string id and rendered as a portlet, stacked vertically in
        // the same cell.
        String portletID = column.children.get(j).toString();
        createPortletHTML(td, portletID);
      }
    } else {
      // place blank content in column
      td.add(new TagBR());
    }
  }
    
  /**
   * Wraps a message in centered paragraph markup as raw CData, so the message text is inserted
   * without encoding.
   */
  private TagCData renderMessageContent(String s)
  {
    return new TagCData("<br/><br/><p class=\"portlet-font\" align=\"center\">"+s+"</p><br/><br/>");
  }

  /**
   * Appends a table for one portlet to parent: a title bar with buttons or a return link, then a
   * content row, then a 5-pixel spacer table. portletOptions is read whenever the pagelet mode is
   * neither cps:edit nor cps:view, so a portletOptions element must have been parsed for those
   * modes.
   */
  private void createPortletHTML(TagObject parent,String portletID)
  {
    String pageletMode = (render.getPageletParams().getPageletMode()!=null ? render.getPageletParams().getPageletMode() : "");

    // determine window style
    boolean inEditMode = "cps:edit".equals(pageletMode);
    // A null mode becomes an empty string, which is neither edit nor view, so borders and the
    // title bar follow the options. cps:edit forces both on; cps:view forces both off.
    boolean notInViewMode = !"cps:view".equals(pageletMode);
    boolean showBorders = inEditMode || (notInViewMode && !portletOptions.hideBorders);
    boolean showTitleBar = inEditMode || (notInViewMode && !portletOptions.hideTitleBars);

    String flexibleColumnLayout = layoutProperties.getProperty("flexibleColumnLayout");
    TagTABLE table;
    parent.add(table = new TagTABLE(
                   (showBorders ? "boxBorder" : null),
                   "true".equals(flexibleColumnLayout) ? null : "table-layout:fixed",
                   null, null, "width=\"100%\""));

    // A missing instance, or one without a markup response, is shown as unavailable, with a
    // placeholder title when the title bar is on.
    PortletRefs pr = (PortletRefs)portletInstances.get(portletID);
    
    // caption

    if (pr==null || pr.markup==null) {
      // display portlet unavailability message in place of the portlet content
      TagTR tr;

      if (showTitleBar) {
        table.add(tr = new TagTR());
        TagTD td;
        tr.add(td = new TagTD("boxHeaderBackground", null, "100%", null, null));
        TagTABLE table2;
        td.add(table2 = new TagTABLE());
        table2.add(tr = new TagTR());
        tr.add(td = new TagTD("boxHeader", null, "100%", null, null));
        td.add(nonBreakingSpace);
        td.add(new TagText(MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.titleunavailable")));
        td.add(nonBreakingSpace);
      }

      // The message row takes the full height; its cell has the boxBody class except in view mode.
      tr = new TagTR(null, "100%");
      TagTD td;
      tr.add(td = ((notInViewMode) ? new TagTD("boxBody", null, null, null, null) : new TagTD()));
      td.add(renderMessageContent(MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.portletunavailable")));
      table.add(tr);

    }
    else {
      // The markup's namespace prefix makes element ids unique per portlet, for example
      // wsrp_rewrite_<prefix>caption. Mode and window state default to view and normal.
      String prefix = (pr.markup!=null && pr.markup.getNamespacePrefix()!=null ? pr.markup.getNamespacePrefix() : "");
      String curMode = (pr.portletRuntime!=null && pr.portletRuntime.getMode()!=null ? pr.portletRuntime.getMode() : "wsrp:view");
      String curWindowState = (pr.portletRuntime!=null && pr.portletRuntime.getWindowState()!=null ? pr.portletRuntime.getWindowState() : "wsrp:normal");

      if (showTitleBar) {
        String title = null;
        MarkupType foundTextHtml = null;

        // The title and markup type lookups need a producer. Without one, the title falls back to
        // the unavailable text and no buttons are drawn.
        if (pr.producer!=null) {
          // get preferred title
          if (pr.markup.getMarkupContext()!=null &&
              pr.markup.getMarkupContext().getPreferredTitle()!=null &&
              pr.markup.getMarkupContext().getPreferredTitle().length()>0) {
            title = pr.markup.getMarkupContext().getPreferredTitle();
          } else if (pr.portletRuntime!=null &&
                     pr.portletRuntime.getTitle()!=null &&
                     pr.portletRuntime.getTitle().length()>0) {
            title = pr.portletRuntime.getTitle();
          } else if (pr.portlet.getName()!=null &&
                     pr.portlet.getName().getContent()!=null &&
                     pr.portlet.getName().getContent().length()>0) {
            title = pr.portlet.getName().getContent();
          } else if (pr.portletDescription.getShortTitle()!=null &&
                     pr.portletDescription.getShortTitle().getValue()!=null &&
                     pr.portletDescription.getShortTitle().getValue().length()>0 &&
                     "wsrp:minimized".equals(curWindowState)) {
            title = pr.portletDescription.getShortTitle().getValue();
          } else if (pr.portletDescription.getTitle()!=null &&
                     pr.portletDescription.getTitle().getValue()!=null &&
                     pr.portletDescription.getTitle().getValue().length()>0) {
            title = pr.portletDescription.getTitle().getValue();
          } else if (pr.portletDescription.getDisplayName()!=null &&
                     pr.portletDescription.getDisplayName().getValue()!=null &&
                     pr.portletDescription.getDisplayName().getValue().length()>0) {
            title = pr.portletDescription.getDisplayName().getValue();
          }

          // Remembers the first markup type whose MIME type is text/html, compared ignoring case;
          // it later decides whether maximize is offered.
          for (Enumeration markupTypes = pr.portletDescription.enumerateMarkupTypes();
               markupTypes.hasMoreElements(); ) {
            MarkupType markupType = (MarkupType)markupTypes.nextElement();
            if (markupType.getMimeType().equalsIgnoreCase("text/html")) {
              foundTextHtml = markupType;
              break;
            }
          }
        }

        TagTR tr;
        table.add(tr = new TagTR());
        TagTD td;
        tr.add(td = new TagTD("boxHeaderBackground", null, "100%", null, null));
        TagTABLE table2;
        td.add(table2 = new TagTABLE());
        table2.add(tr = new TagTR());
        tr.add(td = new TagTD("boxHeader", null, "100%", null, "id='wsrp_rewrite_"+ prefix +"caption'"));
                
        // caption content

        if (title!=null && title.length()!=0) {
          // In edit or config mode the title becomes the argument of a localized edit-mode
          // message.
          if (("wsrp:edit").equals(curMode) || ("cps:config").equals(curMode))
	        title = MessagesManager.getInstance().getMessage(productLocale,
	    					"cps.pagelet.processor.layout.editmode.title", 
	    					new String[] {title});
        } else {
          title = MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.titleunavailable");
        }
        
        String isBidiEnabled = getBidiEnabled(); 
        String textDirection = getTextDirection();
        
        td.add(nonBreakingSpace);
        // Bidi marks are added only when the preference equals "true" exactly, using the preferred
        // text direction and the product locale.
        if (isBidiEnabled.equals("true"))
          // apply BTD(Bidi text direction) Unicode marks and send to browser
          title = (com.norbevia.i18n.util.Bidi.enforceBTD(title, textDirection, getProductLocale().toString()));        	    
        td.add(new TagText(title));
              
        td.add(nonBreakingSpace);
              
        // caption buttons

        if (pr.producer!=null) {
          TagTABLE table3;
          TagTR trTG;
          // The button bar sits in a second, vertically centered cell of the caption row, beside a
          // hidden busy-indicator cell.
          tr.add(td = new TagTD(null, "middle", null, null, null));
          td.add(table3 = new TagTABLE("boxButtonBar", null, "2", "0", null));
          table3.add(trTG = new TagTR());
          
          // placeholder cell for the busy indicator, hidden by default
          trTG.add(new TagTD("boxButtonNormal", null, null, null, "id='wsrp_rewrite_"+ prefix +"caption_busy' style='display:none;'"));

          // Help mode shows only a close button, whose onclick closes the window.
          if ("wsrp:help".equals(curMode)) {
            TagTD tdTG;
            trTG.add(tdTG = new TagTD("boxButtonNormal", null, null, null, "onmouseover=\"this.className='boxButtonOver';\" "
                    + "onmouseout=\"this.className='boxButtonNormal';\""));
            TagA tagA;
            tdTG.add(tagA = new TagA("#", "window.close();", null));
            tagA.add(new TagIMG(TagIMG.PATH_SKIN, "close.gif", "14", "14", MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.tooltip.close")));
          } else {
            // Preview, whether set by the pagelet mode or the portlet mode, offers only a help
            // button, and only when the portlet supports help.
            if ("cps:preview".equals(pageletMode) || "wsrp:preview".equals(curMode)) { // show only help button
              if (pr.isModeSupported("wsrp:help"))
                    createButtonHTML(trTG, portletID, "wsrp:help", curWindowState, "help", MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.tooltip.help"), null);
            } else {
              // Help
              if (pr.isModeSupported("wsrp:help"))
                createButtonHTML(trTG, portletID, "wsrp:help", curWindowState, "help", MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.tooltip.help"), null);

              // Edit and config modes show help, reset unless the portlet is read-only, and
              // return. Reset links back to view mode with cps-action=reset. In the other branch,
              // any mode other than view also gets a return button at the end.
              if ("wsrp:edit".equals(curMode) || ("cps:config").equals(curMode)) {
                if (!pr.isAccessRights(AccessRightsType.READONLY))
                  createButtonHTML(trTG, portletID, "wsrp:view", curWindowState, "reset", MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.tooltip.reset"), "cps-action=reset");
              } else {
                // Edit, cps:config
                if (inEditMode || (notInViewMode && !portletOptions.hideEditMode)) {
                  String winState = ("wsrp:minimized").equals(curWindowState) ? "wsrp:normal" : curWindowState;
                  if (pr.isModeSupported("wsrp:edit"))
                    createButtonHTML(trTG, portletID, "wsrp:edit", winState, "edit", MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.tooltip.edit"), null);
                  if (pr.isModeSupported("cps:config")){
                    String tooltip = getLocalizedStringForMode(com.norbevia.cps.common.message.MessagesManager.buildJavaLocaleName(productLocale), pr.producer.getServiceDescription(),"cps:config");    
                    createButtonHTML(trTG, portletID, "cps:config", winState, "configuration", tooltip, null);
                  }
                }

                // Minimize
                if (!("wsrp:minimized").equals(curWindowState))
                  createButtonHTML(trTG, portletID, curMode, "wsrp:minimized", "minimize", MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.tooltip.minimize"), null);

                // Restore (minimize/maximize only)
                if (!("wsrp:normal").equals(curWindowState))
                  createButtonHTML(trTG, portletID, curMode, "wsrp:normal", "restore", MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.tooltip.normal"), null);

                // Maximize
                if (!("wsrp:maximized").equals(curWindowState) && isWindowStateSupported(foundTextHtml, "wsrp:maximized"))
                  createButtonHTML(trTG, portletID, curMode, "wsrp:maximized", "maximize", MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.tooltip.maximize"), null);
              }

              // Return to view mode
              if (!"wsrp:view".equals(curMode))
                createButtonHTML(trTG, portletID, "wsrp:view", curWindowState, "return", MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.tooltip.return"), null);
            }
          }
            
        }
      } else if ("wsrp:view".equals(curMode) && "wsrp:maximized".equals(curWindowState) ) {
        // Return (maximize only) (used when no title bar and current window state is maximized)
        StringBuffer sb = new StringBuffer();
            
        // Without a title bar, a maximized view portlet gets a text link back to normal state. It
        // uses the same wsrp_rewrite render template as the buttons, ending in
        // &cps-portlet=<encoded id>/wsrp_rewrite.
        sb.append("wsrp_rewrite?wsrp-urlType=render&")
            .append("wsrp-mode=")
            .append(com.norbevia.cps.common.utils.EncodingUtils.urlencode(curMode, "UTF-8", false))
            .append("&wsrp-windowState=")
            .append("wsrp:normal");
        
        sb.append("&")
            .append("cps-portlet")
            .append("=")
            .append(com.norbevia.cps.common.utils.EncodingUtils.urlencode(portletID, "UTF-8", false))
            .append("/wsrp_rewrite");

        TagTR tagTR;
        TagTD tagTD;

        tagTR = new TagTR(null, "100%");
        tagTR.add(tagTD = ((notInViewMode) ? new TagTD("boxBody", null, "100%",  null, "align=\"right\"") : new TagTD( null, null, "100%", null, "align=\"right\"")));
        tagTD.add(new TagA(sb.toString(), null, MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.tooltip.return")));

        table.add(tagTR);
      }

      // portlet content

      TagTR tagTR;
      TagTD tagTD;
      // The content row takes the full height and is added to the table only by the branches below
      // that produce content.
      tagTR = new TagTR(null, "100%");
      tagTR.add(tagTD = ((notInViewMode) ? new TagTD("boxBody", null, null, null, null) : new TagTD()));


      // if portlet content was not successfully obtained, go into failure mode...
      
      if (pr.markup.getFaultContext()!=null) {
        // A fault from the producer is shown in place of the markup.
        createFaultHTML(tagTD, pr.markup.getFaultContext());

        table.add(tagTR);
      }
      else if (pr.markup.getMarkupContext()!=null &&
               pr.isModeSupported("wsrp:view")) {
        // Markup is shown only when the portlet supports view mode; empty markup adds no content
        // row at all.
        String markup = pr.markup.getMarkupContext().getMarkupString();

        // add markup obtained from producer
    
        if (markup!=null && markup.length()>0) {
          StringBuilder styleBuilder = new StringBuilder();
          styleBuilder.append("width:100%;overflow-x:auto;");
          // Relative positioning is added when the user agent contains MSIE.
          String userAgent = render.getPageletParams().getUserAgent();
          if ((userAgent != null)&& (userAgent.indexOf("MSIE") != -1)) {
            styleBuilder.append("position:relative;");
          }
          // The div id is pushed into wsrp_rewrite_contentIDs when the page runs, so the page
          // script can adjust the container's scrollbar; the shared script defines that array
          // earlier in the output.
          String divId = "wsrp_rewrite_" + prefix +"_content";
          TagDIV div = new TagDIV(divId, styleBuilder.toString());
          div.add(new TagCData(markup));
          tagTD.add(div);
          tagTD.add(new TagSCRIPT("wsrp_rewrite_contentIDs.push(\""+EncodingUtils.javascriptEncode(divId)+"\");"));
          table.add(tagTR);
        }
      }
      else if (pr.isAccessRights(AccessRightsType.DISABLED)) {
        // display the portlet disabled message in place of the portlet content
        tagTD.add(renderMessageContent(MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.portletdisabled")));
        table.add(tagTR);
      }
      else {
        // display portlet unavailability message in place of the portlet content
        tagTD.add(renderMessageContent(MessagesManager.getInstance().getMessage(productLocale, "cps.pagelet.processor.layout.portletunavailable")));
        table.add(tagTR);
      }
    }

    // bottom filler

    parent.add(table = new TagTABLE());
    // Spacer below each portlet: a 1 by 5 image from the web content images.
    TagTR tr;
    table.add(tr = new TagTR());
    TagTD td;
    tr.add(td = new TagTD());
    td.add(new TagIMG(TagIMG.PATH_WEBCONTENT, "space.gif", "1", "5", ""));
  }

  /**
   * Adds one button cell with hover classes and a link built on the wsrp_rewrite render URL
   * template. The skin image is named action_<image>_module.gif, so help gives
   * action_help_module.gif, and alt also becomes the title.
   */
  private void createButtonHTML(TagObject parent, String portletID, String mode,
      String windowState, String image, String alt, String extraParams)
  {
    TagTD td;

    parent.add(td = new TagTD("boxButtonNormal", null, null, null,
            "onmouseover=\"this.className='boxButtonOver';\" "
                + "onmouseout=\"this.className='boxButtonNormal';\""));

    StringBuffer url = new StringBuffer();
    url.append("wsrp_rewrite?wsrp-urlType=render&")
        .append("wsrp-mode=").append(com.norbevia.cps.common.utils.EncodingUtils.urlencode(mode, "UTF-8", false))
        .append("&wsrp-windowState=").append(com.norbevia.cps.common.utils.EncodingUtils.urlencode(windowState, "UTF-8", false))
        .append("&").append("cps-portlet")
        .append("=").append(com.norbevia.cps.common.utils.EncodingUtils.urlencode(portletID, "UTF-8", false));
    // Extra parameters are joined with & unless they already start with one; cps-action=reset
    // gives ...&cps-portlet=<id>&cps-action=reset/wsrp_rewrite.
    if (extraParams!=null &&
        extraParams.length()>0) {
      if (extraParams.charAt(0)!='&') {
        url.append('&');
      }
      url.append(extraParams);
    }
    url.append("/wsrp_rewrite");
    TagA a;
    td.add(a = new TagA(url.toString(), null, null));
    a.add(new TagIMG(TagIMG.PATH_SKIN, "action_"+image+"_module.gif", "14", "14", alt));
  }

  /**
   * Render a fault in place of the content.
   */
  private void createFaultHTML(TagObject parent, SOAPFault faultContext)
  {
    // Shows the fault code in an error cell and the fault string beside an error icon, with spacer
    // tables between them.
    String faultCode = faultContext.getFaultcode();
    String faultString = faultContext.getFaultstring();

    // if needed, split the statuscode out of the faultstring
    if (faultString != null) {
      // A string whose first dash comes before its first space is split at that space. For
      // example, "ABC-1 failed" gives the code "ABC-1" and the string " failed", with the space
      // kept. A null string reuses the code.
      int firstSpace = faultString.indexOf(' ');
      int firstDash = faultString.indexOf('-');
      if ((firstSpace > firstDash) && (firstDash >= 0)) {
        faultCode = faultString.substring(0, firstSpace);
        faultString = faultString.substring(firstSpace);
      }
    } else {
      faultString = faultCode;
    }

    TagTABLE table;
    parent.add(table = new TagTABLE());
    TagTR tr;
    table.add(tr = new TagTR());
    TagTD td;
    tr.add(td = new TagTD());
    td.add(new TagIMG(TagIMG.PATH_WEBCONTENT, "space.gif", "1", "10", ""));
    parent.add(table = new TagTABLE(null, "padding-left:5px;", null, null, "width=\"100%\""));
    table.add(tr = new TagTR());
    tr.add(td = new TagTD("portlet-msg-error", null, null, null, null));
    td.setText(faultCode);
    parent.add(table = new TagTABLE());
    table.add(tr = new TagTR());
    tr.add(td = new TagTD(null, null, "100%", "10", null));
    td.add(new TagIMG(TagIMG.PATH_WEBCONTENT, "space.gif", "1", "10", ""));
    parent.add(table = new TagTABLE(null, null, null, "3", "width=\"100%\""));
    table.add(tr = new TagTR());
    tr.add(td = new TagTD(null, null, "1", "1", null));
    td.add(new TagIMG(TagIMG.PATH_WEBCONTENT, "space.gif", "1", "10", ""));
    tr.add(td = new TagTD(null, null, "100%", null, null));
    td.add(table = new TagTABLE(null, null, null, null, null));
    table.add(tr = new TagTR());
    tr.add(td = new TagTD(null, "top", null, null, null));
    td.add(new TagIMG(TagIMG.PATH_PORTAL, "msg_error.gif", "32", "32", null));
    tr.add(td = new TagTD("portlet-font", null, null, null, null));
    td.add(new TagCData("&#160;&#160;&#160;&#160;"));
    tr.add(td = new TagTD("portlet-font", "top", null, null, null));

    // With detail, the encoded string and each detail object's encoded text go into a read-only
    // textarea inside raw CData. Without detail, the string is set as encoded cell text.
    if (faultContext.getDetail()!=null) {
      StringBuffer sb = new StringBuffer(1024);
      EncodingUtils.htmlEncode(faultString, sb);

      Object[] details = faultContext.getDetail().getAnyObject();
      if (details!=null && details.length>0) {
        sb.append("<br><br><textarea rows=\"15\" cols=\"80\" readonly>");
        for (int i=0; i<details.length; i++) {
          EncodingUtils.htmlEncode(details[i].toString(), sb);
        }
        sb.append("</textarea>");
      }
      td.add(new TagCData(sb.toString())); 
    } else {
      td.setText(faultString);
    }
  }
    
  /**
   * False for a null markup type, so no maximize button appears without a producer or without a
   * text/html markup type.
   */
  private static boolean isWindowStateSupported(MarkupType markupType, String windowState)
  {
    if (markupType!=null) {
      String[] windowStates = markupType.getWindowStates();
      for (int i = 0; i < windowStates.length; i++) {
	if (windowStates[i].equals(windowState)) {
	  return true;
	}
      }
    }
    return false;
  }
    
  /**
   * Helper method to retrive a named parameter value from a parameter name value list. Return
   * the specified default value if that parameter is absent or unassigned in the specified
   * array.
   */

  private static String getParamValue(
    final String name,
    final Param[] params,
    final String defaultContent)
  {
    // Only the first param with the given name counts. Null or empty content yields the default,
    // even if a later param has the same name.
    if (params!=null) {
      for (int i=0; i<params.length; i++) {
        if (params[i].getName().equals(name)) {
          String value = params[i].getContent();
          return ((value!=null && value.length()>0) ? params[i].getContent() : defaultContent);
        }
      }
      return defaultContent;
    } else {
      return defaultContent;
    }
  }

  /**
   * Get localized string term for WSRP mode
   */
  private static String getLocalizedStringForMode(
    final String productLocale,
    final ServiceDescription serviceDescription,
    final String customMode)
  {
          // Returns null when no custom mode has that item name; otherwise it resolves the mode
          // description against the producer's resource list.
          ItemDescription[] modes = serviceDescription.getCustomModeDescriptions();
          for (int i=0; i<modes.length; i++) {
                  if (modes[i].getItemName().equals(customMode)) {
                          return getLocalizedString(productLocale,
                                          serviceDescription.getResourceList(),
                                          modes[i].getDescription());
                  }
          }
          return null;
  }
          
  /**
   * Get localized string using resolved language value from resource mapping. If
   * appropriate resolved language value is not available, return the original
   * value from the LocalizedString object.
   */

  private static String getLocalizedString(
    final String productLocale,
    final ResourceList resourceList,
    final LocalizedString localizedString)
  {
    // This implementation assumes that use of resource mapping takes precedence
    // over any value optionally supplied in LocalizedString. If no resolved
    // language value can be found for the current locale, the value is taken from
    // LocalizedString#getValue().
    String resourceName = localizedString.getResourceName();
    // For a resource with the same name, the map holds the inline value under its lang, overridden
    // by any resource value with the same lang. The best product-locale match among those keys is
    // returned. Without a match the loop goes on, and in the end the inline value is used.
    if (resourceList!=null) {
      Resource[] resources = resourceList.getResources();
      if (resources!=null) {
        for (int i=0; i<resources.length; i++) {
          if (resources[i].getResourceName().equals(resourceName)) {
            ResourceValue[] values = resources[i].getValues();
            Map map = new SmallMap();
            map.put(localizedString.getLang(), localizedString.getValue());
            for (int j=0; j<values.length; j++) {
              map.put(values[j].getLang(), values[j].getValue());
            }
            Object[] supportedLocales = map.keySet().toArray();
            String locale = CCLLocaleUtils.getValidProductLocale(productLocale, supportedLocales, null);
            if (locale != null) {
              return map.get(locale).toString();
            }
          }
        }
      }
    }
    return localizedString.getValue();
  }
  
  // SAX event methods

  public void startElement(
    String uri,
    String localName,
    String qName,
    Attributes atts)
  {
    // Dispatches on the local name only; the layout element needs no action, and unknown elements
    // are ignored.
    if (TAG_LAYOUT.equals(localName)) {
    } else if (TAG_TITLE.equals(localName)) {
      // Title and instructions set the context that characters uses to route value text to the
      // right header.
      title = new LocalizableHeader(atts, "defaultTitleText");
      context = CTX_TITLE;
    } else if (TAG_INSTRUCTIONS.equals(localName)) {
      instructions = new LocalizableHeader(atts, "defaultInstructionsText");
      context = CTX_INSTRUCTIONS;
    } else if (TAG_VALUE.equals(localName)) {
      // Each value element starts a fresh buffer under its normalized language.
      lang = CCLLocaleUtils.normalizeLocale(atts.getValue("xml:lang"));
      valueText = new StringBuilder();
    } else if (TAG_LAYOUT_PROPERTIES.equals(localName)) {
      context = CTX_LAYOUT_PROPERTIES;
    } else if (TAG_PARAM.equals(localName)) {
      // A param counts only inside layoutProperties.
      if (context==CTX_LAYOUT_PROPERTIES) {
        paramName = atts.getValue("name");
        paramValue.setLength(0);
      }
    } else if (TAG_PORTLET_OPTIONS.equals(localName)) {
      portletOptions = new PortletOptions(atts);
    } else if (TAG_ROW.equals(localName)) {
      // A row inside an open column nests in that column; otherwise it is a top-level row.
      currentRow = new Row(atts);
      if (currentColumn!=null) {
        currentColumn.add(currentRow);
      } else {
        rows.add(currentRow);
      }
    } else if (TAG_COLUMN.equals(localName)) {
      // A column with no open row gets an implicit top-level row with null attributes.
      currentColumn = new Column(atts);
      if (currentRow==null) {
        currentRow = new Row(null);
        rows.add(currentRow);
      }
      currentRow.add(currentColumn);
    } else if (TAG_PORTLET.equals(localName)) {
      // Portlet ids are added to the open column; the counter feeds the empty-page check in
      // getMarkupString.
      currentColumn.add(atts.getValue(ATT_ID));
      portlets++;
    }
  }

  /**
   * SAX may split text over several calls, so the buffer accumulates and the whole text so far is
   * stored again under lang each time; the last call leaves the full value. The bidi preferences
   * are read again on every call.
   */
  public void characters(char[] ch, int start, int length)
  {
    String isBidiEnabled = getBidiEnabled(); 
    String textDirection = getTextDirection();
    switch (context) {
      case CTX_TITLE:
          if (valueText == null)
              break;
          valueText.append(ch, start, length);
          if (isBidiEnabled.equals("true"))
              title.values.put(lang,com.norbevia.i18n.util.Bidi.enforceBTD(valueText.toString(), textDirection, getProductLocale().toString()));
          else 
              title.values.put(lang,valueText.toString());
          break;

      case CTX_INSTRUCTIONS:
          if (valueText == null)
              break;
          valueText.append(ch, start, length);
          if (isBidiEnabled.equals("true"))
              instructions.values.put(lang,com.norbevia.i18n.util.Bidi.enforceBTD(valueText.toString(), textDirection, getProductLocale().toString()));
          else 
              instructions.values.put(lang, valueText.toString());
          break;

      case CTX_LAYOUT_PROPERTIES:
        // Text of a param without a name is discarded.
        if (paramName!=null) {
          paramValue.append(new String (ch, start, length));
        }
        break;
    }
  }

  /**
   * Row and column end tags restore the enclosing position from the parent fields. Any other end
   * tag resets the context, including title, instructions, layoutProperties, or a param outside
   * layoutProperties.
   */
  public void endElement(
    String uri,
    String localName,
    String qName)
  {
    // closing any element other than value, row, column or a layout property param
    // ends the current parsing context

    if (TAG_VALUE.equals(localName)) {
      // Leaving a value stops text capture but keeps the context, so later values in the same
      // header still go to it.
      valueText = null;
    } else if (TAG_ROW.equals(localName)) {
      currentColumn = currentRow.parent;
      currentRow = null;
    } else if (TAG_COLUMN.equals(localName)) {
      currentRow = currentColumn.parent;
      currentColumn = null;
    } else if (TAG_PARAM.equals(localName) && context==CTX_LAYOUT_PROPERTIES) {
      if (paramName!=null) {
        // Stored when the param closes, with all the text accumulated since its start tag.
        layoutProperties.setProperty(paramName, paramValue.toString());
      }
    } else {
      context = 0;
    }
  }

  /**
   * Reads a user preference, defaulting to "false" without preferences; callers treat anything
   * other than the exact string "true" as disabled.
   */
  public String getBidiEnabled() {
      String bidiEnabled = getParamValue(
              "http://developer.norbevia.com/ceba/constants/biDirectionalOptionEnum#biDirectionalFeaturesEnabled",
              ((render.getUserContext()!=null && render.getUserContext().getPreferences()!=null) ? render.getUserContext().getPreferences().getParam() : null),
              "false");
      return bidiEnabled;
  }
    
  /**
   * Defaults to "auto". An enumeration-style value keeps the part after the last #, lowercased, so
   * "...#RTL" gives "rtl"; values without # are returned unchanged.
   */
  public String getTextDirection() {
      String textDirection = getParamValue(
              "http://developer.norbevia.com/ceba/constants/biDirectionalOptionEnum#baseTextDirection",
              ((render.getUserContext()!=null && render.getUserContext().getPreferences()!=null) ? render.getUserContext().getPreferences().getParam() : null),
              "auto");
      
      if (textDirection.lastIndexOf("#") != -1) {
          textDirection = textDirection.substring(textDirection.lastIndexOf("#") + 1).toLowerCase();
      }
      return textDirection;
  }
}
