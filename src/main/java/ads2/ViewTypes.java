/*
 * Integer view type codes; TYPE_THREE selects the text native ad layout.
 */
package ads2;

public class ViewTypes {

    public static int DEFAULT = 0;
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE  = 3;
}
