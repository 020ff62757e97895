// Stand-in for an AMap SDK part (not served by a Maven registry): one of a tile overlay's converters.
package convert;

public class DateConverter {
}
