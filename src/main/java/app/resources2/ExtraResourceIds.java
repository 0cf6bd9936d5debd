package app.resources2;

/**
 *  ID definitions
 */
public final class ExtraResourceIds
{
    /**
     * The value equals the hex in its name: 0x7F130000 (2131951616) plus 4. Its upper half 0x7F13
     * keeps it apart from every ResourceIds value.
     */
    public static final int ID_7F130004 = 2131951620;

    /**
     * The raw font mapping file, res/raw/font_mapping.json, kept at ID_7F130004 by res/values/public.xml.
     */
    public static final int fontMappingResId = ID_7F130004;
}
