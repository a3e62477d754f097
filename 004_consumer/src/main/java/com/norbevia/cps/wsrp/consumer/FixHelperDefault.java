/*
 * Default FixHelper whose public lookup always returns no keys, so ErrorPage shows no fixes
 * section with it. The protected getSharedSecretIDs lets subclasses map a Fault's XML detail to
 * fix keys.
 */
package com.norbevia.cps.wsrp.consumer;

import com.norbevia.cps.common.sax.SAXUtils;
import com.norbevia.cps.services.wsrp.v1.types.Fault;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class FixHelperDefault implements FixHelper {

    /**
     * Only a Fault whose detail starts with '<' is examined. Keys are added only after parsing
     * completes, so any other input or any parse failure yields an empty list.
     */
    protected List<String> getSharedSecretIDs(Throwable exception) {
        List<String> fixes = new ArrayList<String>();
        if (exception instanceof Fault) {
            String detail = ((Fault) exception).getDetail();
            if (detail != null && detail.length() > 0) {
                if (detail.startsWith("<")) {
                    try {
                        List<String> messages = new ArrayList<String>();
                        // One-element out parameter; it keeps 0 if the handler sets no code, and 0
                        // matches no branch.
                        int[] errorcode = new int[] { 0 };
                        // The handler fills in the error code and messages found in the fault detail
                        ContentHandler detailHandler = new CAMDetailHandler(errorcode, messages);
                        XMLReader reader = SAXUtils.getSAXParser().getXMLReader();
                        reader.setContentHandler(detailHandler);
                        reader.parse(new InputSource(new StringReader(detail)));
                        // For -38 the first message decides: no messages gives three keys,
                        // AAA-AUT-0011 gives two, AAA-AUT-0013 gives one, and any other gives
                        // none.
                        if (errorcode[0] == -36) {
                            fixes.add(ConsumerStrings.ID_CPS_FIXES_USERINNS);
                        } else if (errorcode[0] == -38) {
                            if (messages.isEmpty()) {
                                fixes.add(ConsumerStrings.ID_CPS_FIXES_USEJAVAPROVIDER);
                                fixes.add(ConsumerStrings.ID_CPS_FIXES_MATCHSHAREDSECRET);
                                fixes.add(ConsumerStrings.ID_CPS_FIXES_MATCHTIME);
                            } else if (messages.get(0).startsWith("AAA-AUT-0011")) {
                                fixes.add(ConsumerStrings.ID_CPS_FIXES_MATCHSHAREDSECRET);
                                fixes.add(ConsumerStrings.ID_CPS_FIXES_MATCHTIME);
                            } else if (messages.get(0).startsWith("AAA-AUT-0013")) {
                                fixes.add(ConsumerStrings.ID_CPS_FIXES_USEJAVAPROVIDER);
                            }
                        }
                    } catch (ParserConfigurationException e) {
                    } catch (SAXException e) {
                    } catch (IOException e) {
                    } // Ignored for parser exceptions
                }
            }
        }
        return fixes;
    }

    /**
     * Ignores its argument and never calls getSharedSecretIDs.
     */
    public String[] getMessageIDs(Throwable exception) {
        return new String[0];
    }

}
