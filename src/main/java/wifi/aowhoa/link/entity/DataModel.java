/*
 * An immutable wallpaper entry: img is read directly, and id only through getId.
 */
package wifi.aowhoa.link.entity;

/** One wallpaper: its id and img, the URI of its image. */
public class DataModel {
    private final String id;
    public final String img;

    public DataModel(String id, String img) {
        this.id = id;
        this.img = img;
    }

    public String getId() {
        return id;
    }
}
