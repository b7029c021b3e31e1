/*
 * Saves RSS feeds through DsatDataLoader.saveMessages and reads them back through a MessageDao,
 * checking what the message screens receive. The save helper turns title, pubDate, link triples
 * into one RSS document per language and category, and shown and idOf then query the DAO by
 * category. One test checks how pubDate forms are parsed. The other checks that read state
 * survives a later save of the same feed, and that unread counts are kept apart per category and
 * per language.
 */
package com.rennolin.dsatmobile.message;

import static org.junit.Assert.assertEquals;

import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.enter.Message;
import com.rennolin.dsatmobile.service.MessageDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;

/** The feed rules the message screens rest on: pubDate forms, read state kept across updates, unread counts. */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {
    /**
     * Each test instance opens its own DAO on the application context, and the After method closes
     * it.
     */
    private final MessageDao dao = new MessageDao(Device.app());

    @After public void close() { dao.close(); }

    /** Saves a feed of items given as title, pubDate, link triples. */
    private static void save(String language, String category, String... items) {
        StringBuilder b = new StringBuilder("<rss><channel>");
        for (int i = 0; i < items.length; i += 3) {
            // Every item gets the same description "-", so only the title, pubDate and link differ
            // between items.
            b.append("<item><title>").append(items[i]).append("</title><description>-</description><pubDate>").append(items[i + 1])
                    .append("</pubDate><link>").append(items[i + 2]).append("</link></item>");
        }
        DsatDataLoader.saveMessages(Device.app(), b.append("</channel></rss>").toString(), language, category);
    }

    /** Title -> "date read_status" of a category in the saved language (en). */
    private Map<String, String> shown(String category) {
        Map<String, String> m = new TreeMap<>();
        // Each value is the formatted date and the read flag, e.g. "2025-01-06 09:00:00 0" for an
        // unread item; the asserts compare maps by equality, so the TreeMap's order does not
        // matter to them.
        for (Message msg : dao.findByCategory(category)) m.put(msg.getTitle(), DateHelper.formatDate(msg.getPubDate()) + " " + msg.getRead_status());
        return m;
    }

    private long idOf(String category, String title) {
        // get() throws if no item in the category has that title, which fails the test.
        return dao.findByCategory(category).stream().filter(m -> m.getTitle().equals(title)).findFirst().get().getId();
    }

    @Test public void pubDateInGmtIsShiftedEightHoursAndTheLocalFormIsKept() {
        save("en", "3", "a", "Mon, 06 Jan 2025 01:00:00 GMT", "x?id=1",
                "b", "Mon, 06 Jan 2025 24:30:00 GMT", "x?id=2",
                "c", "01/06/2025 09:15:00 PM", "x?id=3");
        // 01:00 GMT plus eight hours gives 09:00. The 24:30 form is expected as 08:30 on the same
        // date. The 12-hour local form keeps its own time, so 09:15 PM becomes 21:15.
        assertEquals(Map.of("a", "2025-01-06 09:00:00 0", "b", "2025-01-06 08:30:00 0", "c", "2025-01-06 21:15:00 0"), shown("3"));
    }

    @Test public void readStateFollowsTheLinkIdOrThePushDateAndCountsAreUnreadPerCategory() {
        save("en", "3", "a", "Mon, 06 Jan 2025 01:00:00 GMT", "http://h/news.aspx?id=1", "b", "Mon, 06 Jan 2025 02:00:00 GMT", "http://h/news.aspx?id=2");
        save("en", "6", "p", "Mon, 06 Jan 2025 03:00:00 GMT", "", "q", "Mon, 06 Jan 2025 04:00:00 GMT", "");
        dao.updateReadStatus(idOf("3", "a"), "1");
        dao.updateReadStatus(idOf("6", "p"), "1");
        // Item a comes back as a2, with a new title, date and page but the same id=1, and must
        // still be read. Item b is unchanged and c is new.
        save("en", "3", "a2", "Tue, 07 Jan 2025 01:00:00 GMT", "http://h/content.aspx?id=1", "b", "Mon, 06 Jan 2025 02:00:00 GMT", "http://h/news.aspx?id=2",
                "c", "Mon, 06 Jan 2025 05:00:00 GMT", "http://h/news.aspx?id=3");
        // Category 6 has empty links, so p2 can match p only through its 03:00 GMT pubDate, which
        // is 11:00 local.
        save("en", "6", "p2", "Mon, 06 Jan 2025 03:00:00 GMT", "", "q", "Mon, 06 Jan 2025 04:00:00 GMT", "");
        save("pt", "3", "z", "Mon, 06 Jan 2025 01:00:00 GMT", "http://h/news.aspx?id=9");

        assertEquals("2025-01-07 09:00:00 1", shown("3").get("a2"));
        assertEquals("2025-01-06 11:00:00 1", shown("6").get("p2"));
        // In en, category 3 has b and c unread (2) and category 6 has q (1). The pt item z counts
        // only under pt.
        Map<String, Long> unread = dao.countUnreadByCategory("en");
        assertEquals(Long.valueOf(2), unread.get("3"));
        assertEquals(Long.valueOf(1), unread.get("6"));
        assertEquals(Long.valueOf(1), dao.countUnreadByCategory("pt").get("3"));
    }
}
