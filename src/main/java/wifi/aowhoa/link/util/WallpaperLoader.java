/*
 * Builds the DataModel list for one category by scanning wallpapers.txt, which getResourceAsStream
 * finds relative to this class's package. Every line whose first word is the category adds one
 * entry for each word after it, in file order.
 */
package wifi.aowhoa.link.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import wifi.aowhoa.link.R;
import wifi.aowhoa.link.entity.DataModel;

/** Reads the wallpapers of a category from wallpapers.txt beside this class. */
public final class WallpaperLoader {
    /**
     * Prefix of an android.resource URI into the drawables of the package that holds R; each word
     * is appended to it as the drawable name.
     */
    private static final String DRAWABLES = "android.resource://" + R.class.getPackage().getName() + "/drawable/";

    private WallpaperLoader() {
    }

    public static List<DataModel> getWallpapers(String category) {
        List<DataModel> wallpapers = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                WallpaperLoader.class.getResourceAsStream("wallpapers.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Example: category sea and the line "sea wave shore" give ids wave and shore,
                // with img DRAWABLES+"wave" and DRAWABLES+"shore". A repeated category line adds
                // more entries, duplicates included, and no match gives an empty list.
                String[] words = line.trim().split("\\s+");
                if (words[0].equals(category)) {
                    for (int i = 1; i < words.length; i++) {
                        wallpapers.add(new DataModel(words[i], DRAWABLES + words[i]));
                    }
                }
            }
        } catch (IOException e) {
            // Rethrown unchecked, so callers need not declare IOException.
            throw new UncheckedIOException(e);
        }
        return wallpapers;
    }
}
