// Stand-in for an AMap SDK part (not served by a Maven registry): the map a terrain tile overlay belongs to.
package common;

public class MapHost {
}
