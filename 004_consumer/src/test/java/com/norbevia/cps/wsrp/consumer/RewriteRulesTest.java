/*
 * Runs two markup rewriters on their own and compares exact output from a StringWriter.
 * URLRewriter is checked on a slice of a larger buffer and on an unterminated rewrite URL.
 * CSSClassSubstituter is checked against a Properties mapping. Because the comparisons are exact,
 * any change in parameter order, spacing or namespace output in either rewriter breaks these
 * tests.
 */
package com.norbevia.cps.wsrp.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norbevia.cps.wsrp.consumer.helpers.CSSClassSubstitutionHandlerImpl;

import java.io.StringWriter;
import java.util.Properties;

import org.junit.Test;

/** The markup rewriting rules RequestHelper applies: URL rewriting and CSS class substitution. */
public class RewriteRulesTest
{
    @Test
    public void urlsAreRewrittenInTheGivenRangeOfABuffer() throws Exception
    {
        String markup = "<a href=\"wsrp_rewrite?wsrp-urlType=render&wsrp-mode=wsrp:edit/wsrp_rewrite\">x</a> id=wsrp_rewrite_";
        // Wrapping the markup in junk[ and ]junk puts it at offset 5, since junk[ is five
        // characters. The call below must read only that slice, or the brackets would leak into
        // the output.
        char[] buffer = ("junk[" + markup + "]junk").toCharArray();
        StringWriter out = new StringWriter();

        // The third argument is a character count, markup.length(), not an end index. The second
        // constructor argument is null.
        new URLRewriter(new RequestHelperTest.Urls(), null).rewrite(buffer, 5, markup.length(), out);

        // The rewrite URL becomes /portal with its two parameters in the reverse of their source
        // order, and the trailing wsrp_rewrite_ token becomes P1.
        assertEquals("<a href=\"/portal?wsrp-mode=wsrp:edit&wsrp-urlType=render\">x</a> id=P1", out.toString());
    }

    @Test
    public void aRewriteUrlWithoutItsClosingMarkerFails()
    {
        try
        {
            // A wsrp_rewrite? with no closing /wsrp_rewrite marker must throw URLRewriteException.
            // Reaching fail() means the open URL was passed through.
            new URLRewriter(new RequestHelperTest.Urls(), null).rewrite("<a href=\"wsrp_rewrite?wsrp-urlType=render\">", new StringWriter());
            fail();
        }
        catch (URLRewriteException e)
        {
            // The exception carries a message key, which the test pins instead of any text.
            assertEquals("cps.consumer.rewritefailed", e.getKey());
        }
    }

    @Test
    public void listedPortletAndNorbeviaClassesAreSubstituted() throws Exception
    {
        // Two of the keys are portlet- names, one a prefix of the other, so longest-match is
        // tested. portlet-menu and portlet-other are not keys.
        Properties css = new Properties();
        css.setProperty("portlet-font", "font");
        css.setProperty("portlet-font-dim", "dim");
        css.setProperty("norbevia-anchor", "anchor");
        StringWriter out = new StringWriter();

        // Worked trace: portlet-font-dim matches the longer key and gives dim. portletfont has no
        // hyphen after portlet and is left alone. portlet-font-3 matches portlet-font and keeps
        // -3, giving font-3.
        new CSSClassSubstituter(new CSSClassSubstitutionHandlerImpl(css), null)
            .substitute("<p class=\"norbevia-anchor portlet-font-dim portletfont portlet-other portlet-menu portlet-font-3\">", out);

        // the longest listed name wins; unlisted names stay; a listed name with no mapping becomes "";
        // an appended -<instance id> stays after the substituted name
        assertEquals("<p class=\"anchor dim portletfont portlet-other  font-3\">", out.toString());
    }
}
