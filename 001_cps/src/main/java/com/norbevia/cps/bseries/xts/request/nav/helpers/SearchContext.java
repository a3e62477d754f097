/*
 * Packs a search's paging state into one opaque string and restores it. encode() puts each field
 * into a fixed slot of an 11-entry array, and encodeSearchContext escapes '|' inside each value
 * with '\\', joins the slots with '|' and Base64-encodes the UTF-8 bytes. The String constructor
 * reverses this: decodeSearchContext Base64-decodes the text and splits it on '|', using '\\' as
 * the escape, then the slots are read back into the public fields. Slot 0 carries the format
 * version "1" when encoding but is never read when decoding.
 */
package com.norbevia.cps.bseries.xts.request.nav.helpers;

import com.norbevia.cps.common.utils.Base64;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.common.utils.Strings;

/**
 * Search context structure 0: version string : "1" 1: search string 2:
 * source context 3: item type 4: maximum recordset size 5: display filter
 * start index 6: display filter last index 7: first item on the search result
 * page 8: last item on the search result page 9: remaining items 10: page size
 */
public class SearchContext {

    private final static String VERSION = "1";
    private final static char ESCAPE_CHAR = '\\';
    private final static char SEP_CHAR = '|';
    private final static String UNSAFE_CHARS = String.valueOf(SEP_CHAR);

    /**
     * Slot positions inside the encoded array, with CTX_COUNT sizing it. encode() and the
     * constructor must use the same index for each field, so adding a field needs a new index and
     * a larger count.
     */
    private static int CTX_VERSION = 0,
            CTX_SEARCH_STRING = 1,
            CTX_SOURCE_CONTEXT = 2,
            CTX_INDEX_ITEM_TYPE = 3,
            CTX_MAX = 4,
            CTX_DISPLAY_ITEM_FIRST = 5,
            CTX_DISPLAY_ITEM_LAST = 6,
            CTX_INDEX_ITEM_FIRST = 7,
            CTX_INDEX_ITEM_LAST = 8,
            CTX_INDEX_ITEM_REMAINING = 9,
            CTX_INDEX_PAGE = 10,
            CTX_COUNT = 11;
    public String searchString;
    public String sourceContext;
    public String itemType;
    public String itemRemaining;
    public int max;
    public int displayItemFirst;
    public int displayItemLast;
    public int indexItemFirst;
    public int indexItemLast;
    public int pageSize;

    public SearchContext() {
    }

    /**
     * Each numeric slot that is empty, not an integer or past the end of the split result becomes
     * 0, because each parse sits in a catch(Exception) that covers both NumberFormatException and
     * an out-of-range index.
     */
    public SearchContext(String encodedContext) {
        String[] args = decodeSearchContext(encodedContext);
        searchString = args[CTX_SEARCH_STRING];
        sourceContext = args[CTX_SOURCE_CONTEXT];
        try {
            max = Integer.parseInt(args[CTX_MAX]);
        } catch (Exception e) {
            max = 0;
        }

        try {
            displayItemFirst = Integer.parseInt(args[CTX_DISPLAY_ITEM_FIRST]);
        } catch (Exception e) {
            displayItemFirst = 0;
        }

        try {
            displayItemLast = Integer.parseInt(args[CTX_DISPLAY_ITEM_LAST]);
        } catch (Exception e) {
            displayItemLast = 0;
        }

        try {
            indexItemFirst = Integer.parseInt(args[CTX_INDEX_ITEM_FIRST]);
        } catch (Exception e) {
            indexItemFirst = 0;
        }

        try {
            indexItemLast = Integer.parseInt(args[CTX_INDEX_ITEM_LAST]);
        } catch (Exception e) {
            indexItemLast = 0;
        }

        try {
            pageSize = Integer.parseInt(args[CTX_INDEX_PAGE]);
        } catch (Exception e) {
            pageSize = 0;
        }

        // The remaining-items slot is kept as text, unlike the other counts, so it is copied as
        // decoded without parsing.
        itemRemaining = args[CTX_INDEX_ITEM_REMAINING];
        itemType = args[CTX_INDEX_ITEM_TYPE];
    }

    public String encode() {


        // Every slot from 0 to 10 is filled below, so the slot constants, not the order of these
        // assignments, decide the layout.
        String args[] = new String[CTX_COUNT];

        args[CTX_VERSION] = VERSION;
        args[CTX_SEARCH_STRING] = searchString;
        args[CTX_SOURCE_CONTEXT] = sourceContext;
        args[CTX_INDEX_ITEM_TYPE] = itemType;
        args[CTX_MAX] = String.valueOf(max);
        args[CTX_INDEX_PAGE] = String.valueOf(pageSize);


        args[CTX_DISPLAY_ITEM_FIRST] = String.valueOf(displayItemFirst);
        args[CTX_DISPLAY_ITEM_LAST] = String.valueOf(displayItemLast);

        args[CTX_INDEX_ITEM_FIRST] = String.valueOf(indexItemFirst);
        args[CTX_INDEX_ITEM_LAST] = String.valueOf(indexItemLast);

        args[CTX_INDEX_ITEM_REMAINING] = itemRemaining;

        return encodeSearchContext(args);
    }

    /**
     * Each non-null value is escaped straight into tmp. A separator follows every slot but the
     * last, so 11 slots always give 10 '|' characters even when values are null, which keeps slot
     * positions stable for decoding.
     */
    private String encodeSearchContext(String[] args) {
        StringBuffer tmp = new StringBuffer();
        String arg;
        for (int i = 0; i < args.length; i++) {
            arg = args[i];
            if (arg != null) {
                EncodingUtils.escapeString(arg, UNSAFE_CHARS, ESCAPE_CHAR, tmp);
            }
            if (i < args.length - 1) {
                tmp.append(SEP_CHAR);
            }
        }
        // getBytes("UTF-8") declares a checked exception, so any failure here is rethrown
        // unchecked under a message key.
        try {
            return Base64.encode(tmp.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException("cps.common.data.conversion.error", e);
        }
    }

    private String[] decodeSearchContext(String context) {
        try {
            byte[] bytes = Base64.decode(context);
            // A null from Base64.decode is returned as a null array rather than raised as an
            // exception.
            if (bytes == null) {
                return null;
            }

            String decodedContext = new String(bytes, "UTF-8");
            if (decodedContext == null) {
                return null;
            }

            return Strings.split(decodedContext, SEP_CHAR, ESCAPE_CHAR);
        } catch (Exception e) {
            throw new RuntimeException("cps.common.data.conversion.error", e);
        }
    }
}
