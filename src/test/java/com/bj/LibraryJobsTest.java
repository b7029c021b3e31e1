/*
 * Robolectric tests that drive each part of the com.bj library from start to finish. They cover
 * converting an iOS strings file, sorting by a field chosen through reflection, mapping annotated
 * fields to JSON, two annotation-based DAOs working against a real SQLite file, and the check-in
 * time window. Each test builds its own data. The two database tests share helper(), whose
 * onCreate makes the tables that both entity classes map to.
 */
package com.bj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bj.database.BJSQLiteOpenHelper;
import com.bj.database.DAOUtils;
import com.bj.database.DatabaseField;
import com.bj.database.DatabaseTable;
import com.bj.db.BasisService;
import com.bj.db.DBField;
import com.bj.db.DBTable;
import com.bj.json.JsonField;
import com.bj.json.JsonTools;
import com.bj.json.JsonUtils;
import com.bj.sort.MyObject;
import com.bj.sort.PropertyComparator;
import com.bj.utls.DateHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The jobs of the in-house com.bj library, each through its own entry point. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibraryJobsTest {

    /**
     * TemporaryFolder gives each test a fresh folder that is removed afterwards, so the strings
     * file never clashes between runs.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void iosStringsFileBecomesAndroidStringLines() throws Exception {
        File strings = tmp.newFile("zh-Hant.strings");
        // Only the two key/value lines are kept. The blank line and the comment with no pair are
        // dropped, and each kept pair is prefixed by a newline, which gives the expected text.
        FileUtils.writeStringToFile(strings, "\"ok\" = \"Done\";\n\n/* no pair */\n\"menu_title\" = \"Menu\";\n", "utf-8");
        assertEquals("\n<string name=\"ok\">Done</string>\n<string name=\"menu_title\">Menu</string>",
                com.bj.Test.iosStringToAndroid(strings.getPath()));
    }

    @Test public void propertyComparatorSortsByNamedFieldBothWays() {
        List<MyObject> list = new ArrayList<>();
        // Each row is name, double_arge, integer_arge. The integer order and the double order
        // differ, so each sort produces a visibly different result.
        for (Object[] v : new Object[][]{{"a", 4.3, 4}, {"b", 4.01, 3}, {"c", 4.2, 1}, {"d", 4.1, 2}}) {
            MyObject o = new MyObject((String) v[0]);
            o.double_arge = (Double) v[1];
            o.integer_arge = (Integer) v[2];
            list.add(o);
        }
        Collections.sort(list, new PropertyComparator(MyObject.class, "integer_arge"));
        // Ascending integer_arge: c=1, d=2, b=3, a=4 gives cdba.
        assertEquals("cdba", names(list));
        // reverseOrder makes the sort descending: a 4.3, c 4.2, d 4.1, b 4.01 gives acdb.
        Collections.sort(list, Collections.reverseOrder(new PropertyComparator(MyObject.class, "double_arge")));
        assertEquals("acdb", names(list));
        // Collections.sort is stable, so a comparator that finds every pair equal leaves acdb
        // unchanged.
        Collections.sort(list, new PropertyComparator(MyObject.class, "name"));
        assertEquals("a property of a type it does not compare keeps the order", "acdb", names(list));
    }

    private static String names(List<MyObject> list) {
        StringBuilder sb = new StringBuilder();
        for (MyObject o : list) sb.append(o.name);
        return sb.toString();
    }

    /**
     * The JSON keys differ from the field names, so the output shows that the annotation is what
     * names each key.
     */
    public static class Stop {
        @JsonField(name = "stop_name") public String name;
        @JsonField(name = "updated") public Date updated;
        @JsonField(name = "routes") public Integer routes;
        public String getName() { return name; }
        public Date getUpdated() { return updated; }
        public Integer getRoutes() { return routes; }
    }

    @Test public void annotatedEntityGoesToJsonAndBack() throws Exception {
        Stop stop = new Stop();
        stop.name = "Harbour Road";
        stop.updated = DateHelper.parseDate("2024-03-05 10:20:30");
        // The second Stop has every field null, which shows how nulls are written.
        JSONArray json = JsonUtils.getJSONArrayByList(Arrays.asList(stop, new Stop()));
        assertEquals("Harbour Road", json.getJSONObject(0).getString("stop_name"));
        assertEquals("2024-03-05 10:20:30", json.getJSONObject(0).getString("updated"));
        // A null Date is written as the zero timestamp text rather than being left out.
        assertEquals("0000-00-00 00:00:00", json.getJSONObject(1).getString("updated"));

        // routes is put in as the string "7" to show that reading converts the text to the Integer
        // field.
        json.getJSONObject(0).put("routes", "7");
        List<Stop> back = JsonUtils.getListByJSONArray(json, Stop.class);
        assertEquals("Harbour Road", back.get(0).name);
        assertEquals(stop.updated, back.get(0).updated);
        assertEquals(Integer.valueOf(7), back.get(0).routes);
        assertNull("empty text and the zero date read back as null", back.get(1).updated);

        // JsonTools reads only the listed keys into maps. The number 1 comes back as the string
        // "1", and a JSON null leaves its key out of the map.
        List<Map> maps = JsonTools.getListByJSONArray(new JSONArray("[{\"a\":1,\"b\":null},{\"a\":\"x\"}]"), new String[]{"a", "b"});
        assertEquals("1", maps.get(0).get("a"));
        assertFalse(maps.get(0).containsKey("b"));
        assertEquals("x", maps.get(1).get("a"));
    }

    /**
     * T_PERSON must match the CREATE TABLE in helper(). born is a Date stored in an INTEGER
     * column.
     */
    @DatabaseTable(name = "T_PERSON")
    public static class Person {
        @DatabaseField(fieldType = 2, primaryKey = true) public long id;
        @DatabaseField(fieldType = 11) public String name;
        @DatabaseField(fieldType = 1) public int age;
        @DatabaseField(fieldType = 21) public Date born;
    }

    /**
     * Note maps through the other annotation set. CREATED is a DATE-typed field over a VARCHAR
     * column, and id is a Long so it can start out null before save.
     */
    @DBTable(name = "T_NOTE")
    public static class Note {
        @DBField(name = "ID", type = DBField.Type.INTEGER, primaryKey = true) public Long id;
        @DBField(name = "TITLE") public String title;
        @DBField(name = "CREATED", type = DBField.Type.DATE) public Date created;
    }

    /**
     * Both tables are created on the first open of library.db at version 1. onUpgrade is empty
     * because the version never changes here.
     */
    private static SQLiteOpenHelper helper() {
        return new BJSQLiteOpenHelper(RuntimeEnvironment.getApplication(), "library.db", null, 1) {
            @Override public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE T_PERSON (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, age INTEGER, born INTEGER)");
                db.execSQL("CREATE TABLE T_NOTE (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE VARCHAR, CREATED VARCHAR)");
            }
            @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
        };
    }

    @Test public void daoUtilsStoresQueriesAndUpdatesAnAnnotatedEntity() {
        SQLiteDatabase db = helper().getWritableDatabase();
        Person p = new Person();
        p.name = "Ana";
        p.age = 30;
        // 86400000 ms is one day after the epoch; the exact round trip of this date is checked
        // below.
        p.born = new Date(86400000L);
        DAOUtils.save(db, p);
        // id starts at 0, so a positive value shows that save filled it from the AUTOINCREMENT
        // key.
        assertTrue("the new key is written back", p.id > 0);
        p.age = 31;
        assertEquals(1, DAOUtils.update(db, p));
        Person read = DAOUtils.findById(db, Person.class, p.id);
        assertEquals("Ana", read.name);
        assertEquals(31, read.age);
        assertEquals(p.born, read.born);
        // The where text is an SQL condition on the column names; only the one row, with age 31,
        // matches.
        assertEquals(1, DAOUtils.findListByWhere(db, Person.class, "age > 30").size());
        assertEquals(1, DAOUtils.delete(db, Person.class, p.id));
        // After its one row is deleted, the table counts zero.
        assertEquals(0, DAOUtils.findCount(db, Person.class));
    }

    @Test public void basisServiceStoresQueriesAndUpdatesAnAnnotatedEntity() {
        // The service is bound to one entity class and to a helper whose onCreate makes T_NOTE, so
        // the table exists on first use.
        BasisService<Note> service = new BasisService<>(RuntimeEnvironment.getApplication(), helper(), Note.class);
        Note n = new Note();
        n.title = "first";
        n.created = DateHelper.parseDate("2024-01-02 03:04:05");
        service.save(n);
        assertTrue(n.id > 0);
        n.title = "second";
        service.update(n);
        Note read = service.findById(n.id);
        assertEquals("second", read.title);
        assertEquals(n.created, read.created);
        assertEquals(1, service.findAll().size());
        // close is called after the last query on the service.
        service.close();
    }

    @Test public void checkInDateSameDayAndCrossDayWindows() {
        Date noon = DateHelper.parseDate("2020-12-10 12:00:00");
        // With no date range, only the daily 08:00:00 to 18:00:00 window applies: 12:00 is inside
        // it and 19:00 is outside.
        assertTrue(com.bj.Test.checkInDate(noon, null, null, null, null, "08:00:00", "18:00:00"));
        assertFalse(com.bj.Test.checkInDate(DateHelper.parseDate("2020-12-10 19:00:00"), null, null, null, null, "08:00:00", "18:00:00"));
        // inside 12/01-12/31 the window is 22:00 plus 4 hours, across midnight
        assertTrue(com.bj.Test.checkInDate(DateHelper.parseDate("2020-12-10 23:30:00"), "2020/12/01", "2020/12/31", "22:00", "4", "08:00:00", "18:00:00"));
        // Inside the date range the night window replaces the daily one, so noon no longer passes.
        assertFalse(com.bj.Test.checkInDate(noon, "2020/12/01", "2020/12/31", "22:00", "4", "08:00:00", "18:00:00"));
        // the night of the end date spills into the next day
        assertTrue(com.bj.Test.checkInDate(DateHelper.parseDate("2021-01-01 01:00:00"), "2020/12/01", "2020/12/31", "22:00", "4", "08:00:00", "18:00:00"));
    }
}
