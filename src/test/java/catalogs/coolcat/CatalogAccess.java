package catalogs.coolcat;

/** Lets tests of other packages start the catalogue the way coolcat does. */
public final class CatalogAccess {
    public static void start() {
        Catalog.start();
    }
}
