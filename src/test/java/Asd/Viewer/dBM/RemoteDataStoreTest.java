/*
 * Runs the data manager against an in-memory H2 database. Each test creates a table, writes a
 * catalogue whose one data store points at that table, and reads it through views.
 * DB_CLOSE_DELAY=-1 keeps the named database alive between connections, so the store's own
 * connection sees tables made over another. Every test shares that database, so each one uses its
 * own table name.
 */
package Asd.Viewer.dBM;

import static org.junit.Assert.assertEquals;

import Asd.Viewer.AsdContext;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

public class RemoteDataStoreTest {
    private static final String DB = "jdbc:h2:mem:catalogue;DB_CLOSE_DELAY=-1";

    private static void write(File root, String name, String... lines) throws Exception {
        // Lines are joined with CRLF, with a CRLF after the last line as well, and written as
        // ISO-8859-1 bytes.
        Files.write(new File(root, name).toPath(), (String.join("\r\n", lines) + "\r\n").getBytes("ISO-8859-1"));
    }

    /** A catalogue whose store 1 is the table: view 7 over it, and view 8 with view 7 as parent. */
    private static DataManager catalogue(String table) throws Exception {
        File root = Files.createTempDirectory("catalogue").toFile();
        new File(root, "views").mkdir();
        // dslist: id|name|flags|table|user|pswd|driver, which DataManager passes to
        // RemoteDataStore.init as table name, connection, user, password and driver.
        write(root, "views/dslist.lst", "1", "1|" + table + "|1|" + DB + "|sa|?|org.h2.Driver");
        write(root, "views/drlist.lst", "2", "7|0|1|valves|Valves", "8|7|1|large|Large");
        // Both views get the same layout file; only the first line, the view id, differs.
        for (String[] view : new String[][] {{"7", "valves"}, {"8", "large"}})
            write(root, "views/" + view[1] + ".jrf", view[0], "3", "0|0|1", "1|0|1", "2|0|1", "0", "0", "0",
                    "0", "13579", "3", "0|5|*|*|*", "1|5|*|*|*", "3|5|*|*|*");
        final String rootPath = root.getPath() + "/";
        // View texts pass through getSubString unchanged.
        DataManager manager = new DataManager(new AsdContext() {
            public boolean isStandalone() { return true; }
            public void setStandalone() { }
            public URL getDocumentBase() { return null; }
            public String getRootPath() { return rootPath; }
            public String getSubString(String input) { return input; }
        });
        manager.init();
        return manager;
    }

    @Test
    public void aChildViewKeepsItsParentsSelectionAndNullColumnsKeepTheirPlace() throws Exception {
        try (Connection c = DriverManager.getConnection(DB, "sa", ""); Statement s = c.createStatement()) {
            s.execute("create table SIZES (NAME varchar(20), SIZE int, CAPACITY double)");
            // The null SIZE of 'TE 12' tests that a null column keeps its place.
            s.execute("insert into SIZES values ('TE 2', 2, 3.5), ('TE 12', null, 20.0), ('TUA', 2, 4.2)");
        }
        DataManager manager = catalogue("SIZES");
        DataRef all = manager.GetDataRef(7);
        // View 7 narrows to names starting with TE: TE 2 and TE 12.
        all.select(0, "TE");
        all.update();
        DataRef large = manager.GetDataRef(8);
        // A minimum capacity of 4 drops TE 2 (3.5). TUA (4.2) would pass, but its parent view has
        // already dropped it, leaving only TE 12 (20.0).
        large.setMinValue(2, 4.0);
        large.update();
        assertEquals(1, large.getCount());                                  // TUA is not a TE
        assertEquals("TE 12", large.getStringValue(0, 0));
        // The null SIZE reads as an empty string, and CAPACITY still sits in column 2.
        assertEquals("", large.getStringValue(0, 1));
        assertEquals(20.0, large.getNumValue(0, 2), 1e-9);
        assertEquals(2, all.getCount());                                    // the views share the store
        // findValue answers 1 on a match, and getStringValue without a row then reads the matched
        // row.
        assertEquals(1, all.findValue(0, "TE 12"));
        assertEquals("TE 12", all.getStringValue(0));
        assertEquals(1, large.getCount());
    }

    @Test
    public void remoteStoreShowsTheTableRowsAndSelectionNarrowsThem() throws Exception {
        try (Connection c = DriverManager.getConnection(DB, "sa", ""); Statement s = c.createStatement()) {
            s.execute("create table VALVES (NAME varchar(20), SIZE int, CAPACITY double)");
            s.execute("insert into VALVES values ('TE 2', 2, 3.5), ('TE 5', 5, 12.0), ('TUA', 2, 4.2)");
        }
        DataRef view = catalogue("VALVES").GetDataRef(7);
        assertEquals(3, view.getCount());
        assertEquals("TE 5", view.getStringValue(1, 0));
        assertEquals(12.0, view.getNumValue(1, 2), 1e-9);
        assertEquals("TUA", view.getStringValue(2, 0));

        // Size 2 keeps TE 2 and TUA.
        view.select(1, 2.0);
        view.update();
        assertEquals(2, view.getCount());
        assertEquals("TUA", view.getStringValue(1, 0));
        // Selections add up: after the name filter only TE 2 is left, although TE 5 also starts
        // with TE.
        view.select(0, "TE");
        view.update();
        assertEquals(1, view.getCount());
        assertEquals("TE 2", view.getStringValue(0, 0));
    }

    @Test
    public void aStoreWhoseFirstQueryFailedAsksAgainAtTheNextSelection() throws Exception {
        // A missing table gives an empty view rather than an exception.
        DataRef view = catalogue("LATER").GetDataRef(7);                    // no such table yet
        assertEquals(0, view.getCount());
        try (Connection c = DriverManager.getConnection(DB, "sa", ""); Statement s = c.createStatement()) {
            s.execute("create table LATER (NAME varchar(20), SIZE int, CAPACITY double)");
            s.execute("insert into LATER values ('BM 10', 10, 1.0), ('GVC 15', 15, 2.0)");
        }
        // The next selection and update query the table again, now that it exists; size 10 matches
        // only BM 10.
        view.select(1, 10.0);
        view.update();
        assertEquals(1, view.getCount());
        assertEquals("BM 10", view.getStringValue(0, 0));
    }
}
