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
        Files.write(new File(root, name).toPath(), (String.join("\r\n", lines) + "\r\n").getBytes("ISO-8859-1"));
    }

    @Test
    public void remoteStoreShowsTheTableRowsAndSelectionNarrowsThem() throws Exception {
        try (Connection c = DriverManager.getConnection(DB, "sa", ""); Statement s = c.createStatement()) {
            s.execute("create table VALVES (NAME varchar(20), SIZE int, CAPACITY double)");
            s.execute("insert into VALVES values ('TE 2', 2, 3.5), ('TE 5', 5, 12.0), ('TUA', 2, 4.2)");
        }
        File root = Files.createTempDirectory("catalogue").toFile();
        new File(root, "views").mkdir();
        // dslist: id|name|flags|table|user|pswd|driver, which DataManager passes to
        // RemoteDataStore.init as table name, connection, user, password and driver.
        write(root, "views/dslist.lst", "1", "1|VALVES|1|" + DB + "|sa|?|org.h2.Driver");
        write(root, "views/drlist.lst", "1", "7|0|1|valves|Valves");
        write(root, "views/valves.jrf", "7", "3", "0|0|1", "1|0|1", "2|0|1", "0", "0", "0", "0",
                "13579", "3", "0|5|*|*|*", "1|5|*|*|*", "3|5|*|*|*");
        final String rootPath = root.getPath() + "/";
        DataManager manager = new DataManager(new AsdContext() {
            public boolean isStandalone() { return true; }
            public void setStandalone() { }
            public URL getDocumentBase() { return null; }
            public String getRootPath() { return rootPath; }
            public String getSubString(String input) { return input; }
        });
        manager.init();

        DataRef view = manager.GetDataRef(7);
        assertEquals(3, view.getCount());
        assertEquals("TE 5", view.getStringValue(1, 0));
        assertEquals(12.0, view.getNumValue(1, 2), 1e-9);
        assertEquals("TUA", view.getStringValue(2, 0));

        view.select(1, 2.0);
        view.update();
        assertEquals(2, view.getCount());
        assertEquals("TUA", view.getStringValue(1, 0));
        view.select(0, "TE");
        view.update();
        assertEquals(1, view.getCount());
        assertEquals("TE 2", view.getStringValue(0, 0));
    }
}
