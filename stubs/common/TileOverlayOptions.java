// Stand-in for an AMap SDK part (not served by a Maven registry): the settings of a tile overlay.
package common;

import java.lang.ref.WeakReference;
import java.util.List;

public class TileOverlayOptions {
    public final TileFetcher fetcher;
    public WeakReference<MapHost> hostRef;
    public String name;
    public List<?> converters;

    public TileOverlayOptions(TileFetcher fetcher) {
        this.fetcher = fetcher;
    }
}
