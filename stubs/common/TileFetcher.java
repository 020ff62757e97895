// Stand-in for an AMap SDK part (not served by a Maven registry): what fetches a tile overlay's tiles.
package common;

public class TileFetcher {
}
